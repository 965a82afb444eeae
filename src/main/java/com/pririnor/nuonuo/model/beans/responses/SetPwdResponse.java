package com.pririnor.nuonuo.model.beans.responses;

/**
 * 设置密码
 */
public class SetPwdResponse extends StatusBean {
}
