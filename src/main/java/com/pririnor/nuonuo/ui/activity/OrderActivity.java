package com.pririnor.nuonuo.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.ui.fragment.OrderDoneFragment;
import com.pririnor.nuonuo.ui.fragment.OrderIngFragment;

/**
 * My orders: the ongoing ones and the done ones in two tabs. Both listener callbacks are empty,
 * as on FansActivity.
 */
public class OrderActivity extends BaseActivity implements OrderIngFragment.OrderIngFragmentInteractionListener,
        OrderDoneFragment.OrderDoneFragmentInteractionListener {

    private static final int[] TITLES = {R.string.offers_tab_ongoing, R.string.offers_tab_done};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        ViewPager pagerOrder = findViewById(R.id.pagerOrder);
        pagerOrder.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new OrderIngFragment() : new OrderDoneFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tabOrder)).setupWithViewPager(pagerOrder);
    }

    @Override
    public void orderIngInteraction(Uri uri) {

    }

    @Override
    public void orderDoneInteraction(Uri uri) {

    }
}
