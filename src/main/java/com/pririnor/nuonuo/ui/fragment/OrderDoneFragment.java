/*
 * Shows finished orders in a list, with an empty placeholder in its place when there are no rows.
 * An OrderPresenter made in onCreate reports back through the OrderView methods. Each onStart
 * subscribes it and asks for page 1, and onStop unsubscribes it. showData replaces the rows and
 * addData appends them, and both switch between the list and the placeholder by the adapter's item
 * count. The host must implement OrderDoneFragmentInteractionListener, or attaching fails.
 */
package com.pririnor.nuonuo.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.beans.Order;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.presenter.IOrderPresenter;
import com.pririnor.nuonuo.presenter.impl.OrderPresenter;
import com.pririnor.nuonuo.tools.RecyclerViewItemDecoration;
import com.pririnor.nuonuo.ui.adapter.OrderDoneAdapter;
import com.pririnor.nuonuo.ui.interfaces.OrderView;

import java.util.ArrayList;
import java.util.List;

public class OrderDoneFragment extends Fragment implements OrderView{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.listOrderDone)
    RecyclerView listOrderDone;
    @BindView(R.id.stubEmpty)
    ViewStub stubEmpty;
    private View emptyView;
    private OrderDoneAdapter adapter;

    private List<Order> orders=new ArrayList<>();
    private IOrderPresenter presenter;

    private String mParam1;
    private String mParam2;

    private OrderDoneFragmentInteractionListener mListener;

    public OrderDoneFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the arguments bundle, and onCreate reads them back from there, also
     * when the system rebuilds the fragment from its arguments.
     */
    public static OrderDoneFragment newInstance(String param1, String param2) {
        OrderDoneFragment fragment = new OrderDoneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        presenter=new OrderPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_order_down, container, false);
        ButterKnife.bind(this,view);
        // A new view has a new stub: the empty view inflated for an earlier view is dropped.
        emptyView=null;
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so coming back to the fragment subscribes again and asks for
        // the first page of finished orders again.
        presenter.subscribe();
        presenter.getOrderDone(1);
    }

    @Override
    public void onStop() {
        presenter.unSubscribe();
        super.onStop();
    }

    private void initView(){
        listOrderDone.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        listOrderDone.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        adapter=new OrderDoneAdapter(getActivity(),orders);
        listOrderDone.setAdapter(adapter);
        // Right after setup the check runs on whatever the orders list holds, so a fresh fragment
        // shows the placeholder until data arrives.
        if(adapter.getItemCount()==0)showEmpty();else hideEmpty();
    }

    /**
     * The uri reaches the host only while the fragment is attached; after onDetach mListener is
     * null and nothing happens.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.orderDoneInteraction(uri);
        }
    }

    private void showEmpty(){
        listOrderDone.setVisibility(View.GONE);
        // ViewStub.inflate replaces the stub in its parent, so it works once per view; later calls
        // reuse the cached emptyView and just make it visible again.
        if(emptyView==null){
            emptyView= stubEmpty.inflate();
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmpty(){
        listOrderDone.setVisibility(View.VISIBLE);
        if(emptyView!=null)emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener interface fails here at attach time, not later when a button
        // is pressed.
        if (context instanceof OrderDoneFragmentInteractionListener) {
            mListener = (OrderDoneFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void invalid() {

    }

    @Override
    public void navigate() {

    }

    @Override
    public void showData(List<Order> orders) {
        adapter.setOrders(orders);
        if(adapter.getItemCount()==0)showEmpty();else hideEmpty();
    }

    @Override
    public void addData(List<Order> orders, Page page) {
        // The page argument is not kept, and the empty check uses the adapter's total, so
        // appending zero orders to ten keeps the list visible.
        adapter.addOrders(orders);
        if(adapter.getItemCount()==0)showEmpty();else hideEmpty();
    }

    public interface OrderDoneFragmentInteractionListener {
        void orderDoneInteraction(Uri uri);
    }
}
