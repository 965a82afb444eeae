/*
 * Presenter contract adding a single wallet fetch to the subscribe lifecycle.
 */
package com.pririnor.nuonuo.presenter;

public interface IWalletPresenter extends BasePresenter{
    void getWallet();
}
