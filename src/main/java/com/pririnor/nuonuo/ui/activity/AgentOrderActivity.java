package com.pririnor.nuonuo.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.ui.fragment.AgentOrderDoneFragment;
import com.pririnor.nuonuo.ui.fragment.AgentOrderIngFragment;

/*
 * 代理订单: the orders of the customers who came with this agent's code, ongoing and done, in tabs.
 */
public class AgentOrderActivity extends BaseActivity {
    private static final String[] TITLES = {"进行中", "已完成"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agent_order);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        ViewPager pager = findViewById(R.id.pagerAgentOrder);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? AgentOrderIngFragment.newInstance() : AgentOrderDoneFragment.newInstance();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabAgentOrder)).setupWithViewPager(pager);
    }
}
