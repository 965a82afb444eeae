/*
 * Sends a new-password request for a password screen: subscribe creates the callback, setPassword
 * passes it to the repository, and unSubscribe clears it. Success tells the view to navigate; of
 * the error codes, only an invalid token is acted on, by calling view.invalid.
 */
package com.pririnor.nuonuo.presenter.impl;

import com.pririnor.nuonuo.model.beans.requests.SetPwdRequest;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.ISetPasswordRepository;
import com.pririnor.nuonuo.model.repository.impl.SetPasswordRepository;
import com.pririnor.nuonuo.presenter.ISetPasswordPresenter;
import com.pririnor.nuonuo.ui.interfaces.SetPasswordView;

public class SetPasswordPresenter implements ISetPasswordPresenter {
    private SetPasswordView setPasswordView;
    private ISetPasswordRepository repository;

    private ISetPasswordRepository.SetPasswordCallback setPasswordCallback;

    public SetPasswordPresenter(SetPasswordView setPasswordView) {
        this.setPasswordView = setPasswordView;
        repository = new SetPasswordRepository();
    }

    @Override
    public void subscribe() {
        setPasswordCallback = new ISetPasswordRepository.SetPasswordCallback() {
            @Override
            public void success() {
                setPasswordView.navigate();
            }

            @Override
            public void error(int code) {
                // Any other code produces no view call, so the screen stays where it is.
                if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                    setPasswordView.invalid();
                }
            }
        };
    }

    @Override
    public void unSubscribe() {
        setPasswordCallback = null;
    }

    @Override
    public void setPassword(SetPwdRequest setPwdRequest) {
        // The callback passed is null unless subscribe has run and unSubscribe has not run since.
        repository.setPassword(setPwdRequest, setPasswordCallback);
    }
}
