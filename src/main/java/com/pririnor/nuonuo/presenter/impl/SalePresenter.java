/*
 * Feeds a special-offer list screen from three requests: getSales takes an unpaged list,
 * getSalesRemote fetches a city and keyword page, and search runs a keyword search. subscribe
 * binds the repository and creates one callback per request, and each callback hides the view's
 * progress before acting. The two paged callbacks share one rule: page index 1 replaces the list,
 * and other pages are appended.
 */
package com.pririnor.nuonuo.presenter.impl;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.SpecialOffer;
import com.pririnor.nuonuo.model.repository.ISaleRepository;
import com.pririnor.nuonuo.model.repository.impl.SalesRepository;
import com.pririnor.nuonuo.presenter.ISalePresenter;
import com.pririnor.nuonuo.ui.interfaces.SalesView;

import java.util.List;

public class SalePresenter implements ISalePresenter {
    private ISaleRepository repository;
    private ISaleRepository.GetSalesCallback getSalesCallback;
    private ISaleRepository.GetSalesRemoteCallback getSalesRemoteCallback;
    private ISaleRepository.GetSalesRemoteCallback searchCallback;
    private SalesView view;

    public SalePresenter(SalesView salesView) {
        this.view = salesView;
        repository = new SalesRepository();
    }

    @Override
    public void getSales() {
        repository.getSales(getSalesCallback);
    }

    @Override
    public void getSalesRemote(String city, String keyword, int page) {
        repository.getSalesRemote(city, keyword, page, getSalesRemoteCallback);
    }

    @Override
    public void search(String city, String keywords, int page) {
        repository.searchSales(city, keywords, page, searchCallback);
    }

    @Override
    public void subscribe() {
        repository.onBind();

        // An empty list hands control to view.load instead of showing an empty screen; for
        // example, zero offers calls load, while three offers are shown as they are.
        getSalesCallback = (List<SpecialOffer> datas) -> {
            view.hideProgress();

            if (datas.size() > 0) {
                view.showData(datas);
            } else {
                view.load();
            }
        };

        // Errors only hide progress and the code is ignored, so the view keeps its current list.
        getSalesRemoteCallback = new ISaleRepository.GetSalesRemoteCallback() {
            @Override
            public void success(List<SpecialOffer> datas, Page page) {
                view.hideProgress();
                if (page.getIndex() == 1) {
                    view.showData(datas);
                } else {
                    view.addData(datas, page);
                }
            }

            @Override
            public void error(int code) {
                view.hideProgress();
            }
        };

        // Same behaviour as getSalesRemoteCallback, but a separate instance, so search results and
        // remote-list results arrive through distinct callbacks.
        searchCallback = new ISaleRepository.GetSalesRemoteCallback() {
            @Override
            public void success(List<SpecialOffer> datas, Page page) {
                view.hideProgress();
                if (page.getIndex() == 1) {
                    view.showData(datas);
                } else {
                    view.addData(datas, page);
                }
            }

            @Override
            public void error(int code) {
                view.hideProgress();
            }
        };
    }

    @Override
    public void unSubscribe() {
        repository.onUnBind();

        getSalesCallback = null;
        getSalesRemoteCallback = null;
    }
}
