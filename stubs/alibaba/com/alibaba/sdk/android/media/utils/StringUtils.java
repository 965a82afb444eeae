// Stand-in for the upload SDK's StringUtils (com.alibaba.sdk.android.media.utils): a fresh random
// id, used as an upload's file name.
package com.alibaba.sdk.android.media.utils;

import java.util.UUID;

public class StringUtils {
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
