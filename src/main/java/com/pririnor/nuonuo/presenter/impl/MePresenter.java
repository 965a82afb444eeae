/*
 * Feeds the user info screen. Four request methods each hand one callback to a MeRepository, for
 * profile, authentication, credit and recommendation data. Each callback passes its result to the
 * matching UserInfoView method. subscribe() binds the repository and builds all four callbacks,
 * and unSubscribe() unbinds it and clears them, so requests belong between those calls. getAuth()
 * and getCredit() show progress and their callbacks hide it on either outcome; initData() shows no
 * progress, though its callback still hides it.
 */
package com.pririnor.nuonuo.presenter.impl;

import com.pririnor.nuonuo.model.beans.Credit;
import com.pririnor.nuonuo.model.beans.Distribution;
import com.pririnor.nuonuo.model.beans.Identifier;
import com.pririnor.nuonuo.model.db.bean.Profile;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IMeRepository;
import com.pririnor.nuonuo.model.repository.impl.MeRepository;
import com.pririnor.nuonuo.presenter.IMePresenter;
import com.pririnor.nuonuo.ui.interfaces.UserInfoView;

import java.util.List;

public class MePresenter implements IMePresenter {
    private UserInfoView view;
    private IMeRepository repository;
    private IMeRepository.GetProfileCallback callback;
    private IMeRepository.GetAuthCallback authCallback;
    private IMeRepository.GetCreditCallback creditCallback;
    private IMeRepository.GetRecommendCallback recommendCallback;

    public MePresenter(UserInfoView view) {
        this.view = view;
        repository = new MeRepository();
    }

    @Override
    public void initData() {
        // No progress is shown for the profile load, unlike getAuth() and getCredit().
        repository.initData(callback);
    }

    @Override
    public void getAuth() {
        view.showProgress();
        repository.getAuth(authCallback);
    }

    @Override
    public void getCredit() {
        view.showProgress();
        repository.getCredit(creditCallback);
    }

    @Override
    public void getRecommend() {
        repository.getRecommend(recommendCallback);
    }

    @Override
    public void subscribe() {
        repository.onBind();
        // Profile errors react only to an invalid token; any other code just hides progress.
        callback = new IMeRepository.GetProfileCallback() {
            @Override
            public void success(Profile profile) {
                view.hideProgress();
                view.initData(profile);
            }

            @Override
            public void error(int code) {
                view.hideProgress();
                if(code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                    view.invalid();
                }
            }
        };

        authCallback = new IMeRepository.GetAuthCallback() {
            @Override
            public void success(Identifier identifier) {
                view.hideProgress();
                view.initAuth(identifier);
            }

            @Override
            public void error(int code) {
                // Authentication and credit errors only hide progress, leaving the view's current
                // data in place.
                view.hideProgress();
            }
        };

        creditCallback = new IMeRepository.GetCreditCallback() {
            @Override
            public void success(Credit credit) {
                view.hideProgress();
                view.initCredit(credit);
            }

            @Override
            public void error(int code) {
                view.hideProgress();
            }
        };

        recommendCallback = new IMeRepository.GetRecommendCallback() {
            @Override
            public void success(List<Distribution> distributions) {
                // Only the first distribution is shown, and an empty list shows nothing. For
                // example, a list of three passes only element 0.
                if(distributions.size() > 0) {
                    view.initRecommend(distributions.get(0));
                }
            }

            // Recommendation errors change nothing on the view, so the recommend area keeps
            // whatever it showed before.
            @Override
            public void error(int code) {

            }
        };
    }

    @Override
    public void unSubscribe() {
        repository.onUnBind();
        callback = null;
        authCallback = null;
        creditCallback = null;
        recommendCallback = null;
    }
}
