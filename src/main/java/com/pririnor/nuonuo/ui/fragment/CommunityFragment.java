/*
 * Shows a pull-to-refresh list of community posts, with a header of auto-scrolling banners and up
 * to four fixed ad images, and an empty view whenever the adapter holds no posts. Each start
 * subscribes the presenter and asks for page 1, and reaching the list bottom asks for the next
 * page, tracked in page. The presenter answers through the CommunityView callbacks: showData
 * replaces the rows, addData appends rows and records the page, and initHeader builds the banner
 * header. city and keywords are the filter sent with every request, and "$" is sent when a filter
 * is empty. The hosting context must implement CommunityInteractionListener.
 */
package com.pririnor.nuonuo.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.AutoScrollViewPager;
import com.pririnor.nuonuo.custom.WrapContentLinearLayoutManager;
import com.pririnor.nuonuo.model.beans.BannerBean;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.model.net.NUrls;
import com.pririnor.nuonuo.presenter.ICommunityPresenter;
import com.pririnor.nuonuo.presenter.impl.CommunityPresenter;
import com.pririnor.nuonuo.tools.OnRcvScrollListener;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.activity.DoctorDetailActivity;
import com.pririnor.nuonuo.ui.activity.MainActivity;
import com.pririnor.nuonuo.ui.activity.SaleDetailActivity;
import com.pririnor.nuonuo.ui.activity.WebActivity;
import com.pririnor.nuonuo.ui.adapter.CommunityAdapter;
import com.pririnor.nuonuo.ui.interfaces.CommunityView;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends Fragment implements CommunityView {
    @BindView(R.id.listCommunity)
    RecyclerView listCommunity;
    @BindView(R.id.stubEmpty)
    ViewStub stubEmpty;
    @BindView(R.id.refreshPost)
    SwipeRefreshLayout refreshPost;

    /**
     * Inflated from stubEmpty by the first showEmpty, then only shown or hidden; null means the
     * stub of the current view has not been inflated yet.
     */
    private View emptyView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private CommunityInteractionListener mListener;
    private CommunityAdapter adapter;
    /**
     * Last page reported by addData; null means the next bottom-of-list request asks for page 2.
     */
    private Page page;
    private List<Post> datas = new ArrayList<>();

    private ICommunityPresenter presenter;
    /**
     * Read from preferences when the fragment is constructed; reset and getPostRemote replace it
     * later.
     */
    private String city = PreferencesUtil.getInstance().getCity();
    /**
     * "$" is the value sent for the keyword when no keyword is set.
     */
    private String keywords = "$";

    /**
     * Banners with priority 0 go to the scrolling pager; every other priority goes to ads, which
     * fill the fixed image slots.
     */
    private List<BannerBean> banners = new ArrayList<>();
    private List<BannerBean> ads = new ArrayList<>();
    private List<View> dots;
    private List<ImageView> imageViews;
    private int currentPosition;
    /**
     * On click, {postId} is replaced with the banner's reference id.
     */
    private static final String postUrl = NUrls.BASE_H5_URL + "post/{postId}?client=app";

    /**
     * Restores the default filter: the city from the hosting MainActivity, no keyword, and a
     * cleared search in that activity.
     */
    private void reset(){
        if(getActivity()!=null){
            city = ((MainActivity) getActivity()).getCity();
        }
        keywords = "$";
        ((MainActivity) getActivity()).clearSearch();
    }

    public CommunityFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments are stored in a bundle and read back in onCreate.
     */
    public static CommunityFragment newInstance(String param1, String param2) {
        CommunityFragment fragment = new CommunityFragment();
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
        // Created once per fragment instance, so it outlives view recreation between onDestroyView
        // and onCreateView.
        presenter = new CommunityPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community, container, false);
        ButterKnife.bind(this, view);
        // A new view has a new stub: the empty view inflated for an earlier view is dropped.
        emptyView = null;
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("community", "on start");
        // Subscribes on every start, matched by unSubscribe in onStop; the post requests follow
        // it.
        presenter.subscribe();
        presenter.getPost();
        load();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("community", "on resume");
        // Banners are fetched only while the adapter has no header; initHeader always sets one, so
        // coming back to the fragment does not rebuild it.
        if (adapter.getHeaderView() == null)
            presenter.getBannerRemote();
        if (adapter.isEmpty()) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    @Override
    public void onStop() {
        Log.e("community", "on stop");
        presenter.unSubscribe();
        super.onStop();
    }

    /**
     * A ViewStub can be inflated only once, so later calls just make the inflated view visible
     * again.
     */
    private void showEmpty() {
        listCommunity.setVisibility(View.GONE);
        if (emptyView == null) {
            emptyView = stubEmpty.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmpty() {
        listCommunity.setVisibility(View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Notifies the host; does nothing while the fragment is detached, since onDetach clears the
     * listener.
     */
    public void init() {
        if (mListener != null) {
            mListener.onCommunityInteraction();
        }
    }

    private void initView() {
        // A pull resets the filter, reloads page 1, refetches banners and notifies the host, in
        // that order.
        refreshPost.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing page makes the next bottom-of-list request ask for page 2 again, as
                // load() does.
                reset();
                load();
                presenter.getBannerRemote();
                init();
                page = null;
            }
        });
        listCommunity.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter receives the datas list as its initial rows.
        adapter = new CommunityAdapter(getActivity(), datas);
        listCommunity.setAdapter(adapter);
        listCommunity.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();
                // Page 1 comes from load, so without a recorded page the next one is 2; after
                // addData reports page index 3, the next request asks for 4.
                if (page == null) {
                    presenter.getPostRemote(city, keywords, 2);
                } else {
                    presenter.getPostRemote(city, keywords, page.getIndex() + 1);
                }
            }
        });

        if (adapter.isEmpty()) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    /**
     * Splits the banners by priority and builds a new header view. For example, priorities 0, 0, 2
     * and 5 give two pager images; iv2 gets the priority-2 ad, while the priority-5 ad lands in
     * ads but matches no slot.
     */
    @Override
    public void initHeader(final List<BannerBean> bannerList) {
        banners.clear();
        ads.clear();
        for (BannerBean banner : bannerList) {
            if (banner.getPriority() == 0) {
                banners.add(banner);
            } else {
                ads.add(banner);
            }
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.community_header, listCommunity, false);
        AutoScrollViewPager pager = view.findViewById(R.id.pagerCommunity);
        LinearLayout linIndicator = view.findViewById(R.id.linIndicator);
        ImageView iv1 = view.findViewById(R.id.imgBanner1);
        ImageView iv2 = view.findViewById(R.id.imgBanner2);
        ImageView iv3 = view.findViewById(R.id.imgBanner3);
        ImageView iv4 = view.findViewById(R.id.imgBanner4);

        // A slot with no ad of its priority gets no image load and no click listener here.
        for (final BannerBean b : ads) {
            if (b.getPriority() == 1) {
                Glide.with(this).load(b.getImage()).into(iv1);
                setOnClickListener(iv1, b);
            }
            if (b.getPriority() == 2) {
                Glide.with(this).load(b.getImage()).into(iv2);
                setOnClickListener(iv2, b);
            }
            if (b.getPriority() == 3) {
                Glide.with(this).load(b.getImage()).into(iv3);
                setOnClickListener(iv3, b);
            }
            if (b.getPriority() == 4) {
                Glide.with(this).load(b.getImage()).into(iv4);
                setOnClickListener(iv4, b);
            }
        }
        // One ImageView per pager banner; the pager adapter reuses these same views for every
        // page.
        imageViews = new ArrayList<>();
        imageViews.clear();
        for (int i = 0; i < banners.size(); i++) {
            ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getActivity()).load(banners.get(i).getImage()).into(iv);
            imageViews.add(iv);
        }
        dots = new ArrayList<>();
        dots.clear();
        linIndicator.removeAllViews();
        // One indicator dot per pager banner, 16 by 16 pixels with 8-pixel side margins; the first
        // is focused to match the starting item.
        for (int i = 0; i < banners.size(); i++) {
            ImageView v = new ImageView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(16, 16);
            lp.leftMargin = 8;
            lp.rightMargin = 8;
            v.setLayoutParams(lp);
            dots.add(v);
            if (i == 0) {
                v.setBackgroundResource(R.drawable.dot_focused);
            } else {
                v.setBackgroundResource(R.drawable.dot_normal);
            }
            linIndicator.addView(v);
        }

        // With no pager banners the pager is left without an adapter; BannerAdapter takes
        // positions modulo imageViews.size(), which would divide by zero.
        if (imageViews.size() != 0) {
            pager.setAdapter(new BannerAdapter());
            pager.setInterval(3000);
            pager.setCycle(false);
            pager.setOnPageChangeListener(new BannerPagerChangeListener());
            pager.startAutoScroll();
            // Starting far from 0 lets the user swipe backwards. With 3 banners the start is item
            // 300, and 300 % 3 = 0 shows the first banner, matching the focused dot.
            pager.setCurrentItem((imageViews.size()) * 100);
        }
        // The header is set even when there are no banners, so onResume will not fetch them again.
        adapter.setHeaderView(view);
    }

    /**
     * Opens a target chosen by banner type: 0 opens the banner URL only when it is not empty, 1
     * opens the post page, 2 opens the sale detail with the offer id and image, and 3 opens the
     * doctor detail; any other type does nothing.
     */
    private void setOnClickListener(ImageView iv, final BannerBean banner) {
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (banner.getType()) {
                    case 0:
                        if (!TextUtils.isEmpty(banner.getUrl())) {
                            Intent urlIntent = new Intent(getActivity(), WebActivity.class);
                            urlIntent.putExtra("url", banner.getUrl());
                            startActivity(urlIntent);
                        }
                        break;
                    case 1:
                        Intent postIntent = new Intent(getActivity(), WebActivity.class);
                        // A reference id of "42" gives BASE_H5_URL + "post/42?client=app".
                        postIntent.putExtra("url", postUrl.replace("{postId}", banner.getReferenceId()));
                        startActivity(postIntent);
                        break;
                    case 2:
                        Intent saleIntent = new Intent(getActivity(), SaleDetailActivity.class);
                        saleIntent.putExtra("offerId", banner.getReferenceId());
                        saleIntent.putExtra("image", banner.getImage());
                        startActivity(saleIntent);
                        break;
                    case 3:
                        Intent doctorIntent = new Intent(getActivity(), DoctorDetailActivity.class);
                        // The reference id is parsed as an int, so a non-numeric id throws
                        // NumberFormatException here.
                        doctorIntent.putExtra("doctorId", Integer.parseInt(banner.getReferenceId()));
                        startActivity(doctorIntent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails at once instead of at the first
        // init call.
        if (context instanceof CommunityInteractionListener) {
            mListener = (CommunityInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * An empty city or keyword becomes "$", then load asks for page 1 with the new filter.
     */
    public void getPostRemote(String city, String keyword, int page) {
        if (!TextUtils.isEmpty(city)) {
            this.city = city;
        } else {
            this.city = "$";
        }
        if (!TextUtils.isEmpty(keyword)) {
            keywords = keyword;
        } else {
            keywords = "$";
        }
        load();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that init does not call a host the fragment has left.
        mListener = null;
    }

    @Override
    public void showProgress() {
        // The swipe-refresh spinner doubles as the loading indicator for every request.
        refreshPost.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        refreshPost.setRefreshing(false);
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

    @Override
    public void showData(List<Post> posts) {

        System.out.println("" + posts.size());
        // Page 1 replaces the rows, so a filter that finds nothing clears them and shows the empty
        // view.
        adapter.setDatas(posts);
        // The empty view follows the adapter's contents after every change to the rows.
        if (adapter.isEmpty()) {
            showEmpty();
        } else {
            hideEmpty();
        }

    }

    @Override
    public void addData(List<Post> posts, Page page) {
        // Recorded even when the page is empty, so the next bottom-of-list request asks for the
        // page after it.
        this.page = page;
        // An empty page adds no rows.
        if (posts.size() != 0)
            adapter.addData(posts);
        if (adapter.isEmpty()) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    @Override
    public void load() {
        // Always requests the first page, so the next bottom-of-list request is page 2 again.
        page = null;
        presenter.getPostRemote(city, keywords, 1);
    }

    public interface CommunityInteractionListener {
        void onCommunityInteraction();
    }

    /**
     * 广告轮播图的适配器
     */
    class BannerAdapter extends PagerAdapter {

        private BannerAdapter() {
        }

        @Override
        public int getCount() {
            // Gives an effectively endless pager; each position maps to a banner by position
            // modulo the banner count.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every position with the same remainder shares one ImageView. With 3 banners,
            // positions 300 and 303 both use image 0.
            final ImageView iv = imageViews.get(position % imageViews.size());

            // banners and imageViews have the same size and order, so the same remainder picks the
            // banner behind the image.
            final BannerBean banner = banners.get(position % imageViews.size());
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (banner.getType()) {
                        case 0:
                            if (!TextUtils.isEmpty(banner.getUrl())) {
                                Intent urlIntent = new Intent(getActivity(), WebActivity.class);
                                urlIntent.putExtra("url", banner.getUrl());
                                startActivity(urlIntent);
                            }
                            break;
                        case 1:
                            Intent postIntent = new Intent(getActivity(), WebActivity.class);
                            postIntent.putExtra("url", postUrl.replace("{postId}", banner.getReferenceId()));
                            startActivity(postIntent);
                            break;
                        case 2:
                            Intent saleIntent = new Intent(getActivity(), SaleDetailActivity.class);
                            saleIntent.putExtra("offerId", banner.getReferenceId());
                            saleIntent.putExtra("image", banner.getImage());
                            startActivity(saleIntent);
                            break;
                        case 3:
                            Intent doctorIntent = new Intent(getActivity(), DoctorDetailActivity.class);
                            doctorIntent.putExtra("doctorId", Integer.parseInt(banner.getReferenceId()));
                            startActivity(doctorIntent);
                            break;
                        default:
                            break;
                    }
                }
            });
            // A view can have only one parent, and addView throws IllegalStateException otherwise,
            // so a reused image is detached from wherever it still sits.
            ViewParent vp = iv.getParent();
            if (vp != null) {
                ((ViewGroup) vp).removeView(iv);
            }
            container.addView(iv, 0);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // With one or two banners the page shown shares its image with a page let go, so that
            // image stays.
            if (position % imageViews.size() != ((ViewPager) container).getCurrentItem() % imageViews.size()) {
                ((ViewPager) container).removeView(imageViews.get(position % imageViews.size()));
            }
        }
    }

    /**
     * 广告轮播图的滚动监听器类
     */
    private class BannerPagerChangeListener implements ViewPager.OnPageChangeListener {

        int oldPosition = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Maps the pager position to a dot; with 3 banners, position 301 focuses dot 1.
            setImageBackground(position % imageViews.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Focuses the dot at selectItems and sets every other dot to normal; an index outside the dots
     * leaves all of them normal.
     */
    private void setImageBackground(int selectItems) {

        for (int i = 0; i < dots.size(); i++) {
            if (i == selectItems) {
                dots.get(i).setBackgroundResource(R.drawable.dot_focused);
            } else {
                dots.get(i).setBackgroundResource(R.drawable.dot_normal);
            }
        }
    }
}
