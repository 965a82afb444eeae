// Stand-in for the upload SDK's AlibabaSDK entry point (com.alibaba.sdk.android): hands out the
// media service, which keeps uploaded files in the app's own files dir.
package com.alibaba.sdk.android;

import android.content.Context;

import com.alibaba.sdk.android.media.MediaService;

public class AlibabaSDK {
    private static MediaService mediaService;

    /** New in the stand-in: the Application calls it once at start. */
    public static void init(Context context) {
        mediaService = new MediaService(context.getApplicationContext());
    }

    public static boolean isInitSucceed() {
        return mediaService != null;
    }

    /** The only service is MediaService. */
    public static <T> T getService(Class<T> type) {
        return type.cast(mediaService);
    }
}
