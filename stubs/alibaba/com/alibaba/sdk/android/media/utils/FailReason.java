// Stand-in for the upload SDK's FailReason (com.alibaba.sdk.android.media.utils): why an upload
// failed, readable through toString().
package com.alibaba.sdk.android.media.utils;

public class FailReason {
    private final String message;

    public FailReason(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
