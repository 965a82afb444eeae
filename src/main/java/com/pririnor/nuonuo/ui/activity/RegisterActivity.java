/*
 * Runs phone-number registration. The user enters a phone number, requests a verification code,
 * may enter a recommend code, accepts the agreement and confirms. Input is checked here, and only
 * requests that pass are handed to the IRegisterPresenter created in onCreate. That presenter is
 * subscribed in onStart and unsubscribed in onStop. Of the RegisterView callbacks, only
 * showMessage and navigate, which opens SetPasswordActivity, do anything. The agreement line
 * carries a colored, tappable span that opens WebActivity on the agreement address.
 */
package com.pririnor.nuonuo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.net.NUrls;
import com.pririnor.nuonuo.model.beans.requests.GetVerifyCodeRequest;
import com.pririnor.nuonuo.model.beans.requests.RegisterRequest;
import com.pririnor.nuonuo.presenter.IRegisterPresenter;
import com.pririnor.nuonuo.presenter.impl.RegisterPresenter;
import com.pririnor.nuonuo.tools.ValidCheck;
import com.pririnor.nuonuo.ui.interfaces.RegisterView;

public class RegisterActivity extends BaseActivity implements RegisterView {

    /**
     * Filled in by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.editVerifyCode)
    EditText editVerifyCode;
    @BindView(R.id.editRecommend)
    EditText editRecommend;
    @BindView(R.id.checkRegister)
    CheckBox checkRegister;
    @BindView(R.id.textProtocol)
    TextView textProtocol;

    private IRegisterPresenter presenter;
    /**
     * Agreement page address, passed to WebActivity as its "url" extra.
     */
    private static final String url = NUrls.agreement_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        // Must follow setContentView so the views exist, and must precede initView, which reads
        // textProtocol.
        ButterKnife.bind(this);
        // Passes this activity, which implements RegisterView, to the presenter as its view.
        presenter = new RegisterPresenter(this);
        initView();
    }

    private void initView() {

        String protocol = "我已阅读并同意用户协议";
        SpannableString ss = new SpannableString(protocol);
        // Both spans run from this index to the end of the text, so the searched phrase must be
        // the suffix of protocol. If indexOf returned -1, setSpan would throw.
        int start = protocol.indexOf("用户协议");
        // The color span and the click span share one range, so the colored words are exactly the
        // tappable ones.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FE2641"));
        ss.setSpan(foregroundColorSpan, start, protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan protocolSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent protocolIntent = new Intent(RegisterActivity.this, WebActivity.class);
                protocolIntent.putExtra("url", url);
                startActivity(protocolIntent);
            }
        };
        ss.setSpan(protocolSpan, start, protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        textProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        textProtocol.setText(ss);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unSubscribe in onStop, so the presenter is subscribed only while the screen
        // is visible.
        presenter.subscribe();
    }

    @Override
    protected void onStop() {
        presenter.unSubscribe();
        super.onStop();
    }

    @OnClick({R.id.btnConfirm, R.id.btnBack, R.id.btnGetVerifyCode})
    public void onClick(View view) {
        // Only the three ids bound in the annotation arrive here, and any other id falls through
        // with no action.
        switch (view.getId()) {
            case R.id.btnConfirm:
                register();
                break;
            case R.id.btnBack:
                finish();
                break;

            case R.id.btnGetVerifyCode:
                getVerifyCode();
                break;
        }
    }

    private void register() {
        // The result of check is negated because it reports failure. The recommend code is sent as
        // typed, even when empty, since check never inspects it.
        if (!check()) {
            RegisterRequest registerRequest = new RegisterRequest();
            registerRequest.setPhone(editPhone.getText().toString());
            registerRequest.setVerifyCode(editVerifyCode.getText().toString());
            registerRequest.setRecommendCode(editRecommend.getText().toString());
            presenter.register(registerRequest);
        }
    }

    private void getVerifyCode() {
        // Repeats the first two checks of check, so a code is requested only for a non-empty phone
        // that passes ValidCheck.isValidPhone.
        if (TextUtils.isEmpty(editPhone.getText().toString())) {
            showMessage("请输入电话号码");
        } else if (!ValidCheck.isValidPhone(editPhone.getText().toString())) {
            showMessage("电话号码不合法");
        } else {
            GetVerifyCodeRequest request = new GetVerifyCodeRequest();
            request.setPhone(editPhone.getText().toString());
            request.setType(0);
            presenter.getVerifyCode(request);
        }
    }

    // Returns true when the input is invalid (a message has been shown).
    private boolean check() {
        // Checks run in order and stop at the first failure, so each tap shows at most one
        // message: empty phone, bad phone, empty code, then unchecked agreement.
        if (TextUtils.isEmpty(editPhone.getText().toString())) {
            showMessage("请输入电话号码");
        } else if (!ValidCheck.isValidPhone(editPhone.getText().toString())) {
            showMessage("电话号码不合法");
        } else if (TextUtils.isEmpty(editVerifyCode.getText().toString())) {
            showMessage("请输入验证码");
        } else if (!checkRegister.isChecked()) {
            showMessage("请阅读并同意用户协议");
        } else {
            return false;
        }
        // Every failing branch reaches this line, and only the final else returns false.
        return true;
    }

    @Override
    public void invalid() {

    }

    @Override
    public void navigate() {
        // The activity is not finished, so pressing back from the next screen returns here.
        startActivity(new Intent(this, SetPasswordActivity.class));
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String text) {
        // Used both for local validation errors and, through RegisterView, for messages from the
        // presenter.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
