/*
 * Presenter contract for registration: requesting a verify code and registering, each driven by
 * its own request bean.
 */
package com.pririnor.nuonuo.presenter;

import com.pririnor.nuonuo.model.beans.requests.GetVerifyCodeRequest;
import com.pririnor.nuonuo.model.beans.requests.RegisterRequest;

public interface IRegisterPresenter extends BasePresenter {
    void getVerifyCode(GetVerifyCodeRequest request);

    void register(RegisterRequest request);
}
