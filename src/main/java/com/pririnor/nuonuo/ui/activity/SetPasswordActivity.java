/*
 * Lets a user set a password. onCreate inflates the layout, binds views and creates a
 * SetPasswordPresenter with this activity as its view. The presenter is subscribed in onStart and
 * unsubscribed in onStop, so its work is tied to the visible period. Confirm checks the field and
 * hands a SetPwdRequest to the presenter. The presenter answers through the SetPasswordView
 * methods: showMessage shows a toast and navigate opens CreateUserInfoActivity.
 */
package com.pririnor.nuonuo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.SpecialToast;
import com.pririnor.nuonuo.model.beans.requests.SetPwdRequest;
import com.pririnor.nuonuo.presenter.ISetPasswordPresenter;
import com.pririnor.nuonuo.presenter.impl.SetPasswordPresenter;
import com.pririnor.nuonuo.ui.interfaces.SetPasswordView;

public class SetPasswordActivity extends BaseActivity implements SetPasswordView {

    @BindView(R.id.editPassword) EditText editPassword;

    private ISetPasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_password);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        presenter = new SetPasswordPresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.subscribe();
    }

    @Override
    protected void onStop() {
        // Unsubscribing before super.onStop mirrors onStart, where subscribing comes after super.
        presenter.unSubscribe();
        super.onStop();
    }

    @OnClick({R.id.btnConfirm, R.id.btnBack})
    public void onClick(View view) {
        // Both buttons share this handler. Any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnConfirm:
                execute();
                break;
        }
    }

    private void execute() {

        // Empty input stops here with a prompt toast and sends no request. The prompt has no ASCII
        // '.' or '!', so showMessage shows it as TYPE_SUCCESS. Whitespace-only text is not empty
        // to TextUtils.isEmpty, so it is sent.
        if (TextUtils.isEmpty(editPassword.getText().toString())) {
            showMessage("请输入要设置的密码");
        } else {
            SetPwdRequest request = new SetPwdRequest();
            request.setPassword(editPassword.getText().toString());
            presenter.setPassword(request);
        }

    }

    /**
     * This screen has no progress indicator, so the presenter's progress calls have no visible
     * effect.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String msg) {

        // The message text picks the toast style. A '.' anywhere gives TYPE_NONE with every dot
        // removed; otherwise a '!' gives TYPE_ERROR with every '!' removed. Dots are checked first,
        // so "a.b!" shows TYPE_NONE as "ab!".
        if (msg.contains(".")) {
            SpecialToast.make(this, SpecialToast.TYPE_NONE, msg.replace(".", ""), Toast.LENGTH_SHORT).show();
        } else if (msg.contains("!")) {
            SpecialToast.make(this, SpecialToast.TYPE_ERROR, msg.replace("!", ""), Toast.LENGTH_SHORT).show();
        } else {
            SpecialToast.make(this, SpecialToast.TYPE_SUCCESS, msg, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * An invalid callback from the presenter changes nothing on this screen.
     */
    @Override
    public void invalid() {

    }

    /**
     * This activity is not finished here, so Back from CreateUserInfoActivity returns to the
     * password screen.
     */
    @Override
    public void navigate() {
        startActivity(new Intent(this, CreateUserInfoActivity.class));
    }

}
