/*
 * Loads one page of Distribution records, chosen by forPage, and hands them with a Page to
 * GetAgentCallback instead of returning them.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.Distribution;
import com.pririnor.nuonuo.model.beans.Page;

import java.util.List;

public interface IAgentRepository extends BaseRepository
{
    void getAgent(int forPage,GetAgentCallback callback);

    interface GetAgentCallback {
        void success(List<Distribution> distributions, Page pages);
        /**
         * Unlike most error callbacks here, this one also carries a message string.
         */
        void error(int code, String message);
    }
}
