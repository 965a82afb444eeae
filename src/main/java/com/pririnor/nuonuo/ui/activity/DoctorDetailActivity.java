/*
 * Shows a doctor's H5 detail page in a WebView and lets a logged-in user book an appointment,
 * contact customer service or share the page. onCreate reads the doctor id and the share text from
 * the intent and loads the page URL built from that id. It also reads the doctor's avatar from
 * Realm to use as the share image. While the user browses, the WebViewClient records a
 * ".../project/{id}" path segment in projectId, and any back step clears it. That field decides
 * whether the appointment and the share link concern a project or the whole doctor. Sharing first
 * fetches a link from the server, then opens ShareView, where the chosen channel either copies the
 * link or posts it through ShareAction.
 */
package com.pririnor.nuonuo.ui.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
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
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Doctor;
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

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.textTitle) TextView textTitle;
    @BindView(R.id.webDoctor) WebView webDoctor;
    /**
     * Obtained once in onCreate and used only by copyUrl.
     */
    private ClipboardManager clipboard;
    /**
     * Stays 0 when the intent has no "doctorId" extra, and the page URL is then built with 0.
     */
    private int doctorId = 0;
    /**
     * Empty until the Realm lookup finds a matching Doctor; doShare falls back to the launcher
     * icon while it is empty.
     */
    private String doctorAvatar = "";
    /**
     * Null means no project is selected. Links to a project page set it, and going back clears it.
     */
    private String projectId;
    /**
     * The "{doctorId}" placeholder is replaced in onCreate; for id 42 the page loaded is
     * BASE_H5_URL + "doctor/42?client=app".
     */
    private final static String url = NUrls.BASE_H5_URL + "doctor/{doctorId}?client=app";
    /**
     * 分享的内容
     */
    private String content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_detail);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // dereferences toolbar and webDoctor.
        ButterKnife.bind(this);
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        doctorId = getIntent().getIntExtra("doctorId", 0);
        content = getIntent().getStringExtra("content");
        // initView installs the WebView clients before the first loadUrl, so even the first page's
        // title and links are handled.
        initView();
        webDoctor.loadUrl(url.replace("{doctorId}", ""+doctorId));

        // If no Doctor row has this id, doctorAvatar keeps its empty default.
        RealmWrapper.operate((Realm realm) -> {
            Doctor doctor = realm.where(Doctor.class).equalTo("doctorId", doctorId).findFirst();
            if (doctor != null) {
                doctorAvatar = doctor.getAvatar();
            }
        });
    }

    private void initView() {
        // The toolbar's own title is blanked because textTitle shows the page title supplied by
        // onReceivedTitle.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            if (webDoctor.canGoBack()){
                webDoctor.goBack();
                // The page being left may have been a project page, so the selection is dropped
                // rather than carried to the previous page.
                projectId = null;
            } else {
                finish();
            }
        });
        WebSettings webSettings = webDoctor.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webDoctor.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links go to the system dialer via ACTION_VIEW instead of being loaded.
                // Returning true in both branches keeps the WebView from handling the URL itself.
                if (url.startsWith("tel:")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    System.out.println(url);
                    // a URL ending in ".../project/{id}" selects that project
                    String[] strings = url.split("/");
                    // Only the second-to-last segment is tested. For example,
                    // ".../doctor/project/17" splits into [..., "project", "17"] and sets
                    // projectId to "17"; a query or fragment after the id ("17?from=h5") is
                    // dropped. Other URLs leave the previous value as it was.
                    for (int i = 0; i < strings.length; i++) {
                        if (i == strings.length - 2 && strings[i].equals("project")){
                            projectId = strings[strings.length - 1].split("[?#]")[0];
                        }
                    }
                    System.out.println(projectId);
                    // Other links are loaded explicitly so navigation stays inside this WebView.
                    view.loadUrl(url);
                }
                return true;
            }
        });

        webDoctor.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                textTitle.setText(title);
            }
        });
    }

    @OnClick({R.id.btnAppoint, R.id.btnService, R.id.btnShare})
    public void onClick(View view) {
        // A logged-out user is sent to login whichever of the three buttons was pressed.
        if(!PreferencesUtil.getInstance().isLogined()){
            startActivity(new Intent(this, LoginActivity.class));
        }else{
            switch (view.getId()) {
                case R.id.btnService:{
                    if (PreferencesUtil.getInstance().isLogined()) {
                        Intent cintent = new Intent(this, ChatActivity.class);
                        cintent.putExtra("userId", "kefu");
                        startActivity(cintent);
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }
                break;
                case R.id.btnAppoint:{
                    Intent aIntent = new Intent(this, AppointmentDoctorActivity.class);
                    aIntent.putExtra("doctorId", doctorId);
                    // A null projectId sends 0; for example, "17" sends 17. A value that is not
                    // plain digits makes parseInt throw NumberFormatException.
                    aIntent.putExtra("projectId", projectId != null ? Integer.parseInt(projectId) : 0);
                    startActivity(aIntent);
                }
                break;
                case R.id.btnShare: {
                    // Code 100 matches @PermissionGrant(100) through the proxy. The share request
                    // below starts at once and does not wait for the permission result.
                    MPermissions.requestPermissions(this, 100,
                                                    Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS);
                    System.out.println(projectId);
                    // isEmpty treats null and "" alike, so either one gives a doctor-level share
                    // link.
                    if (TextUtils.isEmpty(projectId)){
                        getUrl();
                    } else {
                        getProjectShareUrl();
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Requests the doctor's share link by doctorId. On an HTTP success with REQ_SUCCESS_CODE it
     * opens ShareView with the returned URL. A COMMON_TOKEN_INVALID_CODE status sends the user to
     * login, and any other status is only logged.
     */
    private void getUrl() {
        RequestFactory.getInstance().getDoctorShareUrl(doctorId, new Callback<ShareResponse>() {
            @Override
            public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
                Log.e("sale", call.request().url().toString());
                Log.e("sale", response.message());
                Log.e("sale", response.code() + "");
                // Non-2xx responses fall through with nothing shown to the user.
                if (response.isSuccessful()){
                    ShareResponse sr = response.body();
                    int code = sr.getStatusCode();
                    System.out.println(sr.getUrl() + "  doctor");
                    if (code == ResponseConfig.REQ_SUCCESS_CODE){
                        new ShareView(DoctorDetailActivity.this)
                                .setShareClickListener(channel -> {
                                    // channel 3 copies the link instead of sharing it
                                    if (channel == ShareView.CHANNEL_LINK){
                                        copyUrl(sr.getUrl());
                                    } else {
                                        share(sr.getUrl(), channel);
                                    }
                                }).show();
                    } else {
                        Log.e("sale", String.valueOf(code));
                        if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE){
                            startActivity(new Intent(DoctorDetailActivity.this, LoginActivity.class));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ShareResponse> call, Throwable t) {
                // The failure is only printed; no toast or retry follows.
                call.cancel();
                t.printStackTrace();
            }
        });
    }

    /**
     * Same flow as getUrl, but the link is requested for the selected projectId string instead of
     * the doctor.
     */
    private void getProjectShareUrl() {
        RequestFactory.getInstance().getDoctorProjectShareUrl(projectId, new Callback<ShareResponse>() {
            @Override
            public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
                Log.e("sale", call.request().url().toString());
                Log.e("sale", response.message());
                Log.e("sale", response.code() + "");
                if (response.isSuccessful()){
                    ShareResponse sr = response.body();
                    System.out.println(sr.getUrl() + "  project");
                    int code = sr.getStatusCode();
                    if (code == ResponseConfig.REQ_SUCCESS_CODE){
                        new ShareView(DoctorDetailActivity.this)
                                .setShareClickListener(channel -> {
                                    // channel 3 copies the link instead of sharing it
                                    if (channel == ShareView.CHANNEL_LINK){
                                        copyUrl(sr.getUrl());
                                    } else {
                                        share(sr.getUrl(), channel);
                                    }
                                }).show();
                    } else {
                        Log.e("sale", String.valueOf(code));
                        if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE){
                            startActivity(new Intent(DoctorDetailActivity.this, LoginActivity.class));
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
        // Forwarding to MPermissions lets the proxy dispatch a grant for code 100 to
        // permissionGrant.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The body is empty, so a granted permission starts nothing.
     */
    @PermissionGrant(100)
    public void permissionGrant(){

    }

    @Override
    public void onBackPressed() {
        // System back behaves like the toolbar arrow: it walks back through web history and clears
        // projectId, and it closes the screen only when no history is left.
        if (webDoctor.canGoBack()){
            webDoctor.goBack();
            projectId = null;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 分享到渠道
     *
     * @param channel 渠道
     */
    final void share(String url, int channel) {
        // Maps ShareView channel constants to share platforms. Callers handle CHANNEL_LINK
        // themselves, and any unmatched channel does nothing.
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
            default:
                break;
        }
    }

    /**
     * The body text is the content field, which is null if the intent had no "content" extra.
     */
    private void doShare(SHARE_MEDIA channel, String url) {
        // The callback reports success, error or cancellation with a toast.
        ShareAction sa = new ShareAction(DoctorDetailActivity.this);
        sa.setPlatform(channel)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        SpecialToast.make(DoctorDetailActivity.this, SpecialToast.TYPE_SUCCESS, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        SpecialToast.make(DoctorDetailActivity.this, SpecialToast.TYPE_ERROR, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        SpecialToast.make(DoctorDetailActivity.this, SpecialToast.TYPE_NONE, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                });
        // A non-empty avatar is passed as an image URL string; otherwise the launcher icon
        // resource is used.
        if (!TextUtils.isEmpty(doctorAvatar)){
            sa.withMedia(new UMImage(DoctorDetailActivity.this, doctorAvatar));
        } else {
            sa.withMedia(new UMImage(DoctorDetailActivity.this, R.mipmap.ic_launcher));
        }
        // The title is fixed, the text comes from the intent and the link is the server-issued
        // URL.
        sa.withTitle("可分期多特卖，想微整上糯糯！")
                .withText(content)
                .withTargetUrl(url)
                .share();
    }

    final void copyUrl(String url) {
        // Replaces the clipboard contents with the URL as plain text before confirming with a
        // toast.
        clipboard.setText(url);
        SpecialToast.make(DoctorDetailActivity.this, SpecialToast.TYPE_SUCCESS, "成功复制到剪切板", Toast.LENGTH_SHORT)
                .show();
    }
}
