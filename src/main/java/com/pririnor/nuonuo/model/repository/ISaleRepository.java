/*
 * Supplies SpecialOffer lists in two styles. getSales uses a callback with no Page and no error
 * path. The remote and search calls take city, keywords and a page number, and can fail with a
 * code.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.SpecialOffer;

import java.util.List;

public interface ISaleRepository extends BaseRepository
{
    void getSales(GetSalesCallback callback);

    void getSalesRemote(String city, String keywords, int forPage, GetSalesRemoteCallback callback);

    /**
     * Unlike ICommunityRepository.searchPost, searchSales takes a page number.
     */
    void searchSales(String city, String keywords, int forPage, GetSalesRemoteCallback callback);

    interface GetSalesCallback {
        /**
         * With no error method, a caller of getSales is never told about a failure.
         */
        void success(List<SpecialOffer> sales);
    }

    interface GetSalesRemoteCallback {
        void success(List<SpecialOffer> sales, Page pages);
        void error(int code);
    }

}
