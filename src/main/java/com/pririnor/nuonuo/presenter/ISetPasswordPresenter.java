/*
 * Presenter contract that sets a password from a SetPwdRequest.
 */
package com.pririnor.nuonuo.presenter;

import com.pririnor.nuonuo.model.beans.requests.SetPwdRequest;

public interface ISetPasswordPresenter extends BasePresenter {
    void setPassword(SetPwdRequest request);
}
