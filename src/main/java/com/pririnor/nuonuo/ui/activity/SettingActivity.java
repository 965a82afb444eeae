package com.pririnor.nuonuo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings, opened from the Me tab of the main screen: feedback and logout.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        findViewById(R.id.relFeedback).setOnClickListener(v ->
                startActivity(new Intent(this, FeedbackActivity.class)));
        findViewById(R.id.btnLogout).setOnClickListener(v -> logout());
    }

    private void logout() {
        // The request takes the token when it is made, so the login can be cleared right after;
        // the user is logged out here whatever the server answers.
        RequestFactory.getInstance().logout(new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                Log.e("logout", response.code() + "");
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                t.printStackTrace();
            }
        });
        EMClient.getInstance().logout(true);
        PreferencesUtil.getInstance().clear();
        // The Me tab needs a login, so the main screen below goes back to community.
        MainActivity.instance.checkOld();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
