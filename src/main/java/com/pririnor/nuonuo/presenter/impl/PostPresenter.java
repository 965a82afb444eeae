/*
 * Serves a post list that can show the current user's posts or another user's posts, and lets that
 * screen follow or unfollow a user. Post requests go to a PostRepository with one of two callbacks
 * that share a paging rule: index 1 replaces and any other index appends. The follow callbacks
 * tell the PostView to show the new follow state. subscribe() binds the repository and creates the
 * four callbacks, and unSubscribe() unbinds it and clears them, so requests belong in between.
 */
package com.pririnor.nuonuo.presenter.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.model.repository.IPostRepository;
import com.pririnor.nuonuo.model.repository.impl.PostRepository;
import com.pririnor.nuonuo.presenter.IPostPresenter;
import com.pririnor.nuonuo.ui.interfaces.PostView;

import java.util.List;

public class PostPresenter implements IPostPresenter {
    private PostView view;
    private IPostRepository repository;
    /**
     * Both post callbacks feed the same view, so a reply from either one replaces or appends to a
     * single list.
     */
    private IPostRepository.GetPostCallback myCallback;
    private IPostRepository.GetPostCallback userCallback;
    private IPostRepository.FollowCallback followCallback;
    private IPostRepository.FollowCallback unFollowCallback;

    public PostPresenter(PostView view) {
        this.view = view;
        repository = new PostRepository();
    }

    @Override
    public void getMyPost(int page) {
        repository.getMyPost(page, myCallback);
    }

    @Override
    public void getUserPost(String userId,int page) {
        // The user's id and the page number are passed through together, and the reply is handled
        // by userCallback.
        repository.getUserPost(userId,page,userCallback);
    }

    @Override
    public void follow(String userId) {
        repository.follow(userId,followCallback);
    }

    @Override
    public void unFollow(String userId) {
        repository.unFollow(userId,unFollowCallback);
    }

    @Override
    public void subscribe() {
        repository.onBind();
        myCallback = new IPostRepository.GetPostCallback() {
            @Override
            public void success(List<Post> posts, Page page) {
                // Index 1 starts the list over; any other index, even 0, is appended. For example,
                // index 2 adds to page 1.
                if (page.getIndex() == 1) {
                    view.showData(posts);
                } else {
                    view.addData(posts, page);
                }
            }

            @Override
            public void error(int code) {
                // Load failures for the current user's posts are only logged under the tag posts.
                Log.e("posts", code + "");
            }
        };

        userCallback = new IPostRepository.GetPostCallback() {
            @Override
            public void success(List<Post> posts, Page page) {
                if (page.getIndex() == 1) {
                    view.showData(posts);
                } else {
                    view.addData(posts, page);
                }
            }

            @Override
            public void error(int code) {
                // Failures for another user's posts are logged under the same tag, so the log
                // alone does not show which list failed.
                Log.e("posts", code + "");
            }
        };

        followCallback = new IPostRepository.FollowCallback(){
            @Override
            public void success() {
                // Success switches the view to the followed state; failures leave it unchanged and
                // show no message.
                view.showFollow();
            }

            @Override
            public void error(int code) {

            }
        };

        unFollowCallback = new IPostRepository.FollowCallback(){
            @Override
            public void success() {
                // Unfollow success shows the unfollowed state; errors likewise change nothing.
                view.showUnFollow();
            }

            @Override
            public void error(int code) {

            }
        };
    }

    @Override
    public void unSubscribe() {
        repository.onUnBind();
        myCallback = null;
        userCallback = null;
        followCallback = null;
        unFollowCallback = null;
    }
}
