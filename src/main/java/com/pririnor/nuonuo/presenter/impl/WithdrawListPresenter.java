/*
 * Pages through the withdrawal history for a list screen: subscribe creates the callback,
 * getWithdraw requests a page number with it, and unSubscribe clears it. Page index 1 replaces the
 * shown list, and higher indices append, carrying the Page along.
 */
package com.pririnor.nuonuo.presenter.impl;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.beans.Withdrawal;
import com.pririnor.nuonuo.model.repository.IWithdrawListRepository;
import com.pririnor.nuonuo.model.repository.impl.WithdrawListRepository;
import com.pririnor.nuonuo.presenter.IWithdrawListPresenter;
import com.pririnor.nuonuo.ui.interfaces.WithdrawListView;

import java.util.List;

public class WithdrawListPresenter implements IWithdrawListPresenter {
    private WithdrawListView view;

    private IWithdrawListRepository repository;
    private IWithdrawListRepository.GetWithdrawListCallback callback;

    public WithdrawListPresenter(WithdrawListView view) {
        this.view = view;
        repository = new WithdrawListRepository();
    }

    @Override
    public void getWithdraw(int page) {
        repository.getWithdraw(page, callback);
    }

    @Override
    public void subscribe() {
        callback = new IWithdrawListRepository.GetWithdrawListCallback() {
            @Override
            public void success(List<Withdrawal> withdrawals, Page page) {
                // Unlike the other list callbacks, an index of 0 or below matches neither branch,
                // so that result is dropped; for example, index 3 appends and index 0 does
                // nothing.
                if (page.getIndex() == 1) {
                    view.showData(withdrawals);
                } else if (page.getIndex() > 1) {
                    view.addData(withdrawals, page);
                }
            }

            @Override
            public void error(int code) {

            }
        };
    }

    @Override
    public void unSubscribe() {
        callback = null;
    }
}
