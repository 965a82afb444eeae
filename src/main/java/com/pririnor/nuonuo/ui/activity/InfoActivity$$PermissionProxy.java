/*
 * Routes permission results to InfoActivity by request code. Code 1000, the camera request, has
 * both a grant and a denial handler, and code 2000, the storage request, has only a grant handler.
 * Every code reports that no rationale is needed.
 */
package com.pririnor.nuonuo.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class InfoActivity$$PermissionProxy implements PermissionProxy<InfoActivity> {
    @Override
    public void grant(InfoActivity source, int requestCode) {
        switch (requestCode) {
            case 1000:
                source.cameraPermissionGrant();
                break;
            case 2000:
                source.externalStoragePermissionGrant();
                break;
        }

    }

    @Override
    public void denied(InfoActivity source, int requestCode) {
        // Only the camera code has a denial handler, so a denied storage request does nothing
        // here.
        switch (requestCode) {
            case 1000:
                source.CameraPermissionDenied();
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(InfoActivity source, int requestCode) {
    }
}
