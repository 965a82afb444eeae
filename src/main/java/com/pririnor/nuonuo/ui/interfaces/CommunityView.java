package com.pririnor.nuonuo.ui.interfaces;

import com.pririnor.nuonuo.model.beans.BannerBean;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Post;

import java.util.List;

/**
 * Banner header data comes separately through initHeader; posts arrive as an initial list and
 * further pages.
 */
public interface CommunityView extends ViewOperator{
    /**
     * 加载
     */
    void load();

    void initHeader(List<BannerBean> data);

    /**
     * 初始化数据
     *
     * @param data 数据
     */
    void showData(List<Post> data);

    /**
     * 添加数据
     *
     * @param data 数据
     * @param page 加载页码
     */
    void addData(List<Post> data, Page page);
}
