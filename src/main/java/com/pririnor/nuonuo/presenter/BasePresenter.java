/*
 * Declares the subscribe and unSubscribe lifecycle pair that presenter interfaces extend.
 */
package com.pririnor.nuonuo.presenter;

public interface BasePresenter {
    void subscribe();

    void unSubscribe();
}
