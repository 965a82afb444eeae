/*
 * Holds the single- or multi-column filter style with a parent and a child filter adapter, and
 * getChildren asks the parent adapter for a row's children.
 */
package com.pririnor.nuonuo.ui.adapter;

import java.util.List;

/**
 * 筛选的管理。
 */
public class FilterListAdapter {

    /**
     * 单列
     */
    public static final int SINGLE_COLUMN = 1;

    /**
     * 多列
     */
    public static final int MULTI_COLUMN = 2;

    /**
     * 筛选的样式 单列和多列
     */
    public int filterMenuType = SINGLE_COLUMN;

    public FilterBarBaseAdapter parentAdapter;

    public FilterBarBaseAdapter childAdapter;

    public List getChildren(final int position) {
        return parentAdapter.getChildren(position);
    }
}
