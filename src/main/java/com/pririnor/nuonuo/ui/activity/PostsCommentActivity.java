/*
 * Lets the user write text and send it either as a comment on a post or as a reply to an existing
 * comment. onCreate reads the mode and the target ids from the launching intent, and selecting an
 * options menu item dispatches on that mode to commentPost or comment. Both check that the text is
 * not empty, wrap it in a CommentRequest through create, and send it through the RequestFactory
 * singleton. The screen closes once the server reports success.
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
import com.pririnor.nuonuo.model.beans.requests.CommentRequest;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostsCommentActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.editComment)
    EditText editComment;

    /**
     * The launcher sets the mode: PostsDetailActivity passes 10 with postId or 11 with commentId,
     * and only the id that matches the mode is read later.
     */
    private int type;
    private String postId;
    private String commentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.posts_comment);
        ButterKnife.bind(this);
        // A missing extra yields 0, which matches neither mode, so the menu then sends nothing.
        type = getIntent().getIntExtra("type", 0);
        postId = getIntent().getStringExtra("postId");
        commentId = getIntent().getStringExtra("commentId");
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
        getMenuInflater().inflate(R.menu.menu_comment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 10: comment on the post, 11: reply to a comment
        if (type == 10)
            commentPost();
        else if (type == 11)
            comment();
        // The item is never inspected, so any menu item triggers the send for the current mode.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The text is read at call time, after the emptiness check, and only the content field of the
     * request is filled.
     */
    private CommentRequest create() {
        CommentRequest request = new CommentRequest();
        request.setContent(editComment.getText().toString());
        return request;
    }

    private void commentPost() {
        // isEmpty rejects only zero-length text, so a comment made of spaces alone is still sent.
        if (TextUtils.isEmpty(editComment.getText().toString())) {
            Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
        } else {
            RequestFactory.getInstance().postsComment(postId, create(), new Callback<StatusBean>() {
                @Override
                public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                    Log.e("comment", call.request().url().toString());
                    Log.e("comment", response.message());
                    Log.e("comment", "" + response.code());
                    // Success needs both an HTTP 2xx reply and a body status equal to
                    // REQ_SUCCESS_CODE; for example, a 200 carrying another status code leaves the
                    // screen open with no message.
                    if (response.isSuccessful() && response.body().getStatusCode() == ResponseConfig.REQ_SUCCESS_CODE) {
                        SpecialToast.make(PostsCommentActivity.this, SpecialToast.TYPE_SUCCESS, "评论成功", Toast.LENGTH_SHORT)
                                .show();
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<StatusBean> call, Throwable t) {

                }
            });
        }

    }

    private void comment() {
        if (TextUtils.isEmpty(editComment.getText().toString())) {
            Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
        } else {
            // Replies are keyed by commentId, so postId is unused in this mode.
            RequestFactory.getInstance().replyComment(commentId, create(), new Callback<StatusBean>() {
                @Override
                public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                    Log.e("comment", call.request().url().toString());
                    Log.e("comment", response.message());
                    Log.e("comment", "" + response.code());
                    if (response.isSuccessful() && response.body().getStatusCode() == ResponseConfig.REQ_SUCCESS_CODE) {
                        SpecialToast.make(PostsCommentActivity.this, SpecialToast.TYPE_SUCCESS, "评论成功", Toast.LENGTH_SHORT)
                                .show();
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<StatusBean> call, Throwable t) {

                }
            });
        }
    }
}
