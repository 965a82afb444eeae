/*
 * Three no-argument init callbacks; unlike the other contracts here, it doesn't extend
 * ViewOperator.
 */
package com.pririnor.nuonuo.ui.interfaces;

public interface MainView {
    void initPosts();
    void initSales();
    void initDoctors();
}
