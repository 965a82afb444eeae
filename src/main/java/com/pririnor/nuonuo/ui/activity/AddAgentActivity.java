package com.pririnor.nuonuo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.SpecialToast;
import com.pririnor.nuonuo.model.beans.requests.AddAgentRequest;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.tools.ValidCheck;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * 添加代理: makes an already registered user, named by phone, an agent one level below this one.
 * AgentActivity reloads its list when this screen finishes.
 */
public class AddAgentActivity extends BaseActivity {
    private EditText editPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_agent);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        editPhone = findViewById(R.id.editPhone);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_agent, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The same menu as AgentActivity, which hides menu_finish; here only menu_finish shows.
        menu.findItem(R.id.menu_add).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_finish) {
            addAgent();
        }
        return super.onOptionsItemSelected(item);
    }

    private void addAgent() {
        String phone = editPhone.getText().toString();
        if (!ValidCheck.isValidPhone(phone)) {
            SpecialToast.make(this, SpecialToast.TYPE_ERROR, "电话号码不合法", Toast.LENGTH_SHORT).show();
            return;
        }
        AddAgentRequest request = new AddAgentRequest();
        request.setPhone(phone);
        RequestFactory.getInstance().addAgent(request, new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                if (response.isSuccessful()) {
                    StatusBean statusBean = response.body();
                    if (statusBean.getStatusCode() == ResponseConfig.REQ_SUCCESS_CODE) {
                        SpecialToast.make(AddAgentActivity.this, SpecialToast.TYPE_SUCCESS, "添加成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        SpecialToast.make(AddAgentActivity.this, SpecialToast.TYPE_ERROR, statusBean.getStatusInfo(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                SpecialToast.make(AddAgentActivity.this, SpecialToast.TYPE_ERROR, "请求失败，请检查您的网络", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
