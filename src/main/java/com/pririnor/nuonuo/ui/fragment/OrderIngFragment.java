/*
 * Shows orders still in progress in a list, with an empty placeholder when no rows exist. onCreate
 * builds an OrderPresenter with this fragment as its OrderView, and onCreateView binds the views
 * and sets up the list through initView. Each onStart subscribes the presenter and requests page 1
 * of ongoing orders, and each onStop unsubscribes it. showData replaces the rows and addData
 * appends them, and after either one the adapter's count decides between the list and the
 * placeholder. Attaching fails unless the host implements OrderIngFragmentInteractionListener.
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
import com.pririnor.nuonuo.ui.adapter.OrderIngAdapter;
import com.pririnor.nuonuo.ui.interfaces.OrderView;

import java.util.ArrayList;
import java.util.List;

public class OrderIngFragment extends Fragment implements OrderView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.listOrderIng)
    RecyclerView listOrderIng;
    @BindView(R.id.stubEmpty)
    ViewStub stubEmpty;
    private View emptyView;
    private OrderIngAdapter adapter;

    private IOrderPresenter presenter;

    /**
     * The adapter is built on this list in initView, and it starts out empty.
     */
    private List<Order> orders=new ArrayList<>();

    private String mParam1;
    private String mParam2;

    private OrderIngFragmentInteractionListener mListener;

    public OrderIngFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OrderIngFragment.
     */
    public static OrderIngFragment newInstance(String param1, String param2) {
        OrderIngFragment fragment = new OrderIngFragment();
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
        // There is one presenter per fragment instance, created before any view, so it outlives
        // view recreation.
        presenter=new OrderPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_order_ing, container, false);
        ButterKnife.bind(this,view);
        // A new view has a new stub: the empty view inflated for an earlier view is dropped.
        emptyView=null;
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.subscribe();
        // The request repeats on every start, so returning to this fragment reloads the first page
        // of ongoing orders.
        presenter.getOrdering(1);
    }

    @Override
    public void onStop() {
        presenter.unSubscribe();
        super.onStop();
    }

    private void initView(){
        listOrderIng.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        listOrderIng.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        adapter=new OrderIngAdapter(getActivity(),orders);
        listOrderIng.setAdapter(adapter);
        // A new view checks whatever the orders list holds at that moment, so a first-time view
        // shows the placeholder until results come in.
        if(adapter.getItemCount()==0)showEmpty();else hideEmpty();
    }

    /**
     * The call is forwarded only between onAttach and onDetach; otherwise mListener is null and
     * the press is ignored.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.orderIngInteraction(uri);
        }
    }

    private void showEmpty(){
        listOrderIng.setVisibility(View.GONE);
        // A ViewStub can be inflated only once, since inflating removes it from its parent; the
        // result is cached in emptyView and later shown by changing its visibility.
        if(emptyView==null){
            emptyView= stubEmpty.inflate();
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmpty(){
        listOrderIng.setVisibility(View.VISIBLE);
        // If the placeholder was never inflated, only the list needs showing.
        if(emptyView!=null)emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is checked for the listener interface, and a mismatch throws at attach time.
        if (context instanceof OrderIngFragmentInteractionListener) {
            mListener = (OrderIngFragmentInteractionListener) context;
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
        // The rows are replaced outright; an empty result hides the list and shows the
        // placeholder.
        adapter.setOrders(orders);
        if(adapter.getItemCount()==0)showEmpty();else hideEmpty();
    }

    @Override
    public void addData(List<Order> orders, Page page) {
        // The page is ignored here; with 5 rows already shown, adding 0 keeps the count at 5 and
        // the list stays visible.
        adapter.addOrders(orders);
        if(adapter.getItemCount()==0)showEmpty();else hideEmpty();
    }

    public interface OrderIngFragmentInteractionListener {
        void orderIngInteraction(Uri uri);
    }
}
