/*
 * Screen where the user types feedback and submits it from the commit menu item. feedback checks
 * that the text is non-empty and sends a FeedbackRequest through RequestFactory. On the success
 * status code it shows a success toast and closes the screen. Empty input shows a plain toast and
 * sends nothing.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.SpecialToast;
import com.pririnor.nuonuo.model.beans.requests.FeedbackRequest;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.editFeedback) EditText editFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the commit item sends feedback; any other item goes straight to the base class.
        if (item.getItemId() == R.id.menu_commit)  {
            feedback();
        }
        return super.onOptionsItemSelected(item);
    }

    private void feedback() {
        // Empty means zero length, so text of only spaces is sent.
        if (TextUtils.isEmpty(editFeedback.getText().toString())) {
            SpecialToast.make(this, SpecialToast.TYPE_NONE, "\u8bf7\u8f93\u5165\u60a8\u8981\u53cd\u9988\u7684\u5185\u5bb9", Toast.LENGTH_SHORT).show();
        } else {
            FeedbackRequest request = new FeedbackRequest();
            request.setContent(editFeedback.getText().toString());
            RequestFactory.getInstance().feedback(request, new Callback<StatusBean>() {
                @Override
                public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                    Log.e("feedback", call.request().url().toString());
                    Log.e("feedback", response.message());
                    Log.e("feedback", response.code() + "");
                    // A non-2xx response is dropped with no message. For a 2xx response the body's
                    // status code decides: success shows a toast and closes the screen, and any
                    // other code leaves it open with no message.
                    if (response.isSuccessful()) {
                        StatusBean statusBean = response.body();
                        if (statusBean.getStatusCode() == ResponseConfig.REQ_SUCCESS_CODE) {
                            SpecialToast.make(FeedbackActivity.this, SpecialToast.TYPE_SUCCESS, "\u53cd\u9988\u6210\u529f", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            statusBean.getStatusCode();
                        }
                    }
                }

                @Override
                public void onFailure(Call<StatusBean> call, Throwable t) {
                    // A failure cancels the call and prints the trace; the typed text stays, so
                    // the user can retry.
                    call.cancel();
                    t.printStackTrace();
                }
            });
        }
    }
}
