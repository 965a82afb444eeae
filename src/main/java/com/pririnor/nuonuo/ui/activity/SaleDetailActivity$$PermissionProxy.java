/*
 * Routes permission results for SaleDetailActivity: a grant with code 100 calls permissionGrant,
 * other grants and every denial do nothing, and no rationale is ever requested.
 */
package com.pririnor.nuonuo.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class SaleDetailActivity$$PermissionProxy implements PermissionProxy<SaleDetailActivity> {
  @Override
  public void grant(SaleDetailActivity target, int requestCode) {
    switch (requestCode) {
      // Matches the request code SaleDetailActivity passes when the share button asks for
      // permissions.
      case 100:
        target.permissionGrant();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(SaleDetailActivity target, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }

  @Override
  public void rationale(SaleDetailActivity target, int requestCode) {
  }
}
