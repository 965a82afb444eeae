/*
 * Loads Distribution records for a page number, the paged counterpart of
 * IMeRepository.getRecommend.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.Distribution;
import com.pririnor.nuonuo.model.beans.Page;

import java.util.List;

public interface IRecommendRepository extends BaseRepository
{
    void getRecommend(int forPage,GetRecommendCallback callback);

    interface GetRecommendCallback {
        /**
         * Success receives both the page's list and its Page.
         */
        void success(List<Distribution> distributions, Page pages);
        void error(int code);
    }
}
