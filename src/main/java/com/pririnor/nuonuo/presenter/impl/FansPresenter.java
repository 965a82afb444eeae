/*
 * Loads pages of fans into a ContactView and follows or unfollows users by id. subscribe binds the
 * repository and builds the list, follow and unfollow callbacks that getFans, follow and unFollow
 * forward, so it must be called first. A successful follow or unfollow reloads page 1, which
 * reaches the view through showData and replaces the list.
 */
package com.pririnor.nuonuo.presenter.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.BasicUserObject;
import com.pririnor.nuonuo.model.repository.IFansRepository;
import com.pririnor.nuonuo.model.repository.impl.FansRepository;
import com.pririnor.nuonuo.presenter.IFansPresenter;
import com.pririnor.nuonuo.ui.interfaces.ContactView;

import java.util.List;

public class FansPresenter implements IFansPresenter {

    private IFansRepository repository;
    private ContactView view;
    private IFansRepository.GetFansCallback callback;
    private IFansRepository.FollowCallback followCallback;
    private IFansRepository.FollowCallback unFollowCallback;

    public FansPresenter(ContactView view) {
        this.view = view;

        this.repository = new FansRepository();
    }

    @Override
    public void getFans(int page) {
        this.repository.getFans(page, callback);
    }

    @Override
    public void follow(String userId) {
        this.repository.follow(userId, followCallback);
    }

    @Override
    public void unFollow(String userId) {
        this.repository.unFollow(userId, unFollowCallback);
    }

    @Override
    public void subscribe() {
        this.repository.onBind();
        callback = new IFansRepository.GetFansCallback() {
            @Override
            public void success(List<BasicUserObject> datas, Page page) {
                // Page 1 replaces the view's list; any other index is appended together with its
                // Page.
                if (page.getIndex() == 1) {
                    view.showData(datas);
                } else {
                    view.addData(datas, page);
                }
            }

            @Override
            public void error(int code) {
                // Fetch errors are only logged with their code; the view gets no message.
                Log.e("fans", code + "");
            }

        };
        followCallback = new IFansRepository.FollowCallback() {
            @Override
            public void success() {
                // Refreshing from page 1 rather than the current page makes the replace branch
                // run, which drops any pages appended earlier.
                FansPresenter.this.getFans(1);
            }

            @Override
            public void error(int code) {
                // Follow and unfollow failures each show a fixed message and ignore the code.
                view.showMessage("关注失败");
            }

        };
        unFollowCallback = new IFansRepository.FollowCallback() {
            @Override
            public void success() {
                FansPresenter.this.getFans(1);
            }

            @Override
            public void error(int code) {
                view.showMessage("取消关注失败");
            }
        };
    }

    @Override
    public void unSubscribe() {
        this.repository.onUnBind();
        this.callback = null;
    }
}
