/*
 * Presenter contract to load user info and submit an UpdateUserInfoRequest.
 */
package com.pririnor.nuonuo.presenter;

import com.pririnor.nuonuo.model.beans.requests.UpdateUserInfoRequest;

public interface IUserInfoPresenter extends BasePresenter {
    void initData();

    void update(UpdateUserInfoRequest request);
}
