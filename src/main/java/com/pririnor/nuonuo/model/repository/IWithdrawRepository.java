/*
 * Supports withdrawal: it loads the Wallet and the verification Identifier, and submits a
 * WithdrawRequest. Each call has its own callback type.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.Identifier;
import com.pririnor.nuonuo.model.beans.Wallet;
import com.pririnor.nuonuo.model.beans.requests.WithdrawRequest;

public interface IWithdrawRepository extends BaseRepository
{
    void getWallet(GetWalletCallback callback);
    void getAuth(GetAuthCallback callback);
    void withdraw(WithdrawRequest request, WithdrawCallback callback);

    interface WithdrawCallback {
        void success();
        /**
         * Withdrawal failure also passes a message, unlike the wallet and auth lookups, which give
         * only a code.
         */
        void error(int code, String message);
    }

    interface GetWalletCallback {
        /**
         * This Wallet callback is a separate type from IWalletRepository.WalletCallback, even
         * though the shape is the same.
         */
        void success(Wallet account);
        void error(int code);
    }

    interface GetAuthCallback {
        void success(Identifier identifier);
        void error(int code);
    }
}
