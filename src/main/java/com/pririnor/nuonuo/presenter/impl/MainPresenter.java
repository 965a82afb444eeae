/*
 * Starts the main screen's data loads. init() asks a MainRepository for page 1 of the initial data
 * and for the hospital and project data, each with its own callback. The callbacks are built in
 * subscribe() after the repository is bound. They print success to standard output and log
 * failures with the code, so nothing here calls the MainView. subscribe() must run before init(),
 * or the repository receives null callbacks.
 */
package com.pririnor.nuonuo.presenter.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.repository.IMainRepository;
import com.pririnor.nuonuo.model.repository.impl.MainRepository;
import com.pririnor.nuonuo.presenter.IMainPresenter;
import com.pririnor.nuonuo.ui.interfaces.MainView;

public class MainPresenter implements IMainPresenter {
    private MainView view;
    private IMainRepository repository;

    private IMainRepository.InitCallback initCallback;
    private IMainRepository.InitCallback hospitalCallback;
    private IMainRepository.InitCallback projectCallback;

    public MainPresenter(MainView view) {
        this.view = view;
        repository = new MainRepository();
    }

    @Override
    public void init() {
        // The page is fixed at 1 here, while the hospital and project calls take no page argument.
        repository.initData(1, initCallback);
        repository.initHospital(hospitalCallback);
        repository.initProject(projectCallback);
    }

    @Override
    public void subscribe() {
        repository.onBind();

        initCallback = new IMainRepository.InitCallback()  {
            @Override
            public void success(Page page) {
                System.out.println("init success");
            }

            @Override
            public void error(int code) {
                // Each callback logs under its own tag, so a failure can be traced to the request
                // that produced it.
                Log.e("main init", code+"");
            }
        };

        hospitalCallback = new IMainRepository.InitCallback()  {
            @Override
            public void success(Page page) {
                System.out.println("init hospital success");
            }

            @Override
            public void error(int code) {
                // The hospital load's failures are logged under their own tag, separate from the
                // initial-data load.
                Log.e("main hospital", code+"");
            }
        };

        projectCallback = new IMainRepository.InitCallback()  {
            @Override
            public void success(Page page) {
                System.out.println("init project success");
            }

            @Override
            public void error(int code) {
                // The project load's failures are likewise logged under a separate tag.
                Log.e("main project", code+"");
            }
        };
    }

    @Override
    public void unSubscribe() {
        repository.onUnBind();
        initCallback = null;
        hospitalCallback = null;
    }
}
