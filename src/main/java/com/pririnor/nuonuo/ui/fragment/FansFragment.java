/*
 * Shows a list of users (BasicUserObject) whose rows can follow or unfollow, loaded through a
 * presenter. onCreate builds the presenter; onCreateView binds the views, sets up the list, wires
 * the row follow actions to the presenter and shows the empty placeholder if needed; onStart
 * subscribes and asks for page 1. The presenter answers through the ContactView methods: showData
 * replaces the list and addData appends to it and stores the page. Both then switch between the
 * list and the placeholder.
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
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.BasicUserObject;
import com.pririnor.nuonuo.presenter.IFansPresenter;
import com.pririnor.nuonuo.presenter.impl.FansPresenter;
import com.pririnor.nuonuo.tools.RecyclerViewItemDecoration;
import com.pririnor.nuonuo.ui.adapter.FansAdapter;
import com.pririnor.nuonuo.ui.interfaces.ContactView;

import java.util.ArrayList;
import java.util.List;

public class FansFragment extends Fragment implements ContactView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.listFans)
    RecyclerView listFans;
    @BindView(R.id.stubEmpty)
    ViewStub stubEmpty;

    /**
     * Null until the stub is first inflated, since a ViewStub inflates only once; onCreateView
     * resets it for each new view.
     */
    private View emptyView;
    private FansAdapter adapter;
    /**
     * Only the initial list handed to the adapter; later results reach the adapter through setData
     * and addData.
     */
    private List<BasicUserObject> data = new ArrayList<>();
    private String mParam1;
    private String mParam2;
    private OnFansInteractionListener mListener;
    private IFansPresenter presenter;
    private Page page;

    public FansFragment() {
    }

    public static FansFragment newInstance(String param1, String param2) {
        FansFragment fragment = new FansFragment();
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
        // Created once per fragment instance, before the view exists, so the row listeners and
        // onStart share one presenter.
        presenter = new FansPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fans, container, false);
        ButterKnife.bind(this, view);
        // A new view has a new stub: the empty view inflated for an earlier view is dropped.
        emptyView = null;
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.subscribe();
        // Each start requests page 1 again, so returning to the fragment reloads the first page.
        presenter.getFans(1);
    }

    /**
     * Hides the list. The first call inflates the stub; later calls only make the kept view
     * visible again.
     */
    private void showEmpty(){
        listFans.setVisibility(View.GONE);
        if (emptyView == null){
            emptyView = stubEmpty.inflate();
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmpty(){
        listFans.setVisibility(View.VISIBLE);
        if(emptyView != null){
            emptyView.setVisibility(View.GONE);
        }
    }

    private void initView() {
        listFans.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listFans.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        adapter = new FansAdapter(getActivity(), data);
        // Row buttons pass only the user id; the presenter does the follow or unfollow.
        adapter.setFollowListener(new FansAdapter.FollowListener() {
            @Override
            public void follow(String userId) {
                presenter.follow(userId);
            }
            @Override
            public void unFollow(String userId) {
                presenter.unFollow(userId);
            }
        });
        listFans.setAdapter(adapter);
        // The adapter starts on an empty list, so a fresh view shows the placeholder until data
        // arrives.
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFansInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws, so mListener is set
        // between onAttach and onDetach.
        if (context instanceof OnFansInteractionListener) {
            mListener = (OnFansInteractionListener) context;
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
    public void showData(List<BasicUserObject> datas) {
        adapter.setData(datas);
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    @Override
    public void addData(List<BasicUserObject> datas, Page page) {
        adapter.addData(datas);
        this.page = page;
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
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void invalid() {

    }

    @Override
    public void navigate() {

    }

    public interface OnFansInteractionListener {
        void onFansInteraction(Uri uri);
    }
}
