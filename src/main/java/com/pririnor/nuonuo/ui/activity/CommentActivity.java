/*
 * Lets the user review an order. It reads the order id from the launching intent and fills a flow
 * layout with one checkbox per CommentHeader stored in Realm. Choosing a menu item posts the typed
 * text plus the checked header ids. comment first checks that there is text and at least one
 * checked box, then builds the request from getIds and sends it through RequestFactory; only a
 * successful response carrying the success status code shows a toast and closes the screen. Each
 * checkbox's view id is set to its header id, which is how getIds turns checked boxes back into
 * header ids.
 */
package com.pririnor.nuonuo.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.FlowLayout;
import com.pririnor.nuonuo.custom.SpecialToast;
import com.pririnor.nuonuo.model.beans.requests.OrderCommentRequest;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.CommentHeader;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.linCommentHeader)
    FlowLayout linCommentHeader;
    @BindView(R.id.editComment)
    EditText editComment;

    /**
     * Comes from the "orderId" intent extra and is null if the caller did not supply one; it is
     * passed unchanged into the request.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        initView();
    }

    private void initView() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        // One checkbox per stored comment header
        RealmWrapper.operate(realm -> {
            RealmResults<CommentHeader> commentHeaders = realm.where(CommentHeader.class).findAll();
            for (CommentHeader ch : commentHeaders) {
                CheckBox cb = new CheckBox(this);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        getResources().getDimensionPixelOffset(R.dimen.checkbox_width),
                        getResources().getDimensionPixelOffset(R.dimen.checkbox_height));
                lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.default_margin);
                // A fixed 16 pixels rather than a dimension resource, so the gap between rows does
                // not scale with screen density.
                lp.bottomMargin = 16;
                cb.setLayoutParams(lp);
                cb.setGravity(Gravity.CENTER);
                cb.setTextSize(14);
                cb.setTextColor(getResources().getColorStateList(R.color.radio_text_normal));
                cb.setBackgroundResource(R.drawable.radio_bg_stroke);
                // Both branches remove the default check mark, so each box is drawn by its stroked
                // background and text color alone.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    cb.setButtonDrawable(android.R.color.transparent);
                } else {
                    cb.setButtonDrawable(null);
                }
                cb.setText(ch.getName());
                // The view id carries the header id and getIds reads it back, so two headers
                // sharing an id would produce duplicate ids in the request.
                cb.setId(ch.getHeaderId());
                linCommentHeader.addView(cb);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_comment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item triggers a submit attempt, and the selection is still passed on to the
        // superclass.
        comment();
        return super.onOptionsItemSelected(item);
    }

    private void comment(){
        // The checks run in order: empty text first, then no checked header. Each shows its own
        // toast and sends nothing.
        if(TextUtils.isEmpty(editComment.getText().toString())){
            SpecialToast.make(this, SpecialToast.TYPE_NONE, "请输入评价内容",
                    Toast.LENGTH_SHORT).show();
        }else if(!isChecked()){
            SpecialToast.make(this, SpecialToast.TYPE_NONE, "请选择评价类型",
                    Toast.LENGTH_SHORT).show();
        }else{
            OrderCommentRequest request = new OrderCommentRequest();
            request.setContent(editComment.getText().toString());
            request.setHeaderId(getIds());
            System.out.println(new Gson().toJson(request));
            RequestFactory.getInstance().orderComment(orderId, request, new Callback<StatusBean>() {
                @Override
                public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                    Log.e("order comment", call.request().url().toString());
                    Log.e("order comment", response.message());
                    Log.e("order comment", "" + response.code());
                    // A non-2xx response changes nothing on screen, and a 2xx response with any
                    // other status code only logs that code; in both cases the screen stays open.
                    if(response.isSuccessful()){
                        int code = response.body().getStatusCode();
                        if(code == ResponseConfig.REQ_SUCCESS_CODE){
                            SpecialToast.make(CommentActivity.this, SpecialToast.TYPE_SUCCESS, "评论成功",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Log.e("appoint", "" + code);
                        }
                    }
                }

                @Override
                public void onFailure(Call<StatusBean> call, Throwable t) {
                    // Reached when the call fails without a response; the call is cancelled and
                    // the stack trace printed, and the user sees no message.
                    call.cancel();
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * Returns true as soon as one child checkbox is checked; an empty layout yields false, so
     * submitting needs at least one CommentHeader in Realm.
     */
    private boolean isChecked(){
        for(int i = 0; i < linCommentHeader.getChildCount(); i ++){
            CheckBox cb = (CheckBox)linCommentHeader.getChildAt(i);
            if(cb.isChecked()){
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the view ids of checked boxes in layout order. Like isChecked, it casts every child
     * and relies on initView adding only CheckBoxes.
     */
    private List<Integer> getIds(){
        List<Integer> ids = new ArrayList<>();
        for(int i = 0; i < linCommentHeader.getChildCount(); i ++){
            CheckBox cb = (CheckBox)linCommentHeader.getChildAt(i);
            if(cb.isChecked()){
                ids.add(cb.getId());
            }
        }

        return ids;
    }
}
