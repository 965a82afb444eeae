/*
 * Collects a new user's nickname, gender, birthday, avatar and recommend code and hands them to a
 * presenter as an update request. Clicks on the avatar open a gallery-or-camera choice; returned
 * images come back through onActivityResult, are cropped, uploaded to the media service and shown.
 * The upload listener fills in the avatar URL asynchronously. The image Uri and bitmap are saved
 * across recreation, because the camera and crop results need the Uri that existed before the
 * activity left the screen. The presenter is subscribed only between onStart and onStop.
 */
package com.pririnor.nuonuo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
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
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.BottomSheet;
import com.pririnor.nuonuo.custom.CircleImageView;
import com.pririnor.nuonuo.custom.DatePickerDialog;
import com.pririnor.nuonuo.custom.SpecialToast;
import com.pririnor.nuonuo.model.beans.requests.UpdateUserInfoRequest;
import com.pririnor.nuonuo.presenter.ICreateInfoPresenter;
import com.pririnor.nuonuo.presenter.impl.CreateInfoPresenter;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.tools.TimeUtil;
import com.pririnor.nuonuo.ui.interfaces.CreateInfoView;

import java.io.File;
import java.io.IOException;

public class CreateUserInfoActivity extends BaseActivity implements CreateInfoView {

    @BindView(R.id.editNickname)
    EditText editNickname;

    @BindView(R.id.textPhone)
    TextView textPhone;

    @BindView(R.id.groupGender)
    RadioGroup groupGender;

    @BindView(R.id.textBirthday)
    TextView textBirthday;

    @BindView(R.id.imgAvatar)
    CircleImageView imgAvatar;

    @BindView(R.id.editRecommend)
    EditText editRecommend;

    /**
     * The request object is built once and reused; each execute overwrites all five fields before
     * sending it.
     */
    private ICreateInfoPresenter presenter;
    private UpdateUserInfoRequest request;

    /**
     * Stays -1 until a radio button is checked; male maps to 1 and female to 0.
     */
    private int gender = -1;

