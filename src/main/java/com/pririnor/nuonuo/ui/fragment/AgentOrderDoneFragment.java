/*
 * Shows finished agent orders in a swipe-to-refresh list, with an empty-state frame when there are
 * none. onCreateView binds the views, then initView sets up the list and adapter and loads the
 * first page. A pull to refresh resets paging and loads again. Each successful response is saved
 * to Realm, merged into the items list and pushed to the adapter by refreshAdapter, which also
 * switches between the list and the empty frame. initView sets the adapter before calling getData,
 * so the adapter field exists when a callback reaches refreshAdapter.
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

public class AgentOrderDoneFragment extends Fragment {


    public static AgentOrderDoneFragment newInstance() {

        return new AgentOrderDoneFragment();
    }

    @BindView(R.id.listOrderIng)
    RecyclerView rv;
    @BindView(R.id.fl_empty)
    FrameLayout flEmpty;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * This is the paging cursor. When it is null no page has been fetched yet, and the next
     * request asks for page 1.
     */
    private Page page;
    private AgentOrderAdapter adapter;
    /**
     * Holds the orders gathered across pages. It is cleared only when a reply arrives for a
     * request sent with p equal to 0.
     */
    List<AgentOrder> items =new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agent_order_done, container, false);
        ButterKnife.bind(this, view);
        initView();//初始化数据
        return view;
    }

    private void initView() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is stored in the field as it is set, because refreshAdapter later feeds it
        // the items list.
        rv.setAdapter(adapter = new AgentOrderAdapter(getActivity()));
        refresh.setOnRefreshListener(() -> {
            // Dropping the page makes getData request page 1 and replace items instead of
            // appending to them.
            page = null;
            getData();
        });
        getData();
    }

    private void getData() {
        // p is the index of the last fetched page, or 0 when there is none. The request asks for
        // p+1, so an index of 2 requests page 3.
        int p = page == null ? 0 : page.getIndex();

        RequestFactory.getInstance().getAgentOrders("false", p+1,
                new Callback<AgentOrderResponse>() {
                    @Override
                    public void onResponse(Call<AgentOrderResponse> call, Response<AgentOrderResponse> response) {
                        // The refresh spinner is stopped first on every reply, whether it
                        // succeeded or not.
                        refresh.setRefreshing(false);
                        System.out.println(call.request().url());
                        if (response.isSuccessful()) {
                            AgentOrderResponse body = response.body();
                            Log.e("done", body.getStatusInfo());
                            Log.e("done", body.getStatusCode() + "");
                            if (body.getStatusCode() == ResponseConfig.REQ_SUCCESS_CODE) {
                                // copyToRealmOrUpdate updates orders that are already stored
                                // instead of adding them a second time.
                                RealmWrapper.operate(realm -> {
                                    realm.copyToRealmOrUpdate(body.getOrders());
                                });
                                // p is captured when the request is sent, so a first-page reply
                                // clears the old items before the new ones are added.
                                if (p == 0) items.clear();
                                items.addAll(body.getOrders());
                            } else if (getActivity() != null) {
                                SpecialToast.make(getActivity(), SpecialToast.TYPE_ERROR, body.getStatusInfo(), Toast.LENGTH_SHORT).show();
                            }
                            // This runs for both the success code and an error status code, so the
                            // list and the empty frame follow the current items. A non-successful
                            // HTTP response skips it and only shows a toast.
                            refreshAdapter();
                        } else if (getActivity() != null) {
                            SpecialToast.make(getActivity(), SpecialToast.TYPE_ERROR, "获取数据失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AgentOrderResponse> call, Throwable t) {
                        refresh.setRefreshing(false);
                        if (getActivity() != null) {
                            SpecialToast.make(getActivity(), SpecialToast.TYPE_ERROR, "数据获取失败", Toast.LENGTH_SHORT).show();
                        }
                        // After a network failure the items already held are shown again, so the
                        // empty frame appears only if nothing was loaded before.
                        refreshAdapter();
                    }
        });
    }


    final void refreshAdapter() {
        adapter.refresh(items);
        // Emptiness is judged from the adapter's count after the refresh rather than from the
        // items list.
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    public void showEmpty() {
        rv.setVisibility(View.GONE);
        flEmpty.setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {
        rv.setVisibility(View.VISIBLE);
        flEmpty.setVisibility(View.GONE);
    }
}
