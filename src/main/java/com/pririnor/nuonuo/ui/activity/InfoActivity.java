/*
 * Shows and edits the user's profile. On the first start, and after coming back from EditActivity,
 * the presenter loads a Profile into initData, which fills the labels and the local copies of
 * avatar, nickname, gender, birthday and recommend code. Gender and birthday edits change those
 * copies in place and call update(), which sends all of them to the presenter. An avatar change
 * runs through a permission request, a gallery pick or camera capture, a crop, and then an upload
 * whose completion stores the new URL and calls update().
 */
package com.pririnor.nuonuo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.media.MediaService;
import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadOptions;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.alibaba.sdk.android.media.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.BottomSheet;
import com.pririnor.nuonuo.custom.CircleImageView;
import com.pririnor.nuonuo.custom.DatePickerDialog;
import com.pririnor.nuonuo.custom.SpecialToast;
import com.pririnor.nuonuo.model.beans.Credit;
import com.pririnor.nuonuo.model.beans.Distribution;
import com.pririnor.nuonuo.model.beans.Identifier;
import com.pririnor.nuonuo.model.beans.requests.UpdateUserInfoRequest;
import com.pririnor.nuonuo.model.db.bean.Profile;
import com.pririnor.nuonuo.presenter.IUserInfoPresenter;
import com.pririnor.nuonuo.presenter.impl.UserInfoPresenter;
import com.pririnor.nuonuo.tools.TimeUtil;
import com.pririnor.nuonuo.ui.interfaces.UserInfoView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;

/**
 * The presenter drives this screen through UserInfoView, and initData and showMessage are the
 * callbacks that change what is shown.
 */
