/*
 * Wallet detail screen. It inflates its layout, binds the views and sets up a toolbar whose back
 * arrow closes the activity. It also sets up a pager of fragments whose tabs follow the pager.
 * Both fragment listener methods have empty bodies, so callbacks from those fragments do nothing
 * here.
 */
package com.pririnor.nuonuo.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.ui.adapter.WalletDetailPagerAdapter;
import com.pririnor.nuonuo.ui.fragment.CashBackFragment;
import com.pririnor.nuonuo.ui.fragment.WithdrawFragment;

/*
 * 钱包详情
 */
public class WalletDetailActivity extends BaseActivity implements WithdrawFragment.OnWithdrawInteractionListener, CashBackFragment.OnCashBackInteractionListener {

    private WalletDetailPagerAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabDetail)
    TabLayout tabDetail;
    @BindView(R.id.pagerDetail)
    ViewPager pagerDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_detail);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; initView then relies on the bound fields being set.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // An empty title keeps the action bar from showing any text.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(v -> finish());


        adapter = new WalletDetailPagerAdapter(getSupportFragmentManager());
        pagerDetail.setAdapter(adapter);
        // The tabs are built from the pager's adapter, which the line above must already have set.
        tabDetail.setupWithViewPager(pagerDetail);
    }


    @Override
    public void onWithdrawInteraction(Uri uri) {

    }

    @Override
    public void onCashBackInteraction(Uri uri) {

    }
}
