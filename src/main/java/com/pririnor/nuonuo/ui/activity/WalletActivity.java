/*
 * Shows the user's wallet balance, with links to withdrawal and a detail list. onCreate binds
 * views and creates a WalletPresenter. Each onStart subscribes the presenter and asks for the
 * wallet, and onStop unsubscribes it. The presenter reports back through WalletView. initData
 * formats the amount into the money text, invalid opens LoginActivity, and noAuth shows a dialog
 * whose button closes this screen.
 */
package com.pririnor.nuonuo.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CustomDialog;
import com.pririnor.nuonuo.custom.SpecialToast;
import com.pririnor.nuonuo.model.beans.Wallet;
import com.pririnor.nuonuo.presenter.IWalletPresenter;
import com.pririnor.nuonuo.presenter.impl.WalletPresenter;
import com.pririnor.nuonuo.ui.interfaces.WalletView;

public class WalletActivity extends BaseActivity implements WalletView {

    @BindView(R.id.toolbar) Toolbar  toolbar;
    @BindView(R.id.textMoney) TextView textMoney;

    private IWalletPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet);
        ButterKnife.bind(this);
        presenter = new WalletPresenter(this);

        initView();
    }

    private void initView() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        // The toolbar's back arrow just finishes the activity.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.subscribe();
        // The wallet is requested on every start, so the balance refreshes when the user returns
        // from WithdrawActivity.
        presenter.getWallet();
    }

    @Override
    protected void onStop() {
        presenter.unSubscribe();
        super.onStop();
    }

    @OnClick(R.id.btnWithdraw)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnWithdraw:
                // WithdrawActivity opens on top, and the wallet stays in the back stack.
                startActivity(new Intent(this, WithdrawActivity.class));
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallet, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only menu_detail is handled here. Every item, including that one, is also passed to
        // super.
        switch (item.getItemId()) {
            case R.id.menu_detail:
                startActivity(new Intent(this, WalletDetailActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String msg) {

        // Same punctuation rule as the other screens. For example, "ok." contains a dot, so it
        // shows as TYPE_NONE with the text "ok".
        if (msg.contains(".")) {
            SpecialToast.make(this, SpecialToast.TYPE_NONE, msg.replace(".", ""), Toast.LENGTH_SHORT).show();
        } else if (msg.contains("!")) {
            SpecialToast.make(this, SpecialToast.TYPE_ERROR, msg.replace("!", ""), Toast.LENGTH_SHORT).show();
        } else {
            SpecialToast.make(this, SpecialToast.TYPE_SUCCESS, msg, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void invalid() {
        // LoginActivity opens on top without finishing this screen, so returning here runs onStart
        // and requests the wallet again.
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void navigate() {

    }

    @Override
    public void initData(Wallet wallet) {
        // The price pattern receives the amount as its only argument, so its specifier must fit
        // the type that getAmount returns.
        String pattern = getResources().getString(R.string.price);
        String result = String.format(pattern, wallet.getAmount());
        textMoney.setText(result);
    }

    @Override
    public void noAuth() {
        // The dialog's button dismisses it and finishes the activity, so confirming leaves the
        // wallet screen entirely.
        new CustomDialog.Builder(this).setMessage("您还未进行身份认证").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).create().show();
    }

}