public class InfoActivity extends BaseActivity
        implements UserInfoView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgAvatar)
    CircleImageView imgAvatar;
    @BindView(R.id.textNickname)
    TextView textNickname;
    @BindView(R.id.textGender)
    TextView textGender;
    @BindView(R.id.textBirthday)
    TextView textBirthday;
    @BindView(R.id.textPhone)
    TextView textPhone;
    @BindView(R.id.textRecommendCode)
    TextView textRecommendCode;
    @BindView(R.id.btnRecommendCode)
    Button btnRecommendCode;
    @BindView(R.id.relRecommend)
    RelativeLayout relRecommend;

    /**
     * Created in onCreate and subscribed only between onStart and onStop.
     */
    private IUserInfoPresenter presenter;

    /**
     * birthday is a timestamp from TimeUtil and, like gender, stays 0 until a profile or an edit
     * sets it.
     */
    private long birthday;
    private String nickname;
    /**
     * The loaded profile's recommend code, or an empty string when it has none.
     */
    private String recommend = "";
    private int gender;
    private String avatarUrl;
    /**
     * Lets profile data load on the first onStart and on the return from EditActivity, so
     * returning from the image picker doesn't reload over the avatar being uploaded.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info);
        // Views must be bound before initView, which dereferences toolbar.
        ButterKnife.bind(this);
        presenter = new UserInfoPresenter(this);
        initView();
    }

    private void initView() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        // The toolbar's back arrow simply finishes the activity.
        toolbar.setNavigationOnClickListener(v -> finish());
        // Built once and reused for every upload. Its callbacks touch imgAvatar and call update(),
        // so it is created after the views are bound.
        listener = new UploadListener() {
            @Override
            public void onUploading(UploadTask uploadTask) {
            }

            @Override
            public void onUploadFailed(UploadTask uploadTask, FailReason failReason) {
                Log.e("upload", "failed");
                Log.e("upload", "reason : " + failReason.toString());
                // The trailing '!' makes showMessage pick the error toast and strip the mark
                // before display.
                showMessage("头像上传失败!");
            }

            @Override
            public void onUploadComplete(UploadTask uploadTask) {
                Log.e("upload", "upload success");
                showMessage("头像上传成功");
                // Only a completed upload changes avatarUrl. update() then sends the new URL
                // together with the other current fields.
                avatarUrl = uploadTask.getResult().url;
                Glide.with(InfoActivity.this).load(avatarUrl).into(imgAvatar);
                update();
            }

            @Override
            public void onUploadCancelled(UploadTask uploadTask) {
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // subscribe runs on every start and is paired with unSubscribe in onStop, while the
        // profile load is gated by isFirst.
        presenter.subscribe();
        if (isFirst) {
            presenter.initData();
            isFirst = false;
        }
    }

    @Override
    protected void onStop() {
        presenter.unSubscribe();
        super.onStop();
    }

    @OnClick({R.id.btnAvatar, R.id.btnNickname, R.id.btnGender, R.id.btnBirthday, R.id.btnRecommendCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAvatar:
                // Option 0 picks from the gallery and option 1 takes a photo. Each option first
                // asks for its runtime permission, using the request code that
                // InfoActivity$$PermissionProxy routes back.
                new BottomSheet(this, "相册", "拍照")
                        .setOnPopClickListener(id -> {
                            switch (id) {
                                case 0:
                                    // The runtime permission prompt is shown from API level 23.
                                    // Earlier levels open the picker directly. The grant comes
                                    // back through externalStoragePermissionGrant.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        MPermissions.requestPermissions(InfoActivity.this,
                                                2000, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    } else {
                                        cropPhotoFromPhotos();
                                    }
                                    break;
                                case 1:
                                    // The camera uses the same pattern: code 1000 leads to
                                    // cameraPermissionGrant, and a denial runs
                                    // CameraPermissionDenied.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        MPermissions.requestPermissions(InfoActivity.this,
                                                1000, Manifest.permission.CAMERA);
                                    } else {
                                        cropPhotoFromCamera();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }).show();
                break;
            case R.id.btnNickname:
                Intent nickIntent = new Intent(InfoActivity.this, EditActivity.class);
                // Passes type 100 to EditActivity. Setting isFirst makes the next onStart reload
                // the profile, which picks up the edited value.
                nickIntent.putExtra("type", 100);
                startActivity(nickIntent);
                isFirst = true;
                break;
            case R.id.btnGender:
                new BottomSheet(this, "男", "女")
                        .setOnPopClickListener(id -> {
                            // Sheet indexes run opposite to the stored codes: option 1 stores
                            // gender 0 and option 0 stores gender 1, matching the labels initData
                            // shows for profile genders 0 and 1. Any other id changes nothing.
                            if (id == 1) {
                                textGender.setText("女");
                                gender = 0;
                                update();
                            } else if (id == 0) {
                                textGender.setText("男");
                                gender = 1;
                                update();
                            }
                        }).show();
                break;
            case R.id.btnBirthday:
                new DatePickerDialog.Builder(this)
                        .setOnDateSelectedListener(dates -> {
                            StringBuilder builder = new StringBuilder();
                            // The parts are joined with dots in year, month, day order. If dates
                            // holds 1990, 5 and 3, the text is "1990.5.3", which is then converted
                            // with the "yyyy.MM.dd" pattern into the birthday timestamp.
                            builder.append(dates[0]).append(".").append(dates[1]).append(".").append(dates[2]);
                            textBirthday.setText(builder.toString());
                            birthday = TimeUtil.getTimeStamp(builder.toString(), "yyyy.MM.dd");
                            update();
                        }).create().show();
                break;
            case R.id.btnRecommendCode:
                Intent codeIntent = new Intent(InfoActivity.this, EditActivity.class);
                // Passes type 110 to EditActivity. The button is visible only while the profile
                // has no recommend code.
                codeIntent.putExtra("type", 110);
                startActivity(codeIntent);
                isFirst = true;
                break;
        }
    }

    @Override
    @PermissionGrant(2000)
    public void externalStoragePermissionGrant() {
        // Reached through the proxy when the storage request with code 2000 is granted.
        cropPhotoFromPhotos();
    }

    @Override
    @PermissionGrant(1000)
    public void cameraPermissionGrant() {
        cropPhotoFromCamera();
    }

    @Override
    @PermissionDenied(1000)
    public void CameraPermissionDenied() {
        // A camera denial closes the whole screen, not just the sheet.
        finish();
    }

    @Override
    public void initData(Profile profile) {
        // A null profile leaves every view and local copy untouched.
        if (profile != null) {
            // An empty avatar or nickname leaves both the view and the stored copy as they were,
            // so update() would send the earlier value, or null if none was ever set.
            if (!TextUtils.isEmpty(profile.getAvatar())) {
                Glide.with(this).load(profile.getAvatar()).error(R.drawable.img_avatar_default).into(imgAvatar);
                avatarUrl = profile.getAvatar();
            }
            if (!TextUtils.isEmpty(profile.getNickname())) {
                textNickname.setText(profile.getNickname());
                nickname = profile.getNickname();
            }
            // Gender codes 0, 1 and -1 each have their own label, and any other value keeps the
            // previous label and field.
            if (profile.getGender() == 0) {
                textGender.setText("女");
                gender = 0;
            } else if (profile.getGender() == 1) {
                textGender.setText("男");
                gender = 1;
            } else if (profile.getGender() == -1) {
                textGender.setText("保密");
                gender = -1;
            }
            textBirthday.setText(TimeUtil.getDate(profile.getBirthday(), "yyyy.MM.dd"));
            birthday = profile.getBirthday();
            textPhone.setText(profile.getPhone());
            textRecommendCode.setText(profile.getRecommendCode());
            // TextUtils.isEmpty is true for null too, so recommend becomes "" rather than null and
            // update() never sends null for it.
            recommend = TextUtils.isEmpty(profile.getRecommendCode()) ? "" : profile.getRecommendCode();
            // The recommend code can be entered only while none is set. A non-zero agent value
            // hides the whole recommend row regardless.
            if (TextUtils.isEmpty(profile.getRecommendCode())) {
                btnRecommendCode.setVisibility(View.VISIBLE);
            } else {
                btnRecommendCode.setVisibility(View.GONE);
            }
            if (profile.getAgent() != 0) {
                relRecommend.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initAuth(Identifier identifier) {

    }

    @Override
    public void initCredit(Credit credit) {

    }

    @Override
    public void initRecommend(Distribution distribution) {

    }

    /**
     * Builds the request from the local copies, not from the views, so each call sends all five
     * fields. Callers must set the field they changed before calling.
     */
    private void update() {
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.setBirthday(birthday);
        request.setNickname(nickname);
        request.setAvatar(avatarUrl);
        request.setGender(gender);
        request.setRecommendCode(recommend);
        presenter.update(request);
    }

    /**
     * Assigned in initView during onCreate, and upload passes it to the media service, so uploads
     * rely on onCreate having run.
     */
    private UploadListener listener;

    /**
     * An empty path, or a failed SDK init, skips the upload with no callback, so avatarUrl stays
     * as it was and no update is sent.
     */
    private void upload(String path) {
        if (!TextUtils.isEmpty(path)) {
            // A random UUID becomes the file alias under the Avatar directory, so each upload gets
            // its own name.
            String fileName = StringUtils.getUUID();
            File file = new File(path);
            UploadOptions uploadOptions = new UploadOptions.Builder()
                    .dir("Avatar")
                    .aliases(fileName)
                    .build();
            if (AlibabaSDK.isInitSucceed())
                AlibabaSDK.getService(MediaService.class)
                        .upload(file, "YOUR_MEDIA_NAMESPACE", uploadOptions, listener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results are handled, so a cancelled pick, capture or crop leaves the
        // avatar as it was.
        if (resultCode == RESULT_OK) {
            // Code 100 is the gallery result. A content URI is cropped when isCrop is set and
            // shown directly otherwise. Without a URI, a "data" bitmap extra is shown instead and
            // is never uploaded.
            if (requestCode == 100) {
                if (intent != null) {
                    imageUri = intent.getData();
                    if (imageUri != null) {
                        if (isCrop) {
                            // Passes 130, the code whose branch below uploads the cropped image.
                            // isCrop is cleared once the crop has been started.
                            cropImageByUri(imageUri, 800, 800, 130);
                            isCrop = false;
                        } else {
                            try {
                                setImageView(imageUri, imgAvatar);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Bundle bundle = intent.getExtras();
                        if (bundle != null) {
                            try {
                                setImageView((Bitmap) bundle.getParcelable("data"), imgAvatar);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else if (requestCode == 110) {
                // Code 110 reads imageUri from the field, not from the intent, so when the field
                // is null the result is ignored.
                if (imageUri != null) {
                    if (isCrop) {
                        cropImageByUri(imageUri, 800, 800, 130);
                        isCrop = false;
                    } else {
                        try {
                            setImageView(imageUri, imgAvatar);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == 130) {
                // Code 130 handles the crop result. The upload starts from the file path of
                // imageUri while the local image is shown at once, and avatarUrl changes only when
                // the upload completes.
                if (imageUri != null) {
                    System.out.println(imageUri.toString());
                    upload(getPath(this, imageUri));
                    try {
                        setImageView(imageUri, imgAvatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    // The toast type is chosen by a marker character in the message, which is stripped before display.
    @Override
    public void showMessage(String message) {
        // '.' is tested before '!', so a message holding both gets the plain toast with only its
        // dots removed. replace removes every occurrence, so "a.b." shows as "ab". A message with
        // neither mark is shown unchanged as a success toast.
        if (message.contains(".")) {
            SpecialToast.make(this, SpecialToast.TYPE_NONE, message.replace(".", ""), Toast.LENGTH_SHORT).show();
        } else if (message.contains("!")) {
            SpecialToast.make(this, SpecialToast.TYPE_ERROR, message.replace("!", ""), Toast.LENGTH_SHORT).show();
        } else {
            SpecialToast.make(this, SpecialToast.TYPE_SUCCESS, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void invalid() {

    }

    @Override
    public void navigate() {

    }
}
