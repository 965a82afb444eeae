/*
 * Displays a list of cash-back records whose data arrives through a presenter that calls back into
 * the CashBackView methods. The presenter is created in onCreate, subscribed and asked for page 1
 * in onStart, and unsubscribed in onStop, so each time the fragment starts again it reloads the
 * first page. showData replaces the adapter's contents and addData appends to them. Both, like
 * initView, switch between the list and a lazily inflated empty view. The hosting context must
 * implement OnCashBackInteractionListener, and onButtonPressed forwards URIs to it while attached.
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
import com.pririnor.nuonuo.model.beans.Cashback;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.presenter.ICashBackPresenter;
import com.pririnor.nuonuo.presenter.impl.CashBackPresenter;
import com.pririnor.nuonuo.tools.RecyclerViewItemDecoration;
import com.pririnor.nuonuo.ui.adapter.CashBackAdapter;
import com.pririnor.nuonuo.ui.interfaces.CashBackView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnCashBackInteractionListener} interface
 * to handle interaction events.
 * Use the {@link CashBackFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CashBackFragment extends Fragment implements CashBackView{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.listCashBack) RecyclerView listCashBack;
    @BindView(R.id.stubEmpty) ViewStub stubEmpty;
    private List<Cashback> cashbacks = new ArrayList<>();
    private CashBackAdapter adapter;
    /**
     * The view produced by inflating stubEmpty; it stays null until the first showEmpty, because a
     * ViewStub can be inflated only once and is then replaced in the hierarchy.
     */
    private View emptyView;


    //定义与activity关联方式的监听者
    private OnCashBackInteractionListener mListener;
    private ICashBackPresenter presenter;

    public CashBackFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CashBackFragment.
     */
    public static CashBackFragment newInstance(String param1, String param2) {
        CashBackFragment fragment = new CashBackFragment();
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
        // Created once per fragment instance, before any view exists, so the same presenter is
        // kept when the view is recreated.
        presenter =  new CashBackPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cash_back, container, false);
        ButterKnife.bind(this, view);
        // A new view has a new stub: the empty view inflated for an earlier view is dropped.
        emptyView = null;
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // subscribe is called before the page-1 request, and onStop's unSubscribe is its pair, so
        // each start and stop opens and closes one subscription.
        presenter.subscribe();
        presenter.getCashBack(1);
    }

    @Override
    public void onStop(){
        // unSubscribe runs before super.onStop, while the fragment is still started.
        presenter.unSubscribe();
        super.onStop();
    }

    private void initView() {
        listCashBack.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listCashBack.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        adapter = new CashBackAdapter(getActivity(), cashbacks);
        listCashBack.setAdapter(adapter);
        // Sets the first visibility from what the adapter starts with, so an empty list shows the
        // empty view before any data arrives.
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    public void onButtonPressed(Uri uri) {
        // Interactions are dropped when no listener is attached, as after onDetach.
        if (mListener != null) {
            mListener.onCashBackInteraction(uri);
        }
    }

    private void showEmpty() {
        listCashBack.setVisibility(View.GONE);
        // The first call inflates the stub and keeps the result; later calls only show it again,
        // because inflating the same stub a second time would fail.
        if (emptyView == null) {
            emptyView = stubEmpty.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmpty() {
        listCashBack.setVisibility(View.VISIBLE);
        // Before the first showEmpty nothing has been inflated, so there is nothing to hide.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that lacks the listener fails at once with a RuntimeException,
        // not later in onButtonPressed.
        if (context instanceof OnCashBackInteractionListener) {
            mListener = (OnCashBackInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference makes onButtonPressed skip its call once the fragment is
        // detached.
        mListener = null;
    }

    @Override
    public void showData(List<Cashback> cashbacks) {
        // Replaces the adapter's data, then checks the adapter's count, so an empty list from the
        // presenter shows the empty view.
        adapter.setData(cashbacks);
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    @Override
    public void addData(List<Cashback> cashbacks, Page page) {
        // Appends to the adapter's data without using page; the same count check follows, so the
        // empty view is hidden as soon as any item exists.
        adapter.addData(cashbacks);
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


    @Override
    public void showMessage(String message) {
        // Shows the message as a short toast with the activity as context.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void invalid() {

    }

    @Override
    public void navigate() {

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnCashBackInteractionListener {
        void onCashBackInteraction(Uri uri);
    }
}
