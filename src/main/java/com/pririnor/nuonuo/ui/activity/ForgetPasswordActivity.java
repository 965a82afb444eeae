/*
 * Password reset screen: the user asks for a verification code for a phone number, then submits
 * the phone, the code and a new password. Input checks run here, and valid requests go to
 * ForgetPasswordPresenter, which is created in onCreate, subscribed in onStart and unsubscribed in
 * onStop. The activity is the RegisterView handed to that presenter. showMessage picks the toast
 * style from marker characters in the text, navigate shows a success toast and closes the screen,
 * and showProgress, hideProgress and invalid do nothing.
 */
package com.pririnor.nuonuo.ui.activity;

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
import com.pririnor.nuonuo.model.beans.requests.GetVerifyCodeRequest;
import com.pririnor.nuonuo.model.beans.requests.ResetPwdRequest;
import com.pririnor.nuonuo.presenter.impl.ForgetPasswordPresenter;
import com.pririnor.nuonuo.tools.ValidCheck;
import com.pririnor.nuonuo.ui.interfaces.RegisterView;

public class ForgetPasswordActivity extends BaseActivity implements RegisterView {
    @BindView(R.id.editPhone) EditText editPhone;
    @BindView(R.id.editVerifyCode) EditText editVerifyCode;
    @BindView(R.id.editPassword) EditText editPassword;
    private ForgetPasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password);
        ButterKnife.bind(this);
        // The presenter receives this activity as its view and must exist before onStart
        // subscribes it.
        presenter = new ForgetPasswordPresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribing here and unsubscribing in onStop keeps the presenter active only while the
        // screen is started; the pair repeats each time the activity starts again.
        presenter.subscribe();
    }

    @Override
    protected void onStop() {
        presenter.unSubscribe();
        super.onStop();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    // A "." marks a plain message, a "!" an error; any other text shows as a success
    @Override
    public void showMessage(String message) {
        // The "." test wins. "a.b!" shows in TYPE_NONE as "ab!" with the "!" kept. Every ".", not
        // just a trailing one, is removed. A null message throws here.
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

    }

    @Override
    public void navigate() {
        // This text has no "." or "!", so it shows in TYPE_SUCCESS before the screen closes.
        showMessage("重置密码成功，请重新登录");
        finish();
    }

    /**
     * The three ids here are the cases below, and each of the three buttons is routed to this
     * method.
     */
    @OnClick({R.id.btnSave, R.id.btnBack, R.id.btnGetVerifyCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGetVerifyCode:
                getVerifyCode();
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSave:
                reset();
                break;
            default:
                break;
        }
    }

    private void reset() {
        // check has already shown its own message when it returns true, so the request is built
        // only when it returns false.
        if (!check()) {
            ResetPwdRequest resetPwdRequest = new ResetPwdRequest();
            resetPwdRequest.setPhone(editPhone.getText().toString());
            resetPwdRequest.setPassword(editPassword.getText().toString());
            resetPwdRequest.setVerifyCode(editVerifyCode.getText().toString());
            presenter.reset(resetPwdRequest);
        }
    }

    private void getVerifyCode() {
        // Only the phone is checked before a code is requested; the code and password may still be
        // empty. Emptiness is tested first, so a blank field gets its own message instead of the
        // format one.
        if (TextUtils.isEmpty(editPhone.getText().toString())) {
            showMessage("\u8bf7\u8f93\u5165\u7535\u8bdd\u53f7\u7801");
        } else if (!ValidCheck.isValidPhone(editPhone.getText().toString())) {
            showMessage("\u7535\u8bdd\u53f7\u7801\u4e0d\u5408\u6cd5");
        } else {
            GetVerifyCodeRequest request = new GetVerifyCodeRequest();
            request.setPhone(editPhone.getText().toString());
            request.setType(0);
            presenter.getVerifyCode(request);
        }
    }

    // Returns true if the input is invalid
    private boolean check() {
        boolean flag = false;
        // The checks run in order (phone empty, phone format, code empty, password empty) and stop
        // at the first failure, so only one message shows. Example: a valid phone with empty code
        // and password shows only the code message.
        if (TextUtils.isEmpty(editPhone.getText().toString())) {
            showMessage("\u8bf7\u8f93\u5165\u7535\u8bdd\u53f7\u7801");
            flag = true;
        } else if (!ValidCheck.isValidPhone(editPhone.getText().toString())) {
            showMessage("\u7535\u8bdd\u53f7\u7801\u4e0d\u5408\u6cd5");
            flag = true;
        } else if (TextUtils.isEmpty(editVerifyCode.getText().toString())) {
            showMessage("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            flag = true;
        } else if (TextUtils.isEmpty(editPassword.getText().toString())) {
            showMessage("\u8bf7\u8f93\u5165\u5bc6\u7801");
            flag = true;
        }
        return flag;
    }
}
