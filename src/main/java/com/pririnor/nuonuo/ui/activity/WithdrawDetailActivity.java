/*
 * Shows one withdrawal record passed in through intent extras. It reads the amount, time and
 * account in onCreate, then writes them into the bound text views along with a back-arrow toolbar.
 */
package com.pririnor.nuonuo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.tools.TimeUtil;

/*
 * 提现详情
 */
public class WithdrawDetailActivity extends BaseActivity {

    private double money;
    private long time;
    private String account;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textMoney)
    TextView textMoney;
    @BindView(R.id.textAccount)
    TextView textAccount;
    @BindView(R.id.textTime)
    TextView textTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_detail);
        ButterKnife.bind(this);

        // Extras that are absent default to 0 for money and time. account becomes null and is then
        // shown as empty text.
        money = getIntent().getDoubleExtra("money", 0);
        time = getIntent().getLongExtra("time", 0);
        account = getIntent().getStringExtra("account");

        initView();
    }

    private void initView() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(v -> finish());

        textAccount.setText(account);
        // A double is concatenated straight after the minus sign, so 12.5 shows as "-12.5" and 100
        // shows as "-100.0".
        textMoney.setText("-"+money);
        // The stored long time goes to TimeUtil with a 24-hour date-and-time pattern.
        textTime.setText(TimeUtil.getDate(time, "yyyy-MM-dd HH:mm:ss"));
    }
}
