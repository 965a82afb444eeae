/*
 * Withdrawal screen, acting as the view side of a presenter. Its lifecycle drives the presenter's
 * subscription. The presenter calls back with the balance, the user's name and id, progress state,
 * messages, login expiry and completion. The form is checked locally before a WithdrawRequest
 * holding the account and amount is passed to the presenter. money holds the last balance from
 * showMoney, and the amount check uses it.
 */
package com.pririnor.nuonuo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CustomDialog;
import com.pririnor.nuonuo.custom.SpecialToast;
import com.pririnor.nuonuo.model.beans.requests.WithdrawRequest;
import com.pririnor.nuonuo.presenter.IWithdrawPresenter;
import com.pririnor.nuonuo.presenter.impl.WithdrawPresenter;
import com.pririnor.nuonuo.ui.interfaces.WithdrawView;

/*
 * 钱包提现页面
 */
public class WithdrawActivity extends BaseActivity implements WithdrawView{

    /**
     * Set only by showMoney. It stays 0 until the presenter reports a balance, and until then
     * withdraw rejects every attempt.
     */
    private double money;
    private IWithdrawPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textMoney)
    TextView textMoney;
    @BindView(R.id.textRealName)
    TextView textRealName;
    @BindView(R.id.textIdNumber)
    TextView textIdNumber;
    @BindView(R.id.editAccount)
    EditText editAccount;
    @BindView(R.id.editAmount)
    EditText editAmount;
    @BindView(R.id.pb)
    ProgressBar pb;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw);
        ButterKnife.bind(this);

        // The presenter is created here in onCreate because onStart uses it straight away.
        presenter = new WithdrawPresenter(this);

        initView();
    }

    private void initView() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(v -> finish());
    }



    @Override
    protected void onStart() {
        super.onStart();
        // Subscribing comes before the two fetches. Since onStop unsubscribes, every start reloads
        // the balance and the identity data.
        presenter.subscribe();

        presenter.getWallet();
        presenter.getAuth();
    }

    @Override
    protected void onStop() {
        // Unsubscribing happens before super.onStop, so the presenter is detached before the
        // activity finishes stopping.
        presenter.unSubscribe();
        super.onStop();
    }

    @OnClick(R.id.btnWithdraw)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnWithdraw:
                withdraw();
                break;
            default:
                break;
        }
    }

    private void withdraw() {
        // Checks run in order (balance, account, amount and its form, then amount against
        // balance), and only the first failure is shown.
        if (money == 0) {
            SpecialToast.make(this, SpecialToast.TYPE_ERROR, "可提余额为0，不能提现", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(editAccount.getText().toString())) {
            SpecialToast.make(this, SpecialToast.TYPE_ERROR, "请输入提现账户", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(editAmount.getText().toString())) {
            SpecialToast.make(this, SpecialToast.TYPE_ERROR, "请输入提现金额", Toast.LENGTH_SHORT).show();
        } else if (!editAmount.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")) {
            SpecialToast.make(this, SpecialToast.TYPE_ERROR, "提现金额不合法", Toast.LENGTH_SHORT).show();
        } else {
            System.out.println(""+Double.parseDouble(editAmount.getText().toString()));
            System.out.println(""+money);
            // An equal amount is allowed: with a balance of 100, "100" goes through and "100.01"
            // is rejected.
            if (Double.parseDouble(editAmount.getText().toString()) > money) {
                SpecialToast.make(this, SpecialToast.TYPE_ERROR, "提现金额大于可提余额", Toast.LENGTH_SHORT).show();
            } else {
                WithdrawRequest request = new WithdrawRequest();
                request.setAccount(editAccount.getText().toString());
                // The same text is parsed again, so the request carries the value that passed the
                // balance check.
                request.setAmount(Double.parseDouble(editAmount.getText().toString()));

                presenter.withdraw(request);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_wallet supplies menu_detail, which onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_wallet, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_detail:
                startActivity(new Intent(this, WalletDetailActivity.class));
                break;
            default:
                break;
        }
        // super is still called after opening the detail screen, so the return value is whatever
        // super returns.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData(String name, String id) {
        textRealName.setText(name);
        textIdNumber.setText(id);
    }

    @Override
    public void showMoney(double money) {
        // The balance is stored before it is shown, so withdraw compares against the latest value
        // reported.
        this.money = money;

        String price = getResources().getString(R.string.price);
        // The string resource is used as a format pattern, with money as its only argument.
        String showMoney = String.format(price, money);
        textMoney.setText(showMoney);
    }

    @Override
    public void showDialog(String msg) {
        new CustomDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    @Override
    public void showProgress() {
        pb.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pb.setVisibility(View.GONE);
    }

    /**
     * A marker character picks the toast type: "." gives TYPE_NONE, "!" gives TYPE_ERROR, and anything
     * else gives TYPE_SUCCESS. The dot is checked first, so "ok.!" gives TYPE_NONE and keeps the "!". replace
     * strips every occurrence, so "1.5." shows as "15".
     */
    @Override
    public void showMessage(String message) {
        if (message.contains(".")) {
            SpecialToast.make(this, SpecialToast.TYPE_NONE, message.replace(".", ""), Toast.LENGTH_SHORT).show();
        } else if (message.contains("!")) {
            SpecialToast.make(this, SpecialToast.TYPE_ERROR, message.replace("!", ""), Toast.LENGTH_SHORT).show();
        } else {
            SpecialToast.make(this, SpecialToast.TYPE_SUCCESS, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void invalid() {
        // Login is started without finishing this screen, so this screen stays on the back stack.
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void navigate() {
        // Closing the screen after a successful withdrawal returns the user to the previous
        // activity.
        finish();
    }
}
