/*
 * Takes a user's data in four separate pieces, a Profile, an Identifier, a Credit and a
 * Distribution, each through its own init method, on top of the ViewOperator callbacks. The
 * contract fixes no order among these calls.
 */
package com.pririnor.nuonuo.ui.interfaces;

import com.pririnor.nuonuo.model.beans.Credit;
import com.pririnor.nuonuo.model.beans.Distribution;
import com.pririnor.nuonuo.model.beans.Identifier;
import com.pririnor.nuonuo.model.db.bean.Profile;

public interface UserInfoView extends ViewOperator {
    /**
     * 初始化
     *
     * @param user
     */
    void initData(Profile user);

    /**
     * 初始化认证信息
     *
     * @param identifier
     */
    void initAuth(Identifier identifier);

    /**
     * 认证等级
     *
     * @param credit
     */
    void initCredit(Credit credit);

    /**
     * 初始化推荐人信息
     *
     * @param distribution
     */
    void initRecommend(Distribution distribution);

}
