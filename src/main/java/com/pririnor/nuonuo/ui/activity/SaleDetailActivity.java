/*
 * Shows a special-offer page in a WebView and lets the user book it, chat with customer service,
 * or share it. onCreate reads offerId, content and image from the launching intent, sets up the
 * toolbar and WebView, and loads the offer page by putting offerId into a URL template. Both the
 * toolbar arrow and the system back key step back through web history before closing the activity.
 * Sharing first fetches a share link from the server, then shows a ShareView whose choice either
 * copies the link or posts it through the share library with the offer text and image.
 */
package com.pririnor.nuonuo.ui.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.ShareView;
import com.pririnor.nuonuo.custom.SpecialToast;
import com.pririnor.nuonuo.model.beans.responses.ShareResponse;
import com.pririnor.nuonuo.model.net.NUrls;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaleDetailActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webSale)
    WebView webSale;
    @BindView(R.id.textTitle)
    TextView textTitle;


    /**
     * These defaults are replaced in onCreate by getStringExtra, which returns null for a missing
     * extra.
     */
    private String offerId = "";
    private String content = "";
    private String image = "";
    /**
     * Obtained once in onCreate and used only by copyUrl.
     */
    private ClipboardManager clipboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_detail);
        ButterKnife.bind(this);
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        offerId = getIntent().getStringExtra("offerId");
        content = getIntent().getStringExtra("content");
        image = getIntent().getStringExtra("image");
        initView();
        // replace needs a non-null offerId, so the launching intent must carry the "offerId"
        // extra.
        webSale.loadUrl(NUrls.special_offer_url.replace("{specialOfferId}", offerId));

    }

    private void initView() {
        // The toolbar shows no title of its own, because textTitle receives each page title in
        // onReceivedTitle.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same logic as onBackPressed, so the arrow and the system back key behave alike.
                if (webSale.canGoBack()) {
                    webSale.goBack();
                } else {
                    finish();
                }
            }
        });
        webSale.getSettings().setJavaScriptEnabled(true);
        webSale.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Phone links are handed to the dialer, everything else stays in the WebView.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                // Returning true tells the WebView this handler has dealt with the URL, so the
                // only in-page load is the loadUrl call above.
                return true;
            }
        });

        webSale.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Runs for each page loaded, keeping the header in step as the user moves through
                // links.
                textTitle.setText(title);
            }
        });
    }

    @OnClick({R.id.btnAppoint, R.id.btnService, R.id.btnShare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAppoint:
                // Both booking and the service chat need a logged-in user, and otherwise open
                // LoginActivity instead.
                if (!PreferencesUtil.getInstance().isLogined()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    Intent aIntent = new Intent(this, AppointmentActivity.class);
                    aIntent.putExtra("type", 110);
                    aIntent.putExtra("offerId", offerId);
                    startActivity(aIntent);
                }
                break;
            case R.id.btnService:
                if (!PreferencesUtil.getInstance().isLogined()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    Intent chatIntent = new Intent(this, ChatActivity.class);
                    chatIntent.putExtra("userId", "kefu");
                    startActivity(chatIntent);
                }
                break;
            case R.id.btnShare:
                // Uses request code 100, which the permission proxy maps to permissionGrant. The
                // share link request below starts at once and does not wait for the permission
                // result.
                MPermissions.requestPermissions(this, 100
                        , Manifest.permission.CALL_PHONE
                        , Manifest.permission.READ_LOGS
                        , Manifest.permission.SET_DEBUG_APP
                        , Manifest.permission.SYSTEM_ALERT_WINDOW
                        , Manifest.permission.GET_ACCOUNTS);
                getUrl();
                break;
        }
    }

    private void getUrl() {
        // The callback receives the server's share link for this offer, and the share panel opens
        // only after it arrives.
        RequestFactory.getInstance().getOfferShareUrl(offerId, new Callback<ShareResponse>() {
            @Override
            public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
                Log.e("sale", call.request().url().toString());
                Log.e("sale", response.message());
                Log.e("sale", response.code() + "");
                // A response that is not successful is only logged above. For a successful one,
                // the body's status code decides between opening the share panel and handling the
                // error.
                if (response.isSuccessful()) {
                    // final so the ShareView listener, which runs later on a tap, can still read
                    // the returned URL.
                    final ShareResponse sr = response.body();
                    int code = sr.getStatusCode();
                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                        new ShareView(SaleDetailActivity.this)
                                .setShareClickListener(new ShareView.ShareClickListener() {
                                    @Override
                                    public void onClick(int channel) {
                                        // Channel 3 copies the link instead of sharing it.
                                        if (channel == ShareView.CHANNEL_LINK) {
                                            copyUrl(sr.getUrl());
                                        } else {
                                            share(sr.getUrl(), channel);
                                        }
                                    }
                                })
                                .show();
                    } else {
                        Log.e("sale", code + "");
                        // An invalid token sends the user to log in, and any other error code is
                        // only logged.
                        if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                            startActivity(new Intent(SaleDetailActivity.this, LoginActivity.class));
                        }
                    }


                }
            }

            @Override
            public void onFailure(Call<ShareResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to MPermissions, which dispatches through
        // SaleDetailActivity$$PermissionProxy to permissionGrant for code 100.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(100)
    public void permissionGrant() {
        // no action
    }

    @Override
    public void onBackPressed() {
        if (webSale.canGoBack()) {
            webSale.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Maps a ShareView channel to a share platform. A channel that matches no case does nothing
     * here.
     */
    final void share(String url, int channel){

        switch (channel) {
            case ShareView.CHANNEL_WEICHAT:
                doShare(SHARE_MEDIA.WEIXIN, url);
                break;
            case ShareView.CHANNEL_CIRCLE:
                doShare(SHARE_MEDIA.WEIXIN_CIRCLE, url);
                break;
            case ShareView.CHANNEL_WEIBO:
                doShare(SHARE_MEDIA.SINA, url);
                break;
            case ShareView.CHANNEL_QQ:
                doShare(SHARE_MEDIA.QQ, url);
                break;
            case ShareView.CHANNEL_ZONE:
                doShare(SHARE_MEDIA.QZONE, url);
                break;
        }
    }

    private void doShare(SHARE_MEDIA channel, String url) {
        // Platform and callback are set first, media depends on whether image is present, and
        // share() runs last once every field is set.
        ShareAction sa = new ShareAction(this);
        sa.setPlatform(channel)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // The callback reports the outcome as a toast of the matching type:
                        // success, error or cancel.
                        SpecialToast.make(SaleDetailActivity.this, SpecialToast.TYPE_SUCCESS, "分享成功", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        SpecialToast.make(SaleDetailActivity.this, SpecialToast.TYPE_ERROR, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        SpecialToast.make(SaleDetailActivity.this, SpecialToast.TYPE_NONE, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                });
        // Uses the image address from the intent when there is one and the launcher icon
        // otherwise, so every share carries an image.
        if (!TextUtils.isEmpty(image)) {
            sa.withMedia(new UMImage(this, image));
        } else {

            sa.withMedia(new UMImage(this, R.mipmap.ic_launcher));
        }
        // The title is fixed, while the text and target link come from the intent's content and
        // the server's share URL.
        sa.withTitle("可分期多特卖，想微整上糯糯！")
                .withText(content)
                .withTargetUrl(url)
                .share();

    }

    final void copyUrl(String url) {
        // Puts the share link on the clipboard as plain text, and the toast confirms the copy.
        clipboard.setText(url);
        SpecialToast.make(this, SpecialToast.TYPE_SUCCESS, "成功复制到剪切板", Toast.LENGTH_SHORT).show();
    }
}
