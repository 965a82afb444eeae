/*
 * Presenter contract for one post keyed by postId: load, paged comments, like, report and share
 * URL.
 */
package com.pririnor.nuonuo.presenter;

public interface IPostDetailPresenter extends BasePresenter {
    void getPost(String postId);

    void getComment(String postId, int page);

    void like(String postId);

    void report(String postId);

    void getPostShareUrl(String postId);
}
