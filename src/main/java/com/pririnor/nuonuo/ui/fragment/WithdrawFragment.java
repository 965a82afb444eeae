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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.beans.Withdrawal;
import com.pririnor.nuonuo.presenter.IWithdrawListPresenter;
import com.pririnor.nuonuo.presenter.impl.WithdrawListPresenter;
import com.pririnor.nuonuo.tools.RecyclerViewItemDecoration;
import com.pririnor.nuonuo.ui.adapter.WithdrawAdapter;
import com.pririnor.nuonuo.ui.interfaces.WithdrawListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link WithdrawFragment.OnWithdrawInteractionListener} interface
 * to handle interaction events.
 * Use the {@link WithdrawFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WithdrawFragment extends Fragment implements WithdrawListView {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private OnWithdrawInteractionListener mListener;

    @BindView(R.id.listWithdraw)
    RecyclerView listWithdraw;
    @BindView(R.id.stubEmpty)
    ViewStub stubEmpty;

    private WithdrawAdapter adapter;
    /**
     * Shared with the adapter in initView; starts empty, so the first layout shows the empty view
     * until data arrives.
     */
    private List<Withdrawal> datas = new ArrayList<>();
    /**
     * Null until the stub of the current view is first inflated; a ViewStub inflates only once, so
     * later calls toggle visibility instead.
     */
    private View emptyView;

    private IWithdrawListPresenter presenter;

    public WithdrawFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WithdrawFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static WithdrawFragment newInstance(String param1, String param2) {
        // Parameters go into the arguments Bundle so they survive fragment recreation; onCreate
        // reads them back.
        WithdrawFragment fragment = new WithdrawFragment();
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
        // Created in onCreate so it exists before onStart subscribes and requests data.
        presenter = new WithdrawListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =
                inflater.inflate(R.layout.fragment_withdraw, container, false);
        ButterKnife.bind(this, view);
        // A new view has a new stub: the empty view inflated for an earlier view is dropped.
        emptyView = null;
        // Must run after binding, because it uses the bound RecyclerView and stub.
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribe before the request so its result has somewhere to arrive.
        presenter.subscribe();
        // Page 1 is requested on every start, so returning to this screen reloads the first page.
        presenter.getWithdraw(1);
    }

    @Override
    public void onStop() {
        // Unsubscribed before super.onStop so no results reach a stopped view.
        presenter.unSubscribe();
        super.onStop();
    }

    private void initView(){
        listWithdraw.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        listWithdraw.addItemDecoration(new RecyclerViewItemDecoration(getActivity(),LinearLayoutManager.VERTICAL));
        adapter = new WithdrawAdapter(getActivity(),datas);
        listWithdraw.setAdapter(adapter);

        // Decides list or empty view for the initial state.
        if (adapter.getItemCount()==0) showEmpty();else hideEmpty();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onWithdrawInteraction(uri);
        }
    }

    /**
     * Hides the list; inflates the stub the first time, afterwards just shows the inflated view
     * again.
     */
    private void showEmpty(){
        listWithdraw.setVisibility(View.GONE);
        if (emptyView == null)
            emptyView = stubEmpty.inflate();
        else emptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmpty(){
        listWithdraw.setVisibility(View.VISIBLE);
        if (emptyView!=null)
            emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, otherwise attaching fails with a RuntimeException.
        if (context instanceof OnWithdrawInteractionListener) {
            mListener = (OnWithdrawInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so onButtonPressed then does nothing.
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

    }

    @Override
    public void invalid() {

    }

    @Override
    public void navigate() {

    }

    @Override
    public void showData(List<Withdrawal> data) {
        // Replaces the adapter contents, then re-checks emptiness against the new count.
        adapter.setData(data);
        if (adapter.getItemCount() == 0) showEmpty();else hideEmpty();
    }

    @Override
    public void addData(List<Withdrawal> data, Page page) {
        // Appends to the adapter; an empty page leaves the view unchanged unless the list was
        // already empty.
        adapter.addData(data);
        if (adapter.getItemCount() == 0) showEmpty();else hideEmpty();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnWithdrawInteractionListener {
        // TODO: Update argument type and name
        void onWithdrawInteraction(Uri uri);
    }
}
