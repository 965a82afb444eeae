// Stand-in for the upload SDK's UploadTask (com.alibaba.sdk.android.media.upload): one upload;
// its result carries the stored file's URL once complete.
package com.alibaba.sdk.android.media.upload;

public class UploadTask {
    private final Result result = new Result();

    public Result getResult() {
        return result;
    }

    public static class Result {
        /** Set by MediaService before onUploadComplete. */
        public volatile String url;
    }
}
