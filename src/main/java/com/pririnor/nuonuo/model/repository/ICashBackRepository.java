/*
 * Loads one page of Cashback entries, chosen by forPage, and passes the list and its Page to
 * GetCashBackCallback.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.Cashback;
import com.pririnor.nuonuo.model.beans.Page;

import java.util.List;

public interface ICashBackRepository extends BaseRepository
{
    void getCashBack(int forPage,GetCashBackCallback callback);

    interface GetCashBackCallback {
        void success(List<Cashback> list, Page page);
        /**
         * Failure reports only a numeric code, with no message.
         */
        void error(int code);
    }
}
