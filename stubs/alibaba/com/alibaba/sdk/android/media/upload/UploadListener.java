// Stand-in for the upload SDK's UploadListener (com.alibaba.sdk.android.media.upload): the outcome
// of MediaService.upload, on the main thread. The stand-in's uploads end in onUploadComplete or
// onUploadFailed; it reports no progress and has no cancel.
package com.alibaba.sdk.android.media.upload;

import com.alibaba.sdk.android.media.utils.FailReason;

public interface UploadListener {
    void onUploading(UploadTask task);

    void onUploadFailed(UploadTask task, FailReason reason);

    void onUploadComplete(UploadTask task);

    void onUploadCancelled(UploadTask task);
}
