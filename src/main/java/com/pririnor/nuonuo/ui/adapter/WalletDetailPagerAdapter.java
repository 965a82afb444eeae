/*
 * Pairs each page index with a fragment and a title from TITLES, whose length sets the page count
 * of two.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pririnor.nuonuo.ui.fragment.CashBackFragment;
import com.pririnor.nuonuo.ui.fragment.WithdrawFragment;

/**
 * The two pages of WalletDetailActivity: withdrawals, then cash backs.
 */
public class WalletDetailPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"提现记录", "返现记录"};

    public WalletDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 shows withdrawals and any other position shows cash backs, with a new
        // fragment each time the pager asks.
        return position == 0 ? new WithdrawFragment() : new CashBackFragment();
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
