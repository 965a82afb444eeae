/*
 * Shows one read-only cash entry. onCreate inflates the cash_detail layout, binds the view fields
 * through ButterKnife, copies four intent extras into fields and then calls initView, which writes
 * them into the views. The extras must be read before initView runs, since initView only formats
 * what the fields already hold.
 */
package com.pririnor.nuonuo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.tools.TimeUtil;

public class CashDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textMoney)
    TextView textMoney;
    @BindView(R.id.textMoneyType)
    TextView textMoneyType;
    @BindView(R.id.textNickname)
    TextView textNickname;
    @BindView(R.id.textTime)
    TextView textTime;

    private long time;
    private String nick;
    private double money;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_detail);
        ButterKnife.bind(this);

        nick = getIntent().getStringExtra("nick");
        // Missing extras fall back to defaults: money 0.0, time 0 and type -1, while a missing
        // nick stays null.
        money = getIntent().getDoubleExtra("money", 0.);
        time = getIntent().getLongExtra("time", 0L);
        type = getIntent().getIntExtra("moneyType", -1);

        initView();
    }

    private void initView() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        // The back arrow only closes this screen.
        toolbar.setNavigationOnClickListener(view -> finish());

        // The double is appended as Java prints it, so 12.5 shows as +12.5 and 12 as +12.0.
        textMoney.setText("+" + money);
        textNickname.setText(nick);
        // TimeUtil.getDate receives the raw time together with a year-to-second pattern.
        textTime.setText(TimeUtil.getDate(time, "yyyy-MM-dd HH:mm:ss"));
        // Only types 0, 1 and 2 have a label; any other value, including the -1 default, leaves
        // textMoneyType as the layout set it.
        switch (type) {
            case 0:
                textMoneyType.setText("帖子返现");
                break;
            case 1:
                textMoneyType.setText("分享返现");
                break;
            case 2:
                textMoneyType.setText("代理返现");
                break;
        }
    }
}
