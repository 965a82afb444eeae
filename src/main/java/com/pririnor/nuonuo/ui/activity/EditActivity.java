/*
 * Screen that edits one text value of the user's profile, chosen by the int extra "type": 100 for
 * the nickname, 110 for the recommend code. onCreate reads the type and initView sets the title
 * and hint for it. The commit menu runs update, which sends an UpdateUserInfoRequest through
 * RequestFactory and closes the screen once the server answers with the success status code. Any
 * other type leaves title and hint as the layout has them and sends a request with neither value
 * set.
 */
package com.pririnor.nuonuo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.beans.requests.UpdateUserInfoRequest;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditActivity extends BaseActivity {
    /**
     * Set once in onCreate from the launching intent; initView and update both branch on it.
     */
    private int type;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.textTitle) TextView textTitle;
    @BindView(R.id.editInput) EditText editInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit);
        // Must run after setContentView, because the annotated views are looked up in the layout
        // just inflated.
        ButterKnife.bind(this);
        // A missing extra gives 0, which matches neither branch in initView or update.
        type = getIntent().getIntExtra("type", 0);
        initView();
    }

    private void initView() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        // The back arrow closes the screen without sending anything.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 100: edit nickname, 110: enter recommend code
        if (type == 100) {
            textTitle.setText("\u4fee\u6539\u6635\u79f0");
            editInput.setHint("\u8bf7\u8f93\u5165\u6635\u79f0");
        } else if (type == 110) {
            textTitle.setText("\u586b\u5199\u63a8\u8350\u7801");
            editInput.setHint("\u8bf7\u8f93\u5165\u63a8\u8350\u7801");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the commit action; returning true makes the menu show.
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs update for whichever item is selected, then also passes the item to the base class.
        update();
        return super.onOptionsItemSelected(item);
    }

    private void update() {
        // Only zero-length text counts as empty, so input made only of spaces passes and is sent.
        if (TextUtils.isEmpty(editInput.getText().toString())) {
            Toast.makeText(this, "\u8bf7\u8f93\u5165\u8981\u4fee\u6539\u7684\u5185\u5bb9", Toast.LENGTH_SHORT).show();
        } else {
            UpdateUserInfoRequest request = new UpdateUserInfoRequest();
            // Gender and birthday are set to -1 on every request, whichever of the two text fields
            // is filled in.
            request.setGender(-1);
            request.setBirthday(-1L);
            if (type == 100) {
                request.setNickname(editInput.getText().toString());
            } else if (type == 110) {
                request.setRecommendCode(editInput.getText().toString());
            }
            System.out.println(request.toString());
            System.out.println(new Gson().toJson(request));
            RequestFactory.getInstance().updateUserInfo(request, new Callback<StatusBean>() {
                @Override
                public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                    Log.e("update", call.request().url().toString());
                    Log.e("update", response.code() + "");
                    Log.e("update", response.message());
                    // Only a 2xx HTTP response is inspected, and then the body's status code
                    // decides. On a non-success code that code and its info are only logged, and
                    // the screen stays open.
                    if (response.isSuccessful()) {
                        int code = response.body().getStatusCode();
                        if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                            Toast.makeText(EditActivity.this, "\u8d44\u6599\u4fee\u6539\u6210\u529f", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Log.e("update", code + "");
                            Log.e("update", response.body().getStatusInfo());
                        }
                    }
                }

                @Override
                public void onFailure(Call<StatusBean> call, Throwable t) {
                    // On a network or conversion failure the call is cancelled and the trace
                    // printed; the user sees no message and can submit again.
                    call.cancel();
                    t.printStackTrace();
                }
            });
        }
    }
}
