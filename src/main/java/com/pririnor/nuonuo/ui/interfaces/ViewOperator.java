package com.pririnor.nuonuo.ui.interfaces;

/**
 * Base callbacks that every screen view here implements: progress, messages, invalidation and
 * navigation.
 */
public interface ViewOperator {
    /**
     * 显示数据加载动画
     */
    void showProgress();

    /**
     * 隐藏数据加载动画
     */
    void hideProgress();

    /**
     * 显示消息
     *
     * @param message
     */
    void showMessage(String message);

    /**
     * 失效
     */
    void invalid();

    /**
     * 页面匹配
     */
    void navigate();

}
