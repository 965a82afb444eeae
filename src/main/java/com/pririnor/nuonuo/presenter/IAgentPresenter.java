/*
 * Presenter contract adding a paged agent fetch to the subscribe lifecycle.
 */
package com.pririnor.nuonuo.presenter;

public interface IAgentPresenter extends BasePresenter{
    void getAgent(int page);
}
