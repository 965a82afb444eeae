/*
 * Pairs each page index with a fragment and a title from TITLES, whose length sets the page count.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pririnor.nuonuo.ui.fragment.FansFragment;
import com.pririnor.nuonuo.ui.fragment.FollowFragment;

/**
 * The two pages of FansActivity: the users one follows, then one's fans.
 */
public class FansPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"关注", "粉丝"};

    public FansPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 gets a FansFragment, and getCount limits positions to 0 and
        // 1.
        return position == 0 ? new FollowFragment() : new FansFragment();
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
