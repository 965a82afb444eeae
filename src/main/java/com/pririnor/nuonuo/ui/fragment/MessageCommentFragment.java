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
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.PushBean;
import com.pririnor.nuonuo.tools.RecyclerViewItemDecoration;
import com.pririnor.nuonuo.ui.adapter.MessageCommentAdapter;

import io.realm.Realm;

import java.util.List;

/**
 * Lists stored push messages of subtype 10 from Realm and marks every listed message read when the
 * fragment stops. The host activity must implement OnCommentMessageInteractionListener.
 */
public class MessageCommentFragment extends Fragment {

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.listMessageComment)
    RecyclerView listMessageComment;
    @BindView(R.id.stubEmpty)
    ViewStub stubEmpty;
    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    private View replaceView;

    private OnCommentMessageInteractionListener mListener;
    private Realm realm;
    private MessageCommentAdapter adapter;
    private List<PushBean> datas;

    public MessageCommentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MessageCommentFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static MessageCommentFragment newInstance(String param1, String param2) {
        MessageCommentFragment fragment = new MessageCommentFragment();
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_message_comment, container, false);
        ButterKnife.bind(this, view);
        // A new view has a new stub: the empty view inflated for an earlier view is dropped.
        replaceView = null;
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A Realm instance is opened on every start and closed in onStop, so the query results are
        // only valid between the two.
        realm = RealmWrapper.realm();
        // subtype 10: comment messages
        datas = realm.where(PushBean.class).equalTo("subtype", 10).findAll();
        adapter.setData(datas);
        if (adapter.getItemCount() == 0) {
            showReplaceView();
        } else {
            hideReplaceView();
        }
    }

    @Override
    public void onStop() {
        // Marking happens in a write transaction before realm.close below, while the managed
        // objects are still valid. A list that is null or empty is skipped.
        if (datas != null && datas.size() != 0) {
            realm.beginTransaction();
            for (PushBean bean : datas) {
                bean.setRead(true);
            }
            realm.commitTransaction();
            // Redraws the rows so they show their new read state.
            adapter.notifyDataSetChanged();
        }
        realm.close();
        super.onStop();
    }

    private void initView() {
        listMessageComment.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listMessageComment.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // On first creation datas is still null here, since it is assigned only in onStart.
        // onStart later hands the adapter the query results.
        adapter = new MessageCommentAdapter(getActivity(), datas);
        listMessageComment.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            showReplaceView();
        } else {
            hideReplaceView();
        }
    }

    /**
     * The stub is inflated on first use and only toggled afterwards, as a ViewStub inflates once.
     */
    private void showReplaceView() {
        listMessageComment.setVisibility(View.GONE);
        if (replaceView == null) {
            replaceView = stubEmpty.inflate();
        } else {
            replaceView.setVisibility(View.VISIBLE);
        }
    }

    private void hideReplaceView() {
        listMessageComment.setVisibility(View.VISIBLE);
        if (replaceView != null) {
            replaceView.setVisibility(View.GONE);
        }
    }

    // TODO: Rename method, update argument and hook method into UI event
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onCommentMessageInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host without the listener throws.
        if (context instanceof OnCommentMessageInteractionListener) {
            mListener = (OnCommentMessageInteractionListener) context;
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

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnCommentMessageInteractionListener {
        // TODO: Update argument type and name
        void onCommentMessageInteraction(Uri uri);
    }
}
