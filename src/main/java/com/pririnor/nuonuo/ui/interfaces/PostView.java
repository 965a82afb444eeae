/*
 * View contract for Post lists: follow and unfollow callbacks, plus showData and addData with a
 * Page.
 */
package com.pririnor.nuonuo.ui.interfaces;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Post;

import java.util.List;

public interface PostView extends ViewOperator{
    void showData(List<Post> data);

    void showFollow();

    void showUnFollow();

    void addData(List<Post> data, Page page);
}
