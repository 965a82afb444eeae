package com.pririnor.nuonuo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.SpecialToast;
import com.pririnor.nuonuo.model.beans.requests.LoginRequest;
import com.pririnor.nuonuo.presenter.ILoginPresenter;
import com.pririnor.nuonuo.presenter.impl.LoginPresenter;
import com.pririnor.nuonuo.tools.ValidCheck;
import com.pririnor.nuonuo.ui.interfaces.LoginView;

/**
 * Login screen: checks phone and password and hands them to the presenter, which stores the
 * login and logs the chat client in. Every caller keeps its own screen open below this one, so a
 * successful login just closes it and the user is back where the login was asked for.
 */
public class LoginActivity extends BaseActivity implements LoginView {

    private EditText editPhone;
    private EditText editPassword;

    private ILoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        editPhone = findViewById(R.id.editPhone);
        editPassword = findViewById(R.id.editPassword);
        presenter = new LoginPresenter(this);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnLogin).setOnClickListener(v -> login());
        findViewById(R.id.textRegister).setOnClickListener(v ->
                startActivity(new Intent(this, RegisterActivity.class)));
        findViewById(R.id.textForgetPassword).setOnClickListener(v ->
                startActivity(new Intent(this, ForgetPasswordActivity.class)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter builds its result callback here; a login sent before this has none.
        presenter.subscribe();
    }

    @Override
    protected void onStop() {
        presenter.unSubscribe();
        super.onStop();
    }

    private void login() {
        String phone = editPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showMessage("请输入电话号码");
        } else if (!ValidCheck.isValidPhone(phone)) {
            showMessage("电话号码不合法");
        } else if (TextUtils.isEmpty(editPassword.getText().toString())) {
            showMessage("请输入密码");
        } else {
            LoginRequest request = new LoginRequest();
            request.setPhone(phone);
            request.setPassword(editPassword.getText().toString());
            presenter.login(request);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String message) {
        // As on the other account screens: a '.' marks TYPE_NONE, a '!' (the presenter's errors)
        // TYPE_ERROR; the marker is not shown.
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
        finish();
    }
}
