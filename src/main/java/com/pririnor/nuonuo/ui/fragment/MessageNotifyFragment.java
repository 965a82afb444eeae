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
import com.pririnor.nuonuo.ui.adapter.MessageNotifyAdapter;

import io.realm.Realm;

import java.util.List;

/**
 * Lists stored push messages of subtypes 11, 12 and 13 from Realm and marks every listed one read
 * when the fragment stops. The host activity must implement OnNotifyMessageInteractionListener.
 */
public class MessageNotifyFragment extends Fragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.listMessageNotify)
    RecyclerView listMessageNotify;
    @BindView(R.id.stubEmpty)
    ViewStub stubEmpty;
    private View replaceView;
    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private OnNotifyMessageInteractionListener mListener;
    private Realm realm;
    private MessageNotifyAdapter adapter;
    private List<PushBean> datas;

    public MessageNotifyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MessageNotifyFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static MessageNotifyFragment newInstance(String param1, String param2) {
        MessageNotifyFragment fragment = new MessageNotifyFragment();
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
        View view = inflater.inflate(R.layout.fragment_message_notify, container, false);
        ButterKnife.bind(this, view);
        // A new view has a new stub: the empty view inflated for an earlier view is dropped.
        replaceView = null;
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A Realm instance is opened on every start and closed in onStop, giving one instance per
        // visible period.
        realm = RealmWrapper.realm();
        // subtypes 11, 12 and 13: notification messages
        datas = realm.where(PushBean.class)
                .equalTo("subtype", 11).or()
                .equalTo("subtype", 12).or()
                .equalTo("subtype", 13).findAll();
        adapter.setData(datas);
        if (adapter.getItemCount() == 0) {
            showReplaceView();
        } else {
            hideReplaceView();
        }
    }

    @Override
    public void onStop() {
        // Skipped when nothing was loaded or the query matched nothing. The marks are written in
        // one transaction; notifyDataSetChanged then redraws the rows with their new read state.
        if (datas != null && datas.size() != 0) {
            realm.beginTransaction();
            for (PushBean bean : datas) {
                bean.setRead(true);
            }
            realm.commitTransaction();
            adapter.notifyDataSetChanged();
        }
        realm.close();
        super.onStop();
    }

    private void initView() {
        listMessageNotify.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listMessageNotify.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // On first creation datas is still null here, since onStart assigns it later.
        adapter = new MessageNotifyAdapter(getActivity(), datas);
        listMessageNotify.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            showReplaceView();
        } else {
            hideReplaceView();
        }
    }

    /**
     * The stub is inflated once on first use, and later calls only toggle the kept view.
     */
    private void showReplaceView() {
        listMessageNotify.setVisibility(View.GONE);
        if (replaceView == null) {
            replaceView = stubEmpty.inflate();
        } else {
            replaceView.setVisibility(View.VISIBLE);
        }
    }

    private void hideReplaceView() {
        listMessageNotify.setVisibility(View.VISIBLE);
        if (replaceView != null) {
            replaceView.setVisibility(View.GONE);
        }
    }

    // TODO: Rename method, update argument and hook method into UI event
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onNotifyMessageInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host without the listener throws.
        if (context instanceof OnNotifyMessageInteractionListener) {
            mListener = (OnNotifyMessageInteractionListener) context;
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
    public interface OnNotifyMessageInteractionListener {
        // TODO: Update argument type and name
        void onNotifyMessageInteraction(Uri uri);
    }
}
