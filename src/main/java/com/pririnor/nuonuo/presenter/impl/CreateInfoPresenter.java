/*
 * Submits a new user's info through a repository and maps the result onto a CreateInfoView.
 * subscribe binds the repository and builds the callback that createInfo forwards with the
 * request, so subscribe has to run first. unSubscribe unbinds the repository and clears the
 * callback. Success moves the view on through navigate.
 */
package com.pririnor.nuonuo.presenter.impl;

import com.pririnor.nuonuo.model.beans.requests.UpdateUserInfoRequest;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.ICreateUserInfoRepository;
import com.pririnor.nuonuo.model.repository.impl.CreateUserInfoRepository;
import com.pririnor.nuonuo.presenter.ICreateInfoPresenter;
import com.pririnor.nuonuo.ui.interfaces.CreateInfoView;

public class CreateInfoPresenter implements ICreateInfoPresenter {

    private CreateInfoView createInfoView;
    private ICreateUserInfoRepository repository;
    private ICreateUserInfoRepository.CreateUserInfoCallback createUserInfoCallback;

    public CreateInfoPresenter(CreateInfoView createInfoView) {
        this.createInfoView = createInfoView;
        repository = new CreateUserInfoRepository();
    }

    @Override
    public void createInfo(UpdateUserInfoRequest request) {
        repository.createInfo(request, createUserInfoCallback);
    }

    @Override
    public void subscribe() {
        repository.onBind();
        createUserInfoCallback = new ICreateUserInfoRepository.CreateUserInfoCallback() {
            @Override
            public void success() {
                createInfoView.navigate();
            }

            @Override
            public void error(int code) {
                // Three error codes are handled. Token-invalid calls invalid, while the
                // password-exists and referral-code-missing codes each show a fixed Chinese
                // message. Any other code leaves the view untouched.
                if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                    createInfoView.invalid();
                } else if (code == ResponseConfig.USER_PASSWORD_EXIST_CODE) {
                    createInfoView.showMessage("密码已存在!");
                } else if (code == ResponseConfig.REFERRAL_CODE_NONENTITY_CODE) {
                    createInfoView.showMessage("推荐码不存在!");
                }
            }
        };
    }

    @Override
    public void unSubscribe() {
        repository.onUnBind();
        createUserInfoCallback = null;
    }
}
