// Stand-in for MPermissions' PermissionProxy (com.zhy.m.permission): implemented by each
// <activity>$$PermissionProxy class, which routes a request code to the activity's methods.
package com.zhy.m.permission;

public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
