/*
 * Loads one page of Withdrawal records, chosen by forPage, and passes them with their Page to the
 * callback.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.beans.Withdrawal;

import java.util.List;

public interface IWithdrawListRepository extends BaseRepository
{
    void getWithdraw(int forPage,GetWithdrawListCallback callback);

    interface GetWithdrawListCallback {
        void success(List<Withdrawal> withdrawals, Page pages);
        /**
         * Failure reports only a numeric code.
         */
        void error(int code);
    }

}
