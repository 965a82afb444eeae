/*
 * Drives a withdrawal screen with three repository requests: withdraw submits a WithdrawRequest,
 * getAuth loads identity details for the view, and getWallet loads the wallet amount. subscribe
 * creates the three callbacks that these methods pass along. A submission shows progress first;
 * its callback hides it, then navigates on success or shows a message built from the server's
 * error text.
 */
package com.pririnor.nuonuo.presenter.impl;

import com.pririnor.nuonuo.model.beans.Identifier;
import com.pririnor.nuonuo.model.beans.Wallet;
import com.pririnor.nuonuo.model.beans.requests.WithdrawRequest;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IWithdrawRepository;
import com.pririnor.nuonuo.model.repository.impl.WithdrawRepository;
import com.pririnor.nuonuo.presenter.IWithdrawPresenter;
import com.pririnor.nuonuo.ui.interfaces.WithdrawView;

public class WithdrawPresenter implements IWithdrawPresenter {
    private WithdrawView view;

    private IWithdrawRepository repository;
    private IWithdrawRepository.WithdrawCallback callback;
    private IWithdrawRepository.GetAuthCallback authCallback;
    private IWithdrawRepository.GetWalletCallback walletCallback;

    public WithdrawPresenter(WithdrawView view) {
        this.view = view;
        repository = new WithdrawRepository();
    }

    @Override
    public void withdraw(WithdrawRequest withdrawRequest) {
        // Progress shown here is hidden by both withdraw outcomes.
        view.showProgress();
        repository.withdraw(withdrawRequest, callback);
    }

    @Override
    public void getAuth() {
        repository.getAuth(authCallback);
    }

    @Override
    public void getWallet() {
        repository.getWallet(walletCallback);
    }

    @Override
    public void subscribe() {
        callback = new IWithdrawRepository.WithdrawCallback() {
            @Override
            public void success() {
                view.hideProgress();
                view.showMessage("提现申请成功");
                view.navigate();
            }

            @Override
            public void error(int code, String msg) {
                view.hideProgress();
                // An invalid token shows a re-login message and calls invalid; otherwise the
                // server text is shown with "!" appended, minus the parameter-error prefix when
                // present, so a msg of that prefix followed by X is shown as X!.
                if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                    view.showMessage("登录信息失效，请重新登录!");
                    view.invalid();
                } else if (msg.contains("请求参数错误:")) {
                    view.showMessage(msg.replace("请求参数错误:", "") + "!");
                } else {
                    view.showMessage(msg + "!");
                }
            }
        };

        authCallback = new IWithdrawRepository.GetAuthCallback() {
            @Override
            public void success(Identifier identifier) {
                // Only the name and ID card number of the Identifier reach the view.
                view.initData(identifier.getName(), identifier.getIdCardNumber());
            }

            @Override
            public void error(int code) {

            }
        };

        walletCallback = new IWithdrawRepository.GetWalletCallback() {
            @Override
            public void success(Wallet wallet) {
                // Only the amount is passed on; the rest of the Wallet is not used here.
                view.showMoney(wallet.getAmount());
            }

            @Override
            public void error(int code) {
                if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                    view.invalid();
                }
            }
        };
    }

    @Override
    public void unSubscribe() {
        callback = null;
    }
}
