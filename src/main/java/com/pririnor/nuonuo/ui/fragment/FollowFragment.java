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
import com.pririnor.nuonuo.presenter.IFollowPresenter;
import com.pririnor.nuonuo.presenter.impl.FollowPresenter;
import com.pririnor.nuonuo.tools.RecyclerViewItemDecoration;
import com.pririnor.nuonuo.ui.adapter.FollowAdapter;
import com.pririnor.nuonuo.ui.interfaces.ContactView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the followed users that IFollowPresenter delivers through the ContactView callbacks. A
 * stub empty view replaces the list whenever the adapter holds no items. The host activity must
 * implement OnFollowInteractionListener.
 */
public class FollowFragment extends Fragment implements ContactView {

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.listFollow)
    RecyclerView listFollow;
    @BindView(R.id.stubEmpty)
    ViewStub stubEmpty;
    private View emptyView;
    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private OnFollowInteractionListener mListener;
    private FollowAdapter adapter;
    private List<BasicUserObject> data = new ArrayList<>();
    private Page page;
    private IFollowPresenter presenter;

    public FollowFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FollowFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static FollowFragment newInstance(String param1, String param2) {
        FollowFragment fragment = new FollowFragment();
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
        // Created in onCreate so it already exists when initView wires the follow buttons and when
        // onStart asks for data.
        presenter = new FollowPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_follow, container, false);
        ButterKnife.bind(this, view);
        // A new view has a new stub: the empty view inflated for an earlier view is dropped.
        emptyView = null;
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribe before requesting page 1 so the reply has a view to reach. Page 1 is requested
        // again on every start.
        presenter.subscribe();
        presenter.getFollow(1);
    }

    @Override
    public void onStop() {
        // Unsubscribe before super.onStop, mirroring the subscribe in onStart.
        presenter.unSubscribe();
        super.onStop();
    }

    /**
     * A ViewStub can be inflated only once, so the inflated view is kept and later calls only
     * toggle its visibility.
     */
    private void showEmpty() {
        listFollow.setVisibility(View.GONE);
        if (emptyView == null) {
            emptyView = stubEmpty.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmpty() {
        listFollow.setVisibility(View.VISIBLE);
        // Until the stub has been inflated there is no empty view to hide.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs from onCreateView after ButterKnife.bind, since it needs the bound views. The adapter
     * wraps the field data, which is empty on first creation, so the empty view shows until the
     * presenter answers.
     */
    private void initView() {
        listFollow.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listFollow.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        adapter = new FollowAdapter(getActivity(), data);
        adapter.setFollowListener(new FollowAdapter.FollowListener() {
            @Override
            public void follow(String userId) {
                presenter.follow(userId);
            }

            @Override
            public void unFollow(String userId) {
                presenter.unFollow(userId);
            }
        });
        listFollow.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    // TODO: Rename method, update argument and hook method into UI event
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFollowInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws, so the mismatch
        // surfaces at attach time.
        if (context instanceof OnFollowInteractionListener) {
            mListener = (OnFollowInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so onButtonPressed does nothing after detach.
        mListener = null;
    }

    @Override
    public void showData(List<BasicUserObject> datas) {
        // Replaces the whole list, while addData appends. Both recheck the empty state afterwards.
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
        // Keeps the page that arrived with the appended items.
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

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFollowInteractionListener {
        // TODO: Update argument type and name
        void onFollowInteraction(Uri uri);
    }
}
