package com.pririnor.nuonuo.ui.interfaces;

/**
 * The amount arrives as a double; name and account come together through initData.
 */
public interface WithdrawView extends ViewOperator {
    void showMoney(double money);
    void initData(String name, String account);
    void showDialog(String info);
}
