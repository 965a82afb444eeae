/*
 * Connects an AgentView to an agent repository for paged lists of Distribution items. subscribe
 * binds the repository and builds the single result callback. getAgent hands that callback to the
 * repository along with the page number, so subscribe must run before any fetch. The callback
 * replaces the view's list on page 1 and appends on later pages. unSubscribe unbinds the
 * repository and drops the callback.
 */
package com.pririnor.nuonuo.presenter.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.Distribution;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.repository.IAgentRepository;
import com.pririnor.nuonuo.model.repository.impl.AgentRepostory;
import com.pririnor.nuonuo.presenter.IAgentPresenter;
import com.pririnor.nuonuo.ui.interfaces.AgentView;

import java.util.List;

public class AgentPresenter implements IAgentPresenter {

    private AgentView view;
    private IAgentRepository repository;
    private IAgentRepository.GetAgentCallback callback;

    public AgentPresenter(AgentView view) {
        this.view = view;
        repository = new AgentRepostory();
    }

    @Override
    public void getAgent(int page) {
        repository.getAgent(page, callback);
    }

    @Override
    public void subscribe() {
        this.repository.onBind();
        this.callback = new IAgentRepository.GetAgentCallback() {
            @Override
            public void success(List<Distribution> datas, Page page) {
                // Index 1 means a fresh load, so the list is replaced. Any other index, such as 2
                // or 0, goes to addData with the Page so the view can append.
                if (page.getIndex() == 1) {
                    view.showData(datas);
                } else {
                    view.addData(datas, page);
                }
            }

            @Override
            public void error(int code, String message) {
                // The code is only logged; the user sees the repository's message text.
                Log.e("agent", code + "");
                view.showError(message);
            }
        };
    }

    @Override
    public void unSubscribe() {
        this.repository.onUnBind();
        this.callback = null;
    }
}
