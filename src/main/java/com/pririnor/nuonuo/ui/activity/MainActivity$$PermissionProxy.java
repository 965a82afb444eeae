/*
 * Routes runtime-permission answers back to MainActivity by request code: only code 100 is
 * handled, with a grant calling locationPermissionGrant and a denial calling
 * locationPermissionDenied, while any other code does nothing.
 */
package com.pririnor.nuonuo.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class MainActivity$$PermissionProxy implements PermissionProxy<MainActivity>{
    @Override
    public void grant(MainActivity source, int requestCode) {
           switch (requestCode){
                      case 100:
                             source.locationPermissionGrant();
                             break;
           }
    }

    @Override
    public void denied(MainActivity source, int requestCode) {
           switch (requestCode){
                      case 100:
                             source.locationPermissionDenied();
                             break;
           }
    }

    @Override
    public void rationale(MainActivity source, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // Returns false for every code, so no rationale step runs before a request.
        return false;
    }
}
