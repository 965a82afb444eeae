/*
 * Routes MPermissions results for DoctorDetailActivity by request code. A grant for code 100 calls
 * permissionGrant(). Grants for other codes, every denial and every rationale callback do nothing.
 */
package com.pririnor.nuonuo.ui.activity;

import com.zhy.m.permission.PermissionProxy;

// Generated code from MPermission. Do not modify!
public class DoctorDetailActivity$$PermissionProxy implements PermissionProxy<DoctorDetailActivity> {
  @Override
  public void grant(DoctorDetailActivity source, int requestCode) {
    switch (requestCode) {
      case 100:
      source.permissionGrant();break;
      default:
      break;
    }
  }

  @Override
  public void denied(DoctorDetailActivity source, int requestCode) {
    switch (requestCode) {
      default:
      break;
    }
  }

  @Override
  public void rationale(DoctorDetailActivity source, int requestCode) {
    switch (requestCode) {
      default:
      break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    // Code 100 and all other codes answer false, so the proxy never asks for a rationale.
    switch (requestCode) {
      case 100:
      return false;
      default:
      return false;
    }
  }
}
