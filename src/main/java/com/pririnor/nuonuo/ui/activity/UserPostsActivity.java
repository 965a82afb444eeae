/*
 * Shows one user's posts with a profile header. The user id comes from the "userId" intent extra.
 * Each onStart subscribes the PostPresenter and requests page 1, and the presenter answers through
 * PostView. showData fills the list and builds the header from the first post's author. showFollow
 * and showUnFollow update the cached user and the button text. The follow button and the chat
 * launch both need that cached user and do nothing while it is null. onStop unsubscribes the
 * presenter.
 */
package com.pririnor.nuonuo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CircleImageView;
import com.pririnor.nuonuo.custom.CustomDialog;
import com.pririnor.nuonuo.custom.SpecialToast;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.model.db.bean.PostUserObject;
import com.pririnor.nuonuo.presenter.IPostPresenter;
import com.pririnor.nuonuo.presenter.impl.PostPresenter;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.adapter.UserPostsAdapter;
import com.pririnor.nuonuo.ui.interfaces.PostView;

import java.util.ArrayList;
import java.util.List;

public class UserPostsActivity extends BaseActivity implements PostView {

    @BindView(R.id.toolbar) Toolbar           toolbar;
    @BindView(R.id.listUserPosts) RecyclerView  listUserPosts;
    @BindView(R.id.imgAvatar) CircleImageView imgAvatar;
    @BindView(R.id.textNickname) TextView          textNickname;
    @BindView(R.id.textFans) TextView          textFans;
    @BindView(R.id.btnFollow) Button            btnFollow;

    /**
     * This list is passed to the adapter at construction, and later results reach the adapter
     * through setData and addData.
     */
    private List<Post>       posts = new ArrayList<>();
    private UserPostsAdapter adapter;
    private IPostPresenter presenter;
    /**
     * Holds the author of the first post from the latest showData call that had posts. It stays
     * null until such data arrives.
     */
    private PostUserObject user;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_posts);
        ButterKnife.bind(this);
        presenter = new PostPresenter(this);

        initView();

        // Reading the extra after initView is fine, because userId is first used in onStart, which
        // runs after onCreate returns.
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.subscribe();
        // This runs on every onStart, so coming back to the screen reloads page 1 and rebuilds the
        // header.
        presenter.getUserPost(userId, 1);
    }

    @Override
    protected void onStop() {
        presenter.unSubscribe();
        super.onStop();
    }

    private void initView() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        listUserPosts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new UserPostsAdapter(this, posts);
        listUserPosts.setAdapter(adapter);

        // The button asks the presenter for the opposite of the cached followed state. The label
        // and the flag change only when the presenter calls showFollow or showUnFollow.
        btnFollow.setOnClickListener(v -> {
            if (user != null) {
                if (user.isFollowed()) {
                    presenter.unFollow(userId);
                } else {
                    presenter.follow(userId);
                }
            }
        });

    }

    private void initData(PostUserObject user) {
        this.user = user;
        Glide.with(this).load(user.getAvatar()).error(R.drawable.img_avatar_default).into(imgAvatar);
        textNickname.setText(user.getNickname());
        // The fans_count pattern receives the follow count first and the fans count second, so its
        // format specifiers must follow that order.
        String pattern = getResources().getString(R.string.fans_count);
        String result = String.format(pattern, user.getFollowCount(), user.getFansCount());
        textFans.setText(result);

        // These two labels must match the ones set in showFollow and showUnFollow, so the button
        // reads the same however the state was reached.
        if (user.isFollowed()) {
            btnFollow.setText("取消关注");
        } else {
            btnFollow.setText("+加关注");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_posts, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item comes through here. Chat is refused with a dialog when the shown user is
        // the logged-in user.
        if (canChat()) {
            // 前往聊天
            if (user != null) {
                // The chat screen receives the id, avatar and nickname under the keys "userId",
                // "avatar" and "nick".
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("avatar", user.getAvatar());
                intent.putExtra("nick", user.getNickname());
                startActivity(intent);
            }
        } else {
            new CustomDialog.Builder(this).setTitle("提示").setMessage("不能跟自己聊天").setPositiveButton("确定",
                    (dialog, which) -> {
                        dialog.dismiss();
                    }).create().show();
        }


        return super.onOptionsItemSelected(item);
    }

    private boolean canChat() {
        // Compares the shown id with the one stored in PreferencesUtil. userId must be non-null
        // here, or equals throws.
        return !userId.equals(PreferencesUtil.getInstance().getUserId());
    }

    @Override
    public void showData(List<Post> data) {
        // An empty result leaves the header and the cached user unchanged, but the empty list is
        // still passed to the adapter.
        if (data.size() > 0) {
            initData(data.get(0).getUser());
        }
        adapter.setData(data);
    }

    @Override
    public void addData(List<Post> data, Page page) {
        // New posts are appended through the adapter, and page is not read here.
        adapter.addData(data);
    }

    @Override
    public void showFollow() {
        showMessage("关注成功");
        // Updating the cached flag makes the next button tap send unFollow.
        user.setFollowed(true);
        btnFollow.setText("取消关注");
    }

    @Override
    public void showUnFollow() {
        showMessage("取消关注成功");
        user.setFollowed(false);
        btnFollow.setText("+加关注");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String msg) {

        // Picks the toast style from punctuation, as on the password screen. For example, "fail!"
        // has no dot, so it shows as TYPE_ERROR with the text "fail".
        if (msg.contains(".")) {
            SpecialToast.make(this, SpecialToast.TYPE_NONE, msg.replace(".", ""), Toast.LENGTH_SHORT).show();
        } else if (msg.contains("!")) {
            SpecialToast.make(this, SpecialToast.TYPE_ERROR, msg.replace("!", ""), Toast.LENGTH_SHORT).show();
        } else {
            SpecialToast.make(this, SpecialToast.TYPE_SUCCESS, msg, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void invalid() {

    }

    @Override
    public void navigate() {

    }

}
