/*
 * Dispatches permission results to PostsDetailActivity: a grant for request code 100 calls
 * permissionGrant, while denials and rationale calls do nothing.
 */
package com.pririnor.nuonuo.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class PostsDetailActivity$$PermissionProxy implements PermissionProxy<PostsDetailActivity> {


  @Override
  public void grant(PostsDetailActivity activity, int requestCode) {
    switch(requestCode) { 
      case 100: 
      activity.permissionGrant();
      break;
      default: 
      break;
    }
  }

  @Override
  public void denied(PostsDetailActivity activity, int requestCode) {
  }

  @Override
  public void rationale(PostsDetailActivity activity, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    // Returns false for every code, so a rationale is never shown.
    return false;
  }
}
