/*
 * Shows a scrolling list of doctors loaded through a presenter, with a filter bar and
 * pull-to-refresh that change the query. The query lives in the fields city, keywords, projectId,
 * title and comment, where "$" and -1 are the values held when nothing is set, and page records
 * the last page appended. onCreate builds the presenter; onCreateView binds the views and wires up
 * the list, filter menus and listeners; onStart subscribes and asks for data; onStop unsubscribes.
 * The presenter answers through showData, which replaces the list, and addData, which appends to
 * it; both switch between the list and an empty placeholder. Filter choices and getDoctorRemote
 * restart from page 1, and reaching the bottom of the list asks for the next page.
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
import com.pririnor.nuonuo.custom.FilterBar;
import com.pririnor.nuonuo.model.beans.FilterProject;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Doctor;
import com.pririnor.nuonuo.presenter.IDoctorPresenter;
import com.pririnor.nuonuo.presenter.impl.DoctorPresenter;
import com.pririnor.nuonuo.tools.OnRcvScrollListener;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.activity.MainActivity;
import com.pririnor.nuonuo.ui.adapter.DoctorAdapter;
import com.pririnor.nuonuo.ui.adapter.FilterListAdapter;
import com.pririnor.nuonuo.ui.adapter.FilterOtherAdapter;
import com.pririnor.nuonuo.ui.adapter.FilterProjectAdapter;
import com.pririnor.nuonuo.ui.interfaces.DoctorView;

import java.util.ArrayList;
import java.util.List;

public class DoctorFragment extends Fragment implements DoctorView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.listDoctor)
    RecyclerView listDoctor;
    @BindView(R.id.refreshDoctor)
    SwipeRefreshLayout refreshDoctor;
    @BindView(R.id.customFilterBar)
    FilterBar customFilterBar;
    @BindView(R.id.stubEmpty)
    ViewStub stubEmpty;
    @BindView(R.id.stubSearch)
    ViewStub stubSearch;

    /**
     * Null until addData stores a page. While null, the next bottom-of-list load asks for page 2,
     * on the assumption that page 1 is already shown.
     */
    private Page page;

    private DoctorAdapter adapter;
    /**
     * Only the initial list handed to the adapter; later results reach the adapter through setData
     * and addData.
     */
    private List<Doctor> doctors = new ArrayList<>();
    private String mParam1;
    private String mParam2;

    private DoctorInteractionListener mListener;
    private IDoctorPresenter presenter;

    FilterProjectAdapter parentAdapter;//项目父列表Adapter
    FilterProjectAdapter childAdapter;//项目组合子列表Adapter
    FilterListAdapter multiAdapter;//项目组合列表Adapter
    FilterListAdapter levelAdapter;//职称Adapter
    FilterListAdapter commentAdapter;//评分Adapter
    List<FilterListAdapter> adapters;//AdapterList

    /**
     * Read from preferences when the fragment object is built; reset and getDoctorRemote overwrite
     * it later.
     */
    private String city = PreferencesUtil.getInstance().getCity();
    /**
     * "$" is what keywords, title and comment return to in reset and when their filter is cleared.
     */
    private String keywords = "$";
    /**
     * -1 is projectId when no project is chosen; load always sends -1 whatever this field holds.
     */
    private int projectId = -1;
    private String title = "$";
    private String comment = "$";
    /**
     * Both views stay null until their stub is first inflated, because a ViewStub inflates only
     * once.
     */
    private View emptyView;
    private View searchView;

    public DoctorFragment() {
    }

    /**
     * Puts every query field back to its default, taking the city from the host activity. The
     * unconditional cast means the host must be a MainActivity.
     */
    private void reset() {
        if (getActivity() != null)
            city = ((MainActivity) getActivity()).getCity();
        keywords = "$";
        title = "$";
        comment = "$";
        projectId = -1;
        ((MainActivity) getActivity()).clearSearch();
    }

    /**
     * The two strings travel in the arguments Bundle, which the framework keeps when it re-creates
     * the fragment, and onCreate reads them back.
     */
    public static DoctorFragment newInstance(String param1, String param2) {
        DoctorFragment fragment = new DoctorFragment();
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
        // Created once per fragment instance, before any view exists, so the lifecycle methods and
        // the view listeners all share one presenter.
        presenter = new DoctorPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_doctor, container, false);
        // Must run before initView, which uses the bound fields.
        ButterKnife.bind(this, view);
        // A new view has a new stub: the empty view inflated for an earlier view is dropped.
        emptyView = null;
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing before getDoctor lets the presenter deliver the results; onStop undoes this,
        // so each visible period has its own subscription.
        presenter.subscribe();
        presenter.getDoctor();
    }

    @Override
    public void onStop() {
        presenter.unSubscribe();
        super.onStop();
    }

    /**
     * Hides the list. The first call inflates the stub, which replaces it in the layout; later
     * calls only make the kept view visible again.
     */
    private void showEmpty(){
        listDoctor.setVisibility(View.GONE);
        if (emptyView == null){
            emptyView = stubEmpty.inflate();
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
    }
    private void hideEmpty(){
        listDoctor.setVisibility(View.VISIBLE);
        if (emptyView != null){
            emptyView.setVisibility(View.GONE);
        }
    }
    /**
     * Same pattern as showEmpty, using the search stub and searchView.
     */
    private void showSearchView(){
        listDoctor.setVisibility(View.GONE);
        if(searchView == null){
            searchView = stubSearch.inflate();
        }else{
            searchView.setVisibility(View.VISIBLE);
        }
    }

    private void hideSearchView(){
        listDoctor.setVisibility(View.VISIBLE);
        if (searchView != null){
            searchView.setVisibility(View.GONE);
        }
    }

    private void initView() {
        listDoctor.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new DoctorAdapter(getActivity(), doctors);
        listDoctor.setAdapter(adapter);
        // Loads more using the current filters. With no stored page it requests page 2; otherwise
        // it requests the page after the stored one. For example, a stored index of 3 requests
        // page 4.
        listDoctor.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();
                if (page == null) {
                    presenter.getDoctorRemote(city, keywords, projectId, title, comment, 2);
                } else {
                    presenter.getDoctorRemote(city, keywords, projectId, title, comment, page.getIndex() + 1);
                }
            }
        });
        // The adapter starts on the shared list, so a fresh view with no doctors yet shows the
        // placeholder right away.
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            hideEmpty();
        }
        //Filter Menu
        adapters = new ArrayList<>();
        //项目List适配器
        multiAdapter = new FilterListAdapter();
        // The project menu is the multi-column one: it pairs a parent project list with a child
        // list, and the child starts with no data.
        multiAdapter.filterMenuType = FilterListAdapter.MULTI_COLUMN;
        //父List适配器
        parentAdapter = new FilterProjectAdapter(getActivity(),
                DataManager.getProjects(), R.color.colorBackgroundSecondary1, R.color.colorBackgroundSecondary2);
        //子List适配器
        childAdapter = new FilterProjectAdapter(getActivity(), null,
                R.color.colorBackgroundSecondary2, R.color.colorBackgroundSecondary1);
        multiAdapter.parentAdapter = parentAdapter;
        multiAdapter.childAdapter = childAdapter;
        //职称List适配器
        levelAdapter = new FilterListAdapter();
        levelAdapter.parentAdapter =
                new FilterOtherAdapter(getActivity(), DataManager.getLevels());
        //评论List适配器
        commentAdapter = new FilterListAdapter();
        commentAdapter.parentAdapter =
                new FilterOtherAdapter(getActivity(), DataManager.getComments());
        //添加进AdapterList
        adapters.add(multiAdapter);
        adapters.add(levelAdapter);
        adapters.add(commentAdapter);
        // Default menu titles, in the same order as the adapters.
        final List<String> titles = new ArrayList<>();
        titles.add("全部项目");
        titles.add("全部职称");
        titles.add("全部评价");
        //设置列表
        customFilterBar.setFilterItems(adapters, titles);
        // tag identifies the menu and item is the chosen entry, or null when it is cleared. Only
        // the field for that menu changes; for example, choosing a title entry under tag 1 sets
        // title and keeps projectId as it was.
        customFilterBar.setOnFilterMenusSelectedListener((item, tag) -> {
            if (tag == 0) {
                if (item != null) {
                    FilterProject project = (FilterProject) item;
                    projectId = project.getProjectId();
                } else {
                    projectId = -1;
                }
            } else if (tag == 1) {
                if (item != null) {
                    title = (String) item;
                } else {
                    title = "$";
                }
            } else if (tag == 2) {
                if (item != null) {
                    comment = (String) item;
                } else {
                    comment = "$";
                }
            }
            // Cleared so that paging after a new filter counts again from page 1.
            page = null;
            presenter.select(city, keywords, projectId, title, comment, 1);
        });
        // Pull-to-refresh resets the query, reloads page 1, closes any open filter menu and clears
        // page. The menus are then re-set with the default titles so the bar no longer shows the
        // old choices.
        refreshDoctor.setOnRefreshListener(() -> {
            reset();
            load();
            onBackPressed();
            page = null;
            customFilterBar.setFilterItems(adapters, titles);
        });
    }

    public void onButtonPressed() {
        if (mListener != null) {
            mListener.onDoctorInteraction();
        }
    }

    /**
     * Returns what the filter bar reports for the back press; callers can use this to tell whether
     * the press was handled.
     */
    public boolean onBackPressed() {
        return customFilterBar.onPressBack();
    }

    /**
     * Called from outside to run a search. Empty or null keywords leave the previous keywords in
     * place instead of clearing them; page is cleared and page 1 is selected.
     */
    public void getDoctorRemote(String city, String keywords) {
        this.city = city;
        if (!TextUtils.isEmpty(keywords))this.keywords = keywords;
        page = null;
        presenter.select(this.city, this.keywords, projectId, title, comment, 1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws, so mListener is always
        // set between onAttach and onDetach.
        if (context instanceof DoctorInteractionListener) {
            mListener = (DoctorInteractionListener) context;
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
     * Replaces the adapter's contents, then picks the list or the placeholder by the resulting
     * count.
     */
    @Override
    public void showData(List<Doctor> doctors) {
        this.adapter.setData(doctors);
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    @Override
    public void addData(List<Doctor> doctors, Page page) {
        this.adapter.addData(doctors);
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

    /**
     * Stops the pull-to-refresh spinner once a load finishes.
     */
    @Override
    public void hideProgress() {
        refreshDoctor.setRefreshing(false);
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
     * Reloads page 1 with the current city, keywords, title and comment but with projectId forced
     * to -1.
     */
    @Override
    public void load() {
        presenter.getDoctorRemote(city, keywords, -1, title, comment, 1);
    }

    public interface DoctorInteractionListener {
        void onDoctorInteraction();
    }
}
