/*
 * Presenter contract that performs a login from a LoginRequest.
 */
package com.pririnor.nuonuo.presenter;

import com.pririnor.nuonuo.model.beans.requests.LoginRequest;

public interface ILoginPresenter extends BasePresenter{
    void login(LoginRequest request);
}
