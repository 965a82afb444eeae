/*
 * Shows the pages supplied by FansPagerAdapter in a ViewPager, with a TabLayout that follows the
 * pager. onCreate binds the views, then initView wires the toolbar's back arrow, the adapter and
 * the tabs. The activity also serves as the interaction listener for FollowFragment and
 * FansFragment, and both callbacks do nothing here.
 */
package com.pririnor.nuonuo.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.ui.adapter.FansPagerAdapter;
import com.pririnor.nuonuo.ui.fragment.FansFragment;
import com.pririnor.nuonuo.ui.fragment.FollowFragment;

public class FansActivity extends BaseActivity implements FollowFragment.OnFollowInteractionListener,
        FansFragment.OnFansInteractionListener{
    private FansPagerAdapter adapter;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tabFans) TabLayout tabFans;
    @BindView(R.id.pagerFans) ViewPager pagerFans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fans);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is given this activity's support fragment manager.
        adapter = new FansPagerAdapter(getSupportFragmentManager());
        pagerFans.setAdapter(adapter);
        // Must come after setAdapter, because setupWithViewPager builds the tabs from the
        // adapter's page titles.
        tabFans.setupWithViewPager(pagerFans);
    }

    /**
     * Empty, so a fragment that calls this gets no response.
     */
    @Override
    public void onFollowInteraction(Uri uri) {

    }

    @Override
    public void onFansInteraction(Uri uri) {

    }
}
