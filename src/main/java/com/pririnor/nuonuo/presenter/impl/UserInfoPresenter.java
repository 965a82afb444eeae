/*
 * Loads and updates the user's profile for a profile screen. subscribe binds the repository and
 * creates one callback for reading and one for updating; initData and update pass them along, and
 * unSubscribe unbinds and clears both. A loaded Profile goes straight to view.initData, and an
 * update result hides progress and then shows a message or reports an invalid session.
 */
package com.pririnor.nuonuo.presenter.impl;

import com.pririnor.nuonuo.model.beans.requests.UpdateUserInfoRequest;
import com.pririnor.nuonuo.model.db.bean.Profile;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IUserInfoRepository;
import com.pririnor.nuonuo.model.repository.impl.UserInfoRepository;
import com.pririnor.nuonuo.presenter.IUserInfoPresenter;
import com.pririnor.nuonuo.ui.interfaces.UserInfoView;

public class UserInfoPresenter implements IUserInfoPresenter {
    private IUserInfoRepository repository;

    private UserInfoView view;
    private IUserInfoRepository.GetInfoCallback getInfoCallback;
    private IUserInfoRepository.UpdateCallback updateCallback;

    public UserInfoPresenter(UserInfoView userInfoView) {
        this.view = userInfoView;
        repository = new UserInfoRepository();
    }

    @Override
    public void initData() {
        repository.getData(getInfoCallback);
    }

    @Override
    public void update(UpdateUserInfoRequest updateUserInfoRequest) {
        // Unlike the update callbacks, this method does not show progress, although both update
        // outcomes hide it.
        repository.update(updateUserInfoRequest, updateCallback);
    }

    @Override
    public void subscribe() {
        repository.onBind();

        getInfoCallback = new IUserInfoRepository.GetInfoCallback() {
            @Override
            public void Success(Profile profile) {
                view.initData(profile);
            }

            @Override
            public void error(int code) {

            }
        };

        updateCallback = new IUserInfoRepository.UpdateCallback() {
            @Override
            public void success() {
                view.hideProgress();
                view.showMessage("修改资料成功");
            }

            // Progress is hidden for every error code; only the referral-code-not-found code and
            // the invalid-token code get a further reaction, and any other code shows nothing.
            @Override
            public void error(int code) {
                view.hideProgress();
                if (code == ResponseConfig.REFERRAL_CODE_NONENTITY_CODE) {
                    view.showMessage("推荐码不存在!");
                }
                if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                    view.invalid();
                }
            }
        };
    }

    @Override
    public void unSubscribe() {
        repository.onUnBind();
        getInfoCallback = null;
        updateCallback = null;
    }
}
