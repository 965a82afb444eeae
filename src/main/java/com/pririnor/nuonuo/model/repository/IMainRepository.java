/*
 * Provides three initialisation calls that share a single InitCallback, whose success receives
 * only a Page.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.Page;

public interface IMainRepository extends BaseRepository
{
    /**
     * Only initData takes a page number.
     */
    void initData(int forPage ,InitCallback callback);

    void initProject(InitCallback callback);

    void initHospital(InitCallback callback);

    interface InitCallback {
        void success(Page page);
        void error(int code);
    }
}
