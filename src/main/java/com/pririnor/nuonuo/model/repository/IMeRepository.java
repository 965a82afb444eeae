/*
 * Loads the data behind a personal page: a Profile, verification info as an Identifier, a Credit
 * balance and Distribution recommendations. Each call has its own callback, which gets either a
 * success value or an error code.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.Credit;
import com.pririnor.nuonuo.model.beans.Distribution;
import com.pririnor.nuonuo.model.beans.Identifier;
import com.pririnor.nuonuo.model.db.bean.Profile;

import java.util.List;

public interface IMeRepository extends BaseRepository
{
    /**
     * 获取用户信息
     */
    void initData(GetProfileCallback callback);

    //查询认证信息
    void getAuth(GetAuthCallback callback);

    //查询用户余额
    void getCredit(GetCreditCallback callback);

    //查询用户推荐
    void getRecommend(GetRecommendCallback callback);

    interface GetRecommendCallback {
        void success(List<Distribution> distributions);
        void error(int code);
    }

    interface GetProfileCallback{
        void success(Profile profile);
        void error(int code);
    }

    interface GetAuthCallback{
        void success(Identifier identifier);
        void error(int code);
    }

    interface GetCreditCallback{
        void success(Credit credit);
        void error(int code);
    }
}
