package com.pririnor.nuonuo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhy.m.permission.MPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Base of the app's screens: picks a photo from the gallery (result 100) or the camera (110),
 * crops it (the crop result's request code is the caller's, 130 by convention) and shows it.
 */
public class BaseActivity extends AppCompatActivity {

    /** The picked, taken or cropped image. */
    protected Uri imageUri;
    protected Bitmap imageSelect;
    /** Whether the next picked or taken photo is cropped before use. */
    protected boolean isCrop;

    public void getPhotoFromPhotos() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 100);
    }

    public void getPhotoFromCamera() {
        imageUri = Uri.fromFile(newImageFile());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 110);
    }

    public void cropPhotoFromPhotos() {
        isCrop = true;
        getPhotoFromPhotos();
    }

    public void cropPhotoFromCamera() {
        isCrop = true;
        getPhotoFromCamera();
    }

    /**
     * Crops uri to width x height; when the crop returns, imageUri names the cropped file.
     */
    public void cropImageByUri(Uri uri, int width, int height, int requestCode) {
        imageUri = Uri.fromFile(newImageFile());
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, requestCode);
    }

    public void setImageView(Uri uri, ImageView imageView) {
        Glide.with(this).load(uri).into(imageView);
    }

    /**
     * Shows bitmap and keeps it in a file, which imageUri then names.
     */
    public void setImageView(Bitmap bitmap, ImageView imageView) throws IOException {
        imageSelect = bitmap;
        imageView.setImageBitmap(bitmap);
        File file = newImageFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        imageUri = Uri.fromFile(file);
    }

    /**
     * The file path behind a file or media uri, or null when it has none.
     */
    public String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }

    public void externalStoragePermissionGrant() {
        getPhotoFromPhotos();
    }

    public void cameraPermissionGrant() {
        getPhotoFromCamera();
    }

    public void CameraPermissionDenied() {
    }

    /**
     * Hands every permission result to MPermissions, which calls the screen's @PermissionGrant
     * or @PermissionDenied method once per request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private File newImageFile() {
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "images");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }
}
