package com.pririnor.nuonuo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.PushBean;
import com.pririnor.nuonuo.ui.activity.MainActivity;

/**
 * Takes a push as the push service hands it to the app: a broadcast of ACTION whose EXTRA_PUSH
 * is the push's JSON (pushId, subtype, content, atCreation, userInfo). The push is stored, unread,
 * for the message lists, and the main screen is told its subtype so the Me tab lights its dot.
 */
public class PushReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.pririnor.nuonuo.action.PUSH";
    public static final String EXTRA_PUSH = "push";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushBean push = new Gson().fromJson(intent.getStringExtra(EXTRA_PUSH), PushBean.class);
        RealmWrapper.operate(realm -> realm.copyToRealmOrUpdate(push));
        if (MainActivity.instance != null) {
            MainActivity.instance.onReceivePush(push.getSubtype());
        }
    }
}
