/*
 * Connects a contact screen to follow data. The view's requests go to a FollowRepository, and
 * replies come back through three callback fields that call into the ContactView. subscribe()
 * binds the repository and builds those callbacks, and unSubscribe() unbinds it and clears them,
 * so the request methods reach the view only between those two calls. Before subscribe() runs, the
 * requests hand the repository null callbacks. A successful follow or unfollow reloads page 1 of
 * the list, and that reply replaces the shown data.
 */
package com.pririnor.nuonuo.presenter.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.BasicUserObject;
import com.pririnor.nuonuo.model.repository.IFollowRepository;
import com.pririnor.nuonuo.model.repository.impl.FollowRepository;
import com.pririnor.nuonuo.presenter.IFollowPresenter;
import com.pririnor.nuonuo.ui.interfaces.ContactView;

import java.util.List;

public class FollowPresenter implements IFollowPresenter {
    private ContactView view;
    private IFollowRepository repository;

    /**
     * Every getFollow call shares this callback. A reply with page index 1 replaces the list and
     * any other index appends, so getFollow(1) shows the first page and getFollow(2) adds the
     * second page under it.
     */
    private IFollowRepository.GetFollowCallback callback;
    private IFollowRepository.FollowCallback followCallback;
    private IFollowRepository.FollowCallback unFollowCallback;

    public FollowPresenter(ContactView view) {
        this.view = view;
        repository = new FollowRepository();
    }

    @Override
    public void getFollow(int page) {
        repository.getFollow(page, callback);
    }

    @Override
    public void follow(String userID) {
        repository.follow(userID, followCallback);
    }

    @Override
    public void unFollow(String userId) {
        repository.unFollow(userId, unFollowCallback);
    }

    @Override
    public void subscribe() {
        repository.onBind();

        callback = new IFollowRepository.GetFollowCallback() {
            @Override
            public void success(List<BasicUserObject> datas, Page page) {
                // Page index 1 means a fresh list, as after a follow change, so showData replaces
                // the list. Otherwise addData appends; for example, index 3 adds to pages 1 and 2
                // already shown.
                if (page.getIndex() == 1) {
                    view.showData(datas);
                } else {
                    view.addData(datas, page);
                }
            }

            @Override
            public void error(int code) {
                // Load failures only go to the log, tagged with the code; the view shows nothing.
                Log.e("follow", code + "");
            }
        };

        followCallback = new IFollowRepository.FollowCallback() {
            @Override
            public void success() {
                // Refetching page 1 lets the list callback replace the list so it reflects the new
                // follow. The success message is shown right after that request is issued.
                getFollow(1);
                view.showMessage("关注成功");
            }

            @Override
            public void error(int code) {
                view.showMessage("关注失败");
            }
        };

        unFollowCallback = new IFollowRepository.FollowCallback() {
            @Override
            public void success() {
                // Unfollowing follows the same rule: page 1 is reloaded and replaces the list,
                // then the message is shown.
                getFollow(1);
                view.showMessage("取消关注成功");
            }

            @Override
            public void error(int code) {
                view.showMessage("取消关注失败");
            }
        };
    }

    @Override
    public void unSubscribe() {
        repository.onUnBind();
        callback = null;
        followCallback = null;
        unFollowCallback = null;
    }
}
