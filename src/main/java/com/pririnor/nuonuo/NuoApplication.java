package com.pririnor.nuonuo;

import android.app.Application;

import com.alibaba.sdk.android.AlibabaSDK;
import com.hyphenate.chat.EMClient;
import com.pririnor.nuonuo.tools.PreferencesUtil;

/**
 * Sets up what the app later calls without a context: the stored preferences, the chat client
 * and the upload service.
 */
public class NuoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferencesUtil.init(this);
        EMClient.getInstance().init(this);
        AlibabaSDK.init(this);
    }
}
