/*
 * Shows a swipe-refreshable list of agent orders fetched over the network by page number and
 * cached in the local database. onCreateView binds the views and calls initView, which wires the
 * adapter and the refresh listener and starts the first getData. getData's callback replaces or
 * appends to the shared items list and then calls refreshAdapter. refreshAdapter pushes items into
 * the adapter and switches between the list and the empty frame. A pull to refresh clears page, so
 * the next request starts from the first page.
 */
package com.pririnor.nuonuo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.SpecialToast;
import com.pririnor.nuonuo.model.beans.AgentOrder;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.beans.responses.AgentOrderResponse;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.ui.adapter.AgentOrderAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgentOrderIngFragment extends Fragment {
    @BindView(R.id.listOrderIng) RecyclerView rv;
    @BindView(R.id.fl_empty) FrameLayout flEmpty;
    @BindView(R.id.refresh) SwipeRefreshLayout refresh;
    private AgentOrderAdapter adapter;
    private Page page;
    /**
     * Orders collected across responses; this whole list is handed to the adapter on each
     * refreshAdapter.
     */
    List<AgentOrder> items = new ArrayList<>();

    public AgentOrderIngFragment() {
    }

    public static AgentOrderIngFragment newInstance() {
        return new AgentOrderIngFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agent_order_ing, container, false);
        // Binding has to come before initView, which dereferences rv and refresh.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new AgentOrderAdapter(getActivity());
        rv.setAdapter(adapter);
        // Resetting page to null makes getData compute p = 0, so the request asks for page 1 and
        // the success path clears items before adding the new orders.
        refresh.setOnRefreshListener(() -> {
            page = null;
            getData();
        });

        getData();
    }

    private void getData() {
        // Asks for the page after page's index: with page null, p is 0 and page 1 is requested; an
        // index of 3 would request page 4. The callback captures p to decide between replacing and
        // appending.
        int p = page == null ? 0 : page.getIndex();
        RequestFactory.getInstance().getAgentOrders("true", p + 1, new Callback<AgentOrderResponse>() {

            @Override
            public void onResponse(Call<AgentOrderResponse> call, Response<AgentOrderResponse> response) {
                // The spinner is stopped first in both callbacks, so it stops on every outcome.
                refresh.setRefreshing(false);
                System.out.println(call.request().url());
                if (response.isSuccessful()) {
                    AgentOrderResponse body = response.body();
                    Log.e("ing", body.getStatusInfo());
                    Log.e("ing", body.getStatusCode() + "");
                    if (body.getStatusCode() == ResponseConfig.REQ_SUCCESS_CODE) {
                        // copyToRealmOrUpdate updates orders that are already stored instead of
                        // adding them twice, and this happens before they reach the list.
                        RealmWrapper.operate(realm -> realm.copyToRealmOrUpdate(body.getOrders()));//缓存到数据库
                        // p == 0 marks a first-page load, so old orders are dropped; for later
                        // pages the new orders are appended.
                        if (p == 0) {
                            items.clear();
                        }
                        items.addAll(body.getOrders());
                    } else {
                        //显示错误信息
                        if (getActivity() != null) {
                            SpecialToast.make(getActivity(), SpecialToast.TYPE_ERROR, body.getStatusInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs after both the success branch and the status-code error branch, so the
                    // empty view matches items either way.
                    refreshAdapter();
                } else {
                    //显示错误
                    if (getActivity() != null) {
                        // An unsuccessful HTTP status only shows a toast; items, the adapter and
                        // the empty view stay as they were.
                        SpecialToast.make(getActivity(), SpecialToast.TYPE_ERROR, "获取数据失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<AgentOrderResponse> call, Throwable t) {
                refresh.setRefreshing(false);
                if (getActivity() != null) {
                    SpecialToast.make(getActivity(), SpecialToast.TYPE_ERROR, "数据获取失败", Toast.LENGTH_SHORT).show();
                }
                // A network failure still refreshes the adapter, so an empty list switches to the
                // empty frame.
                refreshAdapter();
            }
        });
    }

    /**
     * The adapter's own item count, taken after it has received items, decides the empty state.
     */
    final void refreshAdapter() {
        adapter.refresh(items);
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    /**
     * showEmpty and hideEmpty are opposites: afterwards exactly one of rv and flEmpty is visible.
     */
    public void showEmpty() {
        rv.setVisibility(View.GONE);
        flEmpty.setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {
        rv.setVisibility(View.VISIBLE);
        flEmpty.setVisibility(View.GONE);
    }

}
