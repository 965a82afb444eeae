/*
 * Backs the post detail screen. It fetches a post, its share link and pages of comments, and sends
 * reports and likes, each through a PostDetailRepository method with its own callback. subscribe()
 * binds the repository and builds the five callbacks, and unSubscribe() unbinds it and nulls them,
 * so calls belong between the two. Most error handlers react only to an invalid token, by calling
 * invalid(). The like handler also shows messages for a post that is already liked or does not
 * exist.
 */
package com.pririnor.nuonuo.presenter.impl;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Comment;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IPostDetailRepository;
import com.pririnor.nuonuo.model.repository.impl.PostDetailRepository;
import com.pririnor.nuonuo.presenter.IPostDetailPresenter;
import com.pririnor.nuonuo.ui.interfaces.PostDetailView;

import java.util.List;

public class PostDetailPresenter implements IPostDetailPresenter {
    private PostDetailView view;
    private IPostDetailRepository repository;
    private IPostDetailRepository.GetPostShareUrlCallback urlCallback;
    private IPostDetailRepository.ReportCallback reportCallback;
    private IPostDetailRepository.GetCommentCallback commentCallback;
    private IPostDetailRepository.LikeCallback likeCallback;
    private IPostDetailRepository.GetPostCallback getPostCallback;

    public PostDetailPresenter(PostDetailView view) {
        this.view = view;
        repository = new PostDetailRepository();
    }

    @Override
    public void getPost(String postId) {
        repository.getPost(postId, getPostCallback);
    }

    @Override
    public void getPostShareUrl(String postId) {
        repository.getPostShareUrl(postId, urlCallback);
    }

    @Override
    public void report(String postId) {
        repository.report(postId,reportCallback);
    }

    @Override
    public void getComment(String postId, int page) {
        // The comment callback appends every page with no reset on page 1, so page 1 is added to
        // whatever the view already holds.
        repository.getComments(postId,page,commentCallback);
    }

    @Override
    public void like(String postId) {
        repository.like(postId,likeCallback);
    }

    @Override
    public void subscribe() {
        repository.onBind();
        // The post callback defines only success, which renders the post in the view.
        getPostCallback = new IPostDetailRepository.GetPostCallback() {
            @Override
            public void success(Post post) {
                view.showData(post);
            }
        };

        urlCallback = new IPostDetailRepository.GetPostShareUrlCallback() {
            @Override
            public void success(String url) {
                // The share URL goes straight to the share board.
                view.showShareBoard(url);
            }

            @Override
            public void error(int code) {
                // Codes other than an invalid token are ignored and show nothing.
                if(code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                    view.invalid();
                }
            }
        };

        reportCallback = new IPostDetailRepository.ReportCallback() {
            @Override
            public void success() {
                view.showMessage("举报帖子成功");
            }

            @Override
            public void error(int code) {
                // Report errors likewise react only to an invalid token; the success message
                // appears only when the report succeeds.
                if(code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                    view.invalid();
                }
            }
        };

        commentCallback = new IPostDetailRepository.GetCommentCallback(){
            @Override
            public void success(List<Comment> comments, Page page) {
                // Every page, including page 1, goes to addData. For example, after page 1 and
                // then page 2, the view holds both.
                view.addData(comments,page);
            }

            @Override
            public void error(int code) {
                if(code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                    view.invalid();
                }
            }
        };

        likeCallback = new IPostDetailRepository.LikeCallback(){
            @Override
            public void success() {
                // showLike updates the like state before the success message appears.
                view.showLike();
                view.showMessage("点赞成功");
            }

            @Override
            public void error(int code) {
                if(code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                    view.invalid();
                }
                // These are separate ifs rather than an else-if chain, so each constant is
                // compared in turn. Codes outside the three shown produce no feedback.
                if(code == ResponseConfig.POST_ALREADY_LIKE_CODE) {
                    view.showMessage("您已赞过此帖子.");
                }
                if(code == ResponseConfig.POST_NONENTITY_CODE) {
                    view.showMessage("帖子不存在!");
                }
            }
        };
    }

    @Override
    public void unSubscribe() {
        repository.onUnBind();
        getPostCallback = null;
        urlCallback = null;
        reportCallback = null;
        commentCallback = null;
        likeCallback = null;
    }
}
