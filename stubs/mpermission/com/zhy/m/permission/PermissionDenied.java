// Stand-in for MPermissions' PermissionDenied annotation (com.zhy.m.permission): marks the method
// run when a permission of a request code is refused. The checked-in X$$PermissionProxy classes
// call these methods; nothing reads the annotation at run time.
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionDenied {
    int value();
}
