/*
 * Contract for one Post's detail screen: showData takes the post itself, and addData takes Comment
 * batches with their Page. It also has callbacks for a like and for a share board opened with a
 * URL string.
 */
package com.pririnor.nuonuo.ui.interfaces;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Comment;
import com.pririnor.nuonuo.model.db.bean.Post;

import java.util.List;

public interface PostDetailView extends ViewOperator {
    /**
     * 初始化数据
     *
     * @param data
     */
    void showData(Post data);

    void addData(List<Comment> data, Page page);

    /**
     * 点赞成功
     */
    void showLike();

    void showShareBoard(String url);
}
