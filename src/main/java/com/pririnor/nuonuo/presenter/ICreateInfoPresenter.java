/*
 * Presenter contract that submits an UpdateUserInfoRequest to create user info.
 */
package com.pririnor.nuonuo.presenter;

import com.pririnor.nuonuo.model.beans.requests.UpdateUserInfoRequest;

public interface ICreateInfoPresenter extends BasePresenter {
    void createInfo(UpdateUserInfoRequest request);
}
