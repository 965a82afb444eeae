/*
 * Presenter contract pairing withdrawal submission with wallet and auth lookups, one per
 * WithdrawRepository call.
 */
package com.pririnor.nuonuo.presenter;

import com.pririnor.nuonuo.model.beans.requests.WithdrawRequest;

public interface IWithdrawPresenter extends BasePresenter{
    void withdraw(WithdrawRequest request);
    void getWallet();
    void getAuth();
}
