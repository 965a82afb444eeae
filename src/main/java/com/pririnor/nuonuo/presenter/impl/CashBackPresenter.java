/*
 * Connects a CashBackView to a cash-back repository for paged Cashback lists. subscribe builds the
 * result callback and getCashBack passes it along with the requested page, so subscribe must run
 * before fetching. unSubscribe clears the callback.
 */
package com.pririnor.nuonuo.presenter.impl;

import com.pririnor.nuonuo.model.beans.Cashback;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.repository.ICashBackRepository;
import com.pririnor.nuonuo.model.repository.impl.CashBackRepository;
import com.pririnor.nuonuo.presenter.ICashBackPresenter;
import com.pririnor.nuonuo.ui.interfaces.CashBackView;

import java.util.List;

public class CashBackPresenter implements ICashBackPresenter {

    private CashBackView view;
    private ICashBackRepository repository;
    private ICashBackRepository.GetCashBackCallback callback;

    public CashBackPresenter(CashBackView view) {
        this.view = view;
        this.repository = new CashBackRepository();
    }

    @Override
    public void getCashBack(int page) {
        this.repository.getCashBack(page, callback);
    }

    @Override
    public void subscribe() {
        this.callback = new ICashBackRepository.GetCashBackCallback() {
            @Override
            public void success(List<Cashback> datas, Page page) {
                // Page 1 replaces the list and indexes above 1 append. An index of 0 or below
                // matches neither branch, so such a result is dropped without updating the view.
                if (page.getIndex() == 1) {
                    view.showData(datas);
                } else if (page.getIndex() > 1) {
                    view.addData(datas, page);
                }
            }

            @Override
            public void error(int code) {
                // Only the numeric code reaches the user, shown as its decimal text, for example
                // "401" for code 401.
                view.showMessage(code + "");
            }
        };
    }

    @Override
    public void unSubscribe() {
        this.callback = null;
    }
}
