package com.pririnor.nuonuo.ui.interfaces;

/**
 * The amount arrives as a double; name and ID card number come together through initData.
 */
public interface WithdrawView extends ViewOperator {
    void showMoney(double money);
    void initData(String name, String idCardNumber);
    void showDialog(String info);
}
