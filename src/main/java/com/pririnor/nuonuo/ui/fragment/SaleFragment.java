/*
 * Lists special offers in a pull-to-refresh list that loads more pages as the user scrolls, with
 * an empty placeholder and a search stub. A SalePresenter created in onCreate reports through
 * SalesView. showData replaces the rows, addData appends them and records their page, and
 * showProgress and hideProgress drive the refresh spinner. city and keywords hold the query that
 * load, bottom-of-list paging and refresh use; getSalesRemote and reset change it. Each onStart
 * subscribes and calls getSales, and onStop unsubscribes.
 */
package com.pririnor.nuonuo.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.SpecialOffer;
import com.pririnor.nuonuo.presenter.ISalePresenter;
import com.pririnor.nuonuo.presenter.impl.SalePresenter;
import com.pririnor.nuonuo.tools.OnRcvScrollListener;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.activity.MainActivity;
import com.pririnor.nuonuo.ui.adapter.SaleAdapter;
import com.pririnor.nuonuo.ui.interfaces.SalesView;

import java.util.ArrayList;
import java.util.List;

public class SaleFragment extends Fragment implements SalesView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.listSale)
    RecyclerView listSale;
    @BindView(R.id.refreshSale)
    SwipeRefreshLayout refreshSale;
    @BindView(R.id.stubEmpty)
    ViewStub stubEmpty;
    @BindView(R.id.stubSearch)
    ViewStub stubSearch;

    private View emptyView;
    private View searchView;
    private SaleAdapter adapter;

    private List<SpecialOffer> datas=new ArrayList<>();

    private String mParam1;
    private String mParam2;
    /**
     * This is the last page reported by addData; null means no page has arrived since the fragment
     * was created or last refreshed.
     */
    private Page page;
    /**
     * The first city is read from PreferencesUtil when the fragment object is built; reset later
     * takes it from MainActivity instead.
     */
    private String city=PreferencesUtil.getInstance().getCity();
    /**
     * "$" is the default that reset restores; getSalesRemote replaces it only with a non-empty
     * value.
     */
    private String keywords="$";
    private ISalePresenter presenter;

    private SaleInteractionListener mListener;

    public static SaleFragment newInstance(String param1, String param2) {
        SaleFragment fragment = new SaleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public SaleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        presenter=new SalePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.fragment_sale, container, false);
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
        presenter.getSales();
    }

    @Override
    public void onStop() {
        presenter.unSubscribe();
        super.onStop();
    }

    private void showEmpty(){
        listSale.setVisibility(View.GONE);
        if(emptyView==null){
            emptyView= stubEmpty.inflate();
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmpty(){
        listSale.setVisibility(View.VISIBLE);
        if(emptyView!=null)emptyView.setVisibility(View.GONE);
    }

    private void showSearchView(){
        listSale.setVisibility(View.GONE);
        // Same one-time inflate pattern as the placeholder: searchView caches the inflated
        // stubSearch, so later calls only change its visibility.
        if(searchView==null){
            searchView= stubSearch.inflate();
        }else  {
            searchView.setVisibility(View.VISIBLE);
        }
    }

    private void hideSearchView(){
        listSale.setVisibility(View.VISIBLE);
        if(searchView!=null)searchView.setVisibility(View.GONE);
    }

    public void onButtonPressed() {
        if (mListener != null) {
            mListener.onSaleInteraction();
        }
    }

    private void initView(){
        listSale.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        adapter=new SaleAdapter(getActivity(),datas);
        listSale.setAdapter(adapter);
        listSale.addOnScrollListener(new OnRcvScrollListener(){
            @Override
            public void onBottom() {
                super.onBottom();
                // With no page recorded, reaching the bottom asks for page 2, the one after load's
                // page 1; once addData has stored a page with index 3, the next bottom reach asks
                // for page 4.
                if(page==null){
                    presenter.getSalesRemote(city,keywords, 2);
                }else {
                    presenter.getSalesRemote(city,keywords, page.getIndex() + 1);
                }
            }
        });
        if(adapter.getItemCount()==0)showEmpty();else hideEmpty();

        refreshSale.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh order: reset restores city and the default keywords, load requests page
                // 1 with them, the host is notified, and page is cleared so the next bottom scroll
                // starts again at page 2.
                reset();
                load();
                onButtonPressed();
                page=null;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without SaleInteractionListener makes attaching throw.
        if (context instanceof SaleInteractionListener) {
            mListener = (SaleInteractionListener) context;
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

    /**
     * city is always stored, but keywords only when non-empty; the search itself gets the
     * arguments as passed. Later bottom-of-list requests use the stored values, so a call with
     * empty keywords leaves paging on the earlier keywords.
     */
    public void getSalesRemote(String city,String keywords,int page) {
        this.city=city;
        if(!TextUtils.isEmpty(keywords))this.keywords=keywords;
        presenter.search(city, keywords, page);
    }

    @Override
    public void showData(List<SpecialOffer> datas) {
        adapter.setDatas(datas);
        if(adapter.getItemCount()==0)showEmpty();else hideEmpty();
    }

    @Override
    public void addData(List<SpecialOffer> datas,Page page) {
        adapter.addDatas(datas);
        // The page is kept so the scroll listener can request the one after it.
        this.page=page;
        if(adapter.getItemCount()==0)showEmpty();else hideEmpty();
    }

    @Override
    public void load() {
        presenter.getSalesRemote(city,keywords, 1);
    }

    @Override
    public void showProgress() {
        // Progress maps onto the swipe-refresh spinner, so any presenter work shows the pull
        // indicator.
        refreshSale.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        refreshSale.setRefreshing(false);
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

    public interface SaleInteractionListener {
        void onSaleInteraction();
    }

    private void reset(){
        // city is refreshed only while an activity is attached; the casts require that activity to
        // be a MainActivity, whose search is then cleared.
        if(getActivity()!=null)city=((MainActivity)getActivity()).getCity();
        keywords="$";
        ((MainActivity) getActivity()).clearSearch();
    }
}
