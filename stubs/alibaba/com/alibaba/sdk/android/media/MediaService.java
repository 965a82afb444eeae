// Stand-in for the upload SDK's MediaService (com.alibaba.sdk.android.media): "uploads" a file by
// copying it to files/uploads/<dir>/<alias or file name> and reports the copy's file:// URL.
package com.alibaba.sdk.android.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadOptions;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MediaService {
    private static final Executor executor = Executors.newSingleThreadExecutor();
    private final File root;

    /** Made by AlibabaSDK.init. */
    public MediaService(Context context) {
        root = new File(context.getFilesDir(), "uploads");
    }

    /**
     * Copies the file on a background thread, then calls onUploadComplete (getResult().url set) or
     * onUploadFailed on the main thread. There is one local store, so namespace is not used.
     */
    public void upload(File file, String namespace, UploadOptions options, UploadListener listener) {
        UploadTask task = new UploadTask();
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            File dir = new File(root, options.getDir());
            File target = new File(dir, options.getAliases() != null ? options.getAliases() : file.getName());
            dir.mkdirs();
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                main.post(() -> listener.onUploadFailed(task, new FailReason(e.toString())));
                return;
            }
            task.getResult().url = Uri.fromFile(target).toString();
            main.post(() -> listener.onUploadComplete(task));
        });
    }
}
