/*
 * Shows one post with its comments in a list and handles what a reader can do with it, as the view
 * side of PostDetailPresenter. The presenter is subscribed and asked for the post on every onStart
 * and unsubscribed on onStop, and its results come back through showData, addData, showLike,
 * showShareBoard, invalid and showMessage. The bottom buttons open the appointment or comment
 * screens or send a like, each only for a logged-in user. The toolbar menu offers reporting, or
 * sharing, which fetches a share URL and then copies it or hands it to the Umeng share SDK.
 */
package com.pririnor.nuonuo.ui.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.ShareView;
import com.pririnor.nuonuo.custom.SpecialToast;
import com.pririnor.nuonuo.custom.TopPopMenu;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Comment;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.presenter.IPostDetailPresenter;
import com.pririnor.nuonuo.presenter.impl.PostDetailPresenter;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.adapter.PostsDetailAdapter;
import com.pririnor.nuonuo.ui.interfaces.PostDetailView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.util.List;

public class PostsDetailActivity extends BaseActivity implements PostDetailView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listPostsDetail)
    RecyclerView listPostsDetail;
    @BindView(R.id.checkLike)
    CheckBox checkLike;

    /**
     * This stays null until showData receives a post; chat and showLike read it without a check,
     * so they rely on that having happened.
     */
    private Post post = null;
    private String postId = "";
    private IPostDetailPresenter presenter;
    private ClipboardManager clipboard;
    private PostsDetailAdapter adapter;
    /**
     * Holds the last comment page added to the adapter, and stays null until addData first
     * receives a non-empty list.
     */
    private Page page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.posts_detail);
        ButterKnife.bind(this);
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        presenter = new PostDetailPresenter(this);
        postId = getIntent().getStringExtra("postId");
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.subscribe();
        // This runs on every onStart, so returning from the comment or appointment screen fetches
        // the post again.
        presenter.getPost(postId);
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
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listPostsDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with the still-null post, and showData hands it the real one through
        // setData.
        adapter = new PostsDetailAdapter(this, post, R.layout.posts_detail_header, R.layout.posts_detail_footer);
        adapter.setItemClickListener(new PostsDetailAdapter.ItemClickListener() {
            @Override
            public void getComments() {
                // Computes the next page index: 2 while no page has loaded, otherwise one past the
                // last, so an index of 3 gives 4.
                presenter.getComment(postId, page == null ? 2 : page.getIndex() + 1);
            }

            @Override
            public void replyComment(String commentId) {
                Intent intent = new Intent(PostsDetailActivity.this, PostsCommentActivity.class);
                // Mode 11 makes PostsCommentActivity send a reply keyed by commentId.
                intent.putExtra("type", 11);
                intent.putExtra("commentId", commentId);
                startActivity(intent);
            }

            @Override
            public void chat(String senderId) {
                Intent intent = new Intent(PostsDetailActivity.this, ChatActivity.class);
                intent.putExtra("userId", senderId);
                // The avatar and nickname come from the loaded post's user, not from a lookup of
                // senderId.
                intent.putExtra("avatar", post.getUser().getAvatar());
                intent.putExtra("nick", post.getUser().getNickname());
                startActivity(intent);
            }
        });
        listPostsDetail.setAdapter(adapter);

    }

    @OnClick({R.id.btnAppoint, R.id.btnComment, R.id.btnLike})
    public void onClick(View view) {
        // Every button is gated on login, so a logged-out user only gets LoginActivity.
        if (!PreferencesUtil.getInstance().isLogined()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        switch (view.getId()) {
            case R.id.btnAppoint:
                Intent aIntent = new Intent(this, AppointmentActivity.class);
                aIntent.putExtra("type", 100);
                aIntent.putExtra("postId", postId);
                startActivity(aIntent);
                break;
            case R.id.btnComment:
                Intent intent = new Intent(this, PostsCommentActivity.class);
                // Mode 10 makes PostsCommentActivity send a comment on postId.
                intent.putExtra("type", 10);
                intent.putExtra("postId", postId);
                startActivity(intent);
                break;
            case R.id.btnLike:
                // The result comes back through the view callbacks, such as showLike.
                presenter.like(postId);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_post_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item opens the pop menu, because the item is not inspected.
        showPopMenu();
        return super.onOptionsItemSelected(item);
    }

    private void showPopMenu() {
        new TopPopMenu(this)
                .setOnClickListener(new TopPopMenu.onClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btnShare:
                                // Request code 100 routes a grant to permissionGrant through the
                                // generated proxy; the share URL request below is sent at once,
                                // without waiting for that result.
                                MPermissions.requestPermissions(PostsDetailActivity.this, 100, Manifest.permission.CALL_PHONE,
                                        Manifest.permission.READ_LOGS, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW);
                    presenter.getPostShareUrl(postId);
                                break;
                            case R.id.btnReport:
                                presenter.report(postId);
                                break;
                        }
                    }
                })
                .show(toolbar);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions dispatches the result to the generated proxy by request code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(100)
    public void permissionGrant() {

    }

    @Override
    public void showData(Post post) {
        // A null post is ignored, and the previous post stays shown.
        if (post != null) {
            this.post = post;
            checkLike.setChecked(post.isLiked());
            System.out.println(post.isLiked());
            // The like count is shown as the checkbox's text.
            checkLike.setText("" + post.getLikeCount());
            adapter.setData(post);
        }
    }

    @Override
    public void addData(List<Comment> data, Page page) {
        // On an empty page, page is left unchanged, so the next request asks for the same index
        // again; with a page index of 3, it stays at 4.
        if (data.size() == 0) {
            showMessage("没有更多评论.");
        } else {
            adapter.addData(data);
            this.page = page;
        }
    }

    @Override
    public void navigate() {

    }

    @Override
    public void showShareBoard(final String url) {
        new ShareView(this)
                .setShareClickListener(new ShareView.ShareClickListener() {
                    @Override
                    public void onClick(int channel) {
                        // channel 3 copies the link instead of sharing it
                        if (channel == ShareView.CHANNEL_LINK) {
                            copyUrl(url);
                        } else {
                            share(url, channel);
                        }
                    }
                }).show();
    }

    /**
     * Channels other than these five send nothing.
     */
    private void share(String url, int channel) {
        switch (channel) {
            case ShareView.CHANNEL_WEICHAT: // 微信
                doShare(SHARE_MEDIA.WEIXIN, url);
                break;
            case ShareView.CHANNEL_CIRCLE: // 朋友圈
                doShare(SHARE_MEDIA.WEIXIN_CIRCLE, url);
                break;
            case ShareView.CHANNEL_WEIBO: // 微博
                doShare(SHARE_MEDIA.SINA, url);
                break;
            case ShareView.CHANNEL_QQ: // QQ
                doShare(SHARE_MEDIA.QQ, url);
                break;
            case ShareView.CHANNEL_ZONE: // Qzone
                doShare(SHARE_MEDIA.QZONE, url);
                break;
        }
    }

    private void doShare(SHARE_MEDIA media, String url) {
        // The author's avatar URL becomes the share image, and the launcher icon is used when no
        // post has loaded or the avatar is empty.
        String avatar = null;
        if (post != null) {
            avatar = post.getUser().getAvatar();
        }
        ShareAction sa = new ShareAction(this);
        sa.setPlatform(media).setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                SpecialToast.make(PostsDetailActivity.this, SpecialToast.TYPE_SUCCESS, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                SpecialToast.make(PostsDetailActivity.this, SpecialToast.TYPE_ERROR, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                SpecialToast.make(PostsDetailActivity.this, SpecialToast.TYPE_NONE, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        if (!TextUtils.isEmpty(avatar)) {
            sa.withMedia(new UMImage(this, avatar));
        } else {
            sa.withMedia(new UMImage(this, R.mipmap.ic_launcher));
        }
        // The share text is the post content, or null when no post has loaded.
        sa.withTitle("可分期多特卖，想微整上糯糯！").withText(post != null ? post.getContent() : null).withTargetUrl(url).share();
    }

    private void copyUrl(String url) {
        clipboard.setText(url);
        SpecialToast.make(this, SpecialToast.TYPE_SUCCESS, "成功复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLike() {
        // The text is always the loaded count plus one, while the check state toggles; with a
        // count of 5, a second like still shows 6 but unchecks the box.
        checkLike.setText("" + (post.getLikeCount() + 1));
        checkLike.toggle();
    }

    @Override
    public void invalid() {
        // This only opens the login screen, and this activity stays on the back stack.
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String message) {
        // A message containing "." or "!" shows as TYPE_NONE with every such mark removed;
        // others use TYPE_SUCCESS. For example, "没有更多评论." is shown as "没有更多评论". "." is checked first.
        if (message.contains(".")) {
            SpecialToast.make(this, SpecialToast.TYPE_NONE,
                    message.replace(".", ""), Toast.LENGTH_SHORT).show();
        } else if (message.contains("!")) {
            // This is reached only when no "." is present, so a message with both marks loses only
            // its dots; "Done.!" shows as "Done!".
            SpecialToast.make(this, SpecialToast.TYPE_NONE, message.replace("!", ""), Toast.LENGTH_SHORT).show();
        } else {
            SpecialToast.make(this, SpecialToast.TYPE_SUCCESS, message,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
