/*
 * Loads a single Wallet and hands it to WalletCallback, or reports an error code.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.Wallet;

public interface IWalletRepository extends BaseRepository
{
    void getWallet(WalletCallback callback);

    interface WalletCallback {
        void success(Wallet account);
        void error(int code);
    }
}
