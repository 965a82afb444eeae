package com.pririnor.nuonuo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.SpecialToast;
import com.pririnor.nuonuo.model.beans.requests.AuthRequest;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Identity form, opened from the Me tab while the identity is not verified (state 0) or was
 * refused (2): type 1 student (with a school) or 2 other, real name, id card number and phone.
 * The commit item sends it for review.
 */
public class AuthActivity extends BaseActivity {

    private RadioGroup groupType;
    private EditText editName;
    private EditText editIdNumber;
    private EditText editPhone;
    private EditText editSchool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        groupType = findViewById(R.id.groupType);
        editName = findViewById(R.id.editName);
        editIdNumber = findViewById(R.id.editIdNumber);
        editPhone = findViewById(R.id.editPhone);
        editSchool = findViewById(R.id.editSchool);
        View linSchool = findViewById(R.id.linSchool);
        // Only students give a school.
        groupType.setOnCheckedChangeListener((group, checkedId) ->
                linSchool.setVisibility(checkedId == R.id.radioStudent ? View.VISIBLE : View.GONE));
        editPhone.setText(PreferencesUtil.getInstance().getPhone());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_commit) {
            auth();
        }
        return super.onOptionsItemSelected(item);
    }

    private void auth() {
        boolean student = groupType.getCheckedRadioButtonId() == R.id.radioStudent;
        if (TextUtils.isEmpty(editName.getText().toString())) {
            SpecialToast.make(this, SpecialToast.TYPE_NONE, "请输入真实姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(editIdNumber.getText().toString())) {
            SpecialToast.make(this, SpecialToast.TYPE_NONE, "请输入身份证号", Toast.LENGTH_SHORT).show();
        } else if (student && TextUtils.isEmpty(editSchool.getText().toString())) {
            SpecialToast.make(this, SpecialToast.TYPE_NONE, "请输入学校名称", Toast.LENGTH_SHORT).show();
        } else {
            AuthRequest request = new AuthRequest();
            request.setType(student ? 1 : 2);
            request.setName(editName.getText().toString());
            request.setIdCardNumber(editIdNumber.getText().toString());
            request.setPhone(editPhone.getText().toString());
            if (student) {
                request.setSchool(editSchool.getText().toString());
            }
            RequestFactory.getInstance().auth(request, new Callback<StatusBean>() {
                @Override
                public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                    Log.e("auth", call.request().url().toString());
                    Log.e("auth", response.code() + "");
                    if (response.isSuccessful()) {
                        int code = response.body().getStatusCode();
                        if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                            SpecialToast.make(AuthActivity.this, SpecialToast.TYPE_SUCCESS, "提交成功，请等待审核", Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (code == ResponseConfig.USER_AUTH_FINISH_CODE) {
                            SpecialToast.make(AuthActivity.this, SpecialToast.TYPE_ERROR, "您已通过身份认证", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.e("auth", response.body().getStatusInfo());
                        }
                    }
                }

                @Override
                public void onFailure(Call<StatusBean> call, Throwable t) {
                    call.cancel();
                    t.printStackTrace();
                }
            });
        }
    }
}
