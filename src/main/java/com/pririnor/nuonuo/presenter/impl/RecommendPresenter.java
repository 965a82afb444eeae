/*
 * Connects a recommendation list screen to its repository. subscribe binds the repository and
 * builds the callback, getRecommend requests a page through it, and unSubscribe unbinds and drops
 * the callback, so requests belong between subscribe and unSubscribe.
 */
package com.pririnor.nuonuo.presenter.impl;

import com.pririnor.nuonuo.model.beans.Distribution;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.repository.IRecommendRepository;
import com.pririnor.nuonuo.model.repository.impl.RecommendRepository;
import com.pririnor.nuonuo.presenter.IRecommendPresenter;
import com.pririnor.nuonuo.ui.interfaces.RecommendView;

import java.util.List;

public class RecommendPresenter implements IRecommendPresenter {
    private RecommendView view;

    private IRecommendRepository repository;
    /**
     * Null before subscribe and after unSubscribe; getRecommend passes whatever value this holds.
     */
    private IRecommendRepository.GetRecommendCallback callback;

    public RecommendPresenter(RecommendView view) {
        this.view = view;
        repository = new RecommendRepository();
    }

    @Override
    public void getRecommend(int page) {
        repository.getRecommend(page, callback);
    }

    @Override
    public void subscribe() {
        repository.onBind();

        callback = new IRecommendRepository.GetRecommendCallback() {
            @Override
            public void success(List<Distribution> distributions, Page page) {
                // Index 1 is the first page, so the list is replaced; any other index, e.g. 2, is
                // appended together with its Page.
                if (page.getIndex() == 1) {
                    view.showData(distributions);
                } else {
                    view.addData(distributions, page);
                }
            }

            @Override
            public void error(int code) {

            }
        };
    }

    @Override
    public void unSubscribe() {
        repository.onUnBind();

        callback = null;
    }
}
