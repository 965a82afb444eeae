/*
 * Routes permission results for ChatActivity by request code: grant calls audioPermissionGrant for
 * code 10 and ignores other codes. Denials and rationale do nothing, and needShowRationale returns
 * false.
 */
package com.pririnor.nuonuo.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class ChatActivity$$PermissionProxy implements PermissionProxy<ChatActivity> {


    @Override
    public void grant(ChatActivity target, int requestCode) {
        switch (requestCode) {
            case 10:
                target.audioPermissionGrant();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(ChatActivity target, int requestCode) {

    }

    @Override
    public void rationale(ChatActivity target, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {

        return false;
    }
}