    /**
     * Stays 0 until a date is picked.
     */
    private long birthday = 0;
    /**
     * Holds the uploaded avatar URL; it stays null until onUploadComplete runs, so a request sent
     * before that carries no avatar.
     */
    private String avatar;
    private UploadListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_user_info);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        presenter = new CreateInfoPresenter(this);
        request = new UpdateUserInfoRequest();

        // Restores the image state here as well, so it is already set during onCreate and before
        // onRestoreInstanceState runs.
        if(savedInstanceState != null){
            System.out.println("saved instance != null");
            imageSelect = savedInstanceState.getParcelable("BitmapData");
            imageUri = savedInstanceState.getParcelable("imageUri");
        }

        initView();
        initUpload();
    }

    private void initView(){
        textPhone.setText(PreferencesUtil.getInstance().getPhone());
        
        // Any checked id other than the two gender buttons leaves gender unchanged.
        groupGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radioMale:
                        gender = 1;
                        break;
                    case R.id.radioFemale:
                        gender = 0;
                        break;
                }
            }
        });

        editRecommend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Only the Done action is consumed. It hides the keyboard when the input method is
                // active, and other actions return false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive())
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    handled = true;
                }

                return handled;
            }
        });
    }

    private void initUpload(){
        listener = new UploadListener() {
            @Override
            public void onUploading(UploadTask task) {

            }

            @Override
            public void onUploadFailed(UploadTask task, FailReason failReason) {
                // The failure text ends in '!', so showMessage displays it as TYPE_ERROR with the
                // '!' removed.
                Log.e("upload", "failed");
                Log.e("upload", "reason : " + failReason.toString());
                showMessage("头像上传失败!");
            }

            @Override
            public void onUploadComplete(final UploadTask task) {
                Log.e("upload", "upload success");
                // This message has no marker, so it shows as TYPE_SUCCESS.
                showMessage("头像上传成功");
                avatar = task.getResult().url;
            }

            @Override
            public void onUploadCancelled(UploadTask task) {

            }
        };

    }

    private void upload(String path){
        // An empty or null path, or a media SDK that failed to start, makes this return without
        // uploading and without calling the listener.
        if(!TextUtils.isEmpty(path)) {
            String fileId = StringUtils.getUUID();
            File file = new File(path);
            // Each upload gets a fresh UUID alias inside the Avatar directory, so repeated uploads
            // don't share a name.
            UploadOptions options = new UploadOptions.Builder().dir("Avatar").aliases(fileId).build();
            if(AlibabaSDK.isInitSucceed()) {
                AlibabaSDK.getService(MediaService.class).upload(file, "YOUR_MEDIA_NAMESPACE", options, listener);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unSubscribe in onStop, so the presenter is active only while the activity is
        // visible.
        presenter.subscribe();
    }

    @Override
    protected void onStop() {
        // Unsubscribes before super.onStop so the presenter stops delivering results before the
        // activity is stopped.
        presenter.unSubscribe();
        super.onStop();
    }

    @OnClick({R.id.btnFinishInfo, R.id.textBirthday, R.id.btnSkip, R.id.btnBack, R.id.imgAvatar})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnFinishInfo:
                execute();
                break;

            case R.id.imgAvatar:
                // Sheet item 0 is the gallery and item 1 the camera.
                new BottomSheet(this, "相册", "拍照").setOnPopClickListener(new BottomSheet.OnPopClickListener() {
                    @Override
                    public void popClick(int which) {
                        switch (which){
                            case 0:
                                cropPhotoFromPhotos();
                                break;
                            case 1:
                                cropPhotoFromCamera();
                                break;
                        }
                    }
                }).show();
                break;

            case R.id.textBirthday:
                new DatePickerDialog.Builder(CreateUserInfoActivity.this)
                        .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(int[] date) {
                                StringBuilder sb = new StringBuilder();
                                // The date array is read as year, month, day; for example, {1990,
                                // 5, 3} gives the text "1990年5月3日", which is shown and then parsed
                                // with the matching pattern into the birthday timestamp.
                                sb.append(date[0]).append("年").append(date[1]).append("月").append(date[2]).append("日");
                                textBirthday.setText(sb.toString());
                                birthday = TimeUtil.getTimeStamp(sb.toString(), "yyyy年MM月dd日");
                            }
                        })
                        .create().show();
                break;
            case R.id.btnSkip:
                navigate();
                break;

            case R.id.btnBack:
                finish();
        }
    }

    /**
     * Reads the current widget values and fields at call time, so an unset gender goes as -1 and
     * an unset birthday as 0.
     */
    private void execute(){
        request.setAvatar(avatar);
        request.setBirthday(birthday);
        request.setGender(gender);
        request.setNickname(editNickname.getText().toString());
        request.setRecommendCode(editRecommend.getText().toString());
        presenter.createInfo(request);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String msg) {
        // A trailing marker selects the toast style: '.' gives TYPE_NONE and '!' gives TYPE_ERROR, and
        // the marker is stripped. For example, "保存成功." shows "保存成功" in TYPE_NONE. '.' is checked
        // first, so a message with both markers uses TYPE_NONE and keeps its '!'.
        if(msg.contains(".")){
            SpecialToast.make(this, SpecialToast.TYPE_NONE, msg.replace(".", ""), Toast.LENGTH_SHORT).show();
        }else if(msg.contains("!")){
            SpecialToast.make(this, SpecialToast.TYPE_ERROR, msg.replace("!", ""), Toast.LENGTH_SHORT).show();
        }else{
            SpecialToast.make(this, SpecialToast.TYPE_SUCCESS, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void invalid() {

    }

    @Override
    public void navigate() {
        Intent toMain = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task, so Back from MainActivity cannot
        // return to this screen.
        toMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(toMain);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the same keys written in onSaveInstanceState.
        imageSelect = savedInstanceState.getParcelable("BitmapData");
        imageUri = savedInstanceState.getParcelable("imageUri");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the Uri lets the camera and crop results still find the image if the activity is
        // recreated while another app is in front.
        outState.putParcelable("BitmapData", imageSelect);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100: picked from gallery, 110: taken by camera, 130: cropped image
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            // The gallery result carries the image as the Intent's data Uri. When that is null,
            // the code falls back to a Bitmap in the "data" extra.
            imageUri = data.getData();
            if (imageUri != null) {
                // Cropping is launched at most once per true isCrop: the flag is cleared as soon
                // as the 800x800 crop request (130) is started.
                if(isCrop) {
                    cropImageByUri(imageUri, 800, 800, 130);
                    isCrop = false;
                }else {
                    try {
                        setImageView(imageUri, imgAvatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    try {
                        setImageView((Bitmap)bundle.getParcelable("data"), imgAvatar);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }else if(resultCode == RESULT_OK && requestCode == 110 && imageUri != null){
            if(isCrop) {
                cropImageByUri(imageUri, 800, 800, 130);
                isCrop = false;
            }else {
                try {
                    setImageView(imageUri, imgAvatar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if(resultCode == RESULT_OK && requestCode == 130 && imageUri != null){
            // Only the cropped result is uploaded. Its file path is resolved from the Uri, and
            // upload does nothing if that path is empty.
            String path = getPath(this, imageUri);
            upload(path);

            try {
                setImageView(imageUri, imgAvatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
