/*
 * Fetches the wallet for a wallet screen: subscribe creates the callback, getWallet hands it to
 * the repository, and unSubscribe clears it. A result goes to view.initData; errors become a
 * not-authorised view state or an invalid-session call.
 */
package com.pririnor.nuonuo.presenter.impl;

import com.pririnor.nuonuo.model.beans.Wallet;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IWalletRepository;
import com.pririnor.nuonuo.model.repository.impl.WalletRepository;
import com.pririnor.nuonuo.presenter.IWalletPresenter;
import com.pririnor.nuonuo.ui.interfaces.WalletView;

public class WalletPresenter implements IWalletPresenter {

    private WalletView view;
    private IWalletRepository repository;
    private IWalletRepository.WalletCallback callback;

    public WalletPresenter(WalletView view) {
        this.view = view;
        repository = new WalletRepository();
    }

    @Override
    public void getWallet() {
        repository.getWallet(callback);
    }

    @Override
    public void subscribe() {
        callback = new IWalletRepository.WalletCallback() {
            @Override
            public void success(Wallet wallet) {
                view.initData(wallet);
            }

            @Override
            public void error(int code) {
                // Two independent checks: USER_NOT_AUTH_CODE calls noAuth, an invalid token calls
                // invalid, and any other code is ignored.
                if (code == ResponseConfig.USER_NOT_AUTH_CODE) {
                    view.noAuth();
                }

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
