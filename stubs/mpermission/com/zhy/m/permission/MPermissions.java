// Stand-in for the MPermissions runtime-permission helper (com.zhy.m.permission): asks for
// permissions and hands the outcome to the activity's <class name>$$PermissionProxy.
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MPermissions {
    /** Proxy by activity class; null for a class that has none. */
    private static final Map<Class<?>, PermissionProxy<Activity>> proxies = new HashMap<>();

    /** Requests asked of the system and not answered yet, as activity and request code. */
    private static final Set<String> pending = new HashSet<>();

    /** Grants at once when all are held already, else asks the system (result in onRequestPermissionsResult). */
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                pending.add(key(activity, requestCode));
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        dispatch(activity, requestCode, true);
    }

    /**
     * Granted only when every permission was; an empty result (request cancelled) is a denial.
     * Each request is answered once, however many times its result is handed on.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        if (!pending.remove(key(activity, requestCode))) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        dispatch(activity, requestCode, granted);
    }

    private static String key(Activity activity, int requestCode) {
        return System.identityHashCode(activity) + ":" + requestCode;
    }

    /** Activities without a proxy class are left alone. */
    @SuppressWarnings("unchecked")
    private static void dispatch(Activity activity, int requestCode, boolean granted) {
        Class<?> type = activity.getClass();
        if (!proxies.containsKey(type)) {
            PermissionProxy<Activity> proxy = null;
            try {
                proxy = (PermissionProxy<Activity>) Class.forName(type.getName() + "$$PermissionProxy")
                        .getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // no @PermissionGrant / @PermissionDenied methods in this activity
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            proxies.put(type, proxy);
        }
        PermissionProxy<Activity> proxy = proxies.get(type);
        if (proxy == null) {
            return;
        }
        if (granted) {
            proxy.grant(activity, requestCode);
        } else {
            proxy.denied(activity, requestCode);
        }
    }
}
