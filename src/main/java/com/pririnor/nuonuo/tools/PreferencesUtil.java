package com.pririnor.nuonuo.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Login state and a few settings, kept in SharedPreferences. The Application class calls init once;
 * after that getInstance works anywhere, also in field initialisers. A value never stored reads as
 * "", except the city, which reads as the placeholder "定位" until a location is found.
 */
public class PreferencesUtil {

    private static final String TOKEN = "token";
    private static final String KEY = "key";
    private static final String ETAG = "eTag";
    private static final String USER_ID = "userId";
    private static final String PHONE = "phone";
    private static final String CITY = "city";
    private static final String PASSWORD = "password";

    private static PreferencesUtil instance;

    private final SharedPreferences preferences;

    private PreferencesUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("nuonuo", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new PreferencesUtil(context);
    }

    public static PreferencesUtil getInstance() {
        return instance;
    }

    private String get(String name) {
        return preferences.getString(name, "");
    }

    /**
     * apply() updates the in-memory values at once, so the next read, e.g. the token of the next
     * request, already sees the new value.
     */
    private void put(String name, String value) {
        preferences.edit().putString(name, value).apply();
    }

    public String getToken() {
        return get(TOKEN);
    }

    public void setToken(String token) {
        put(TOKEN, token);
    }

    /**
     * The key the request signature is derived from (see UUIDUtils).
     */
    public String getKey() {
        return get(KEY);
    }

    public void setKey(String key) {
        put(KEY, key);
    }

    public String geteTag() {
        return get(ETAG);
    }

    public void seteTag(String eTag) {
        put(ETAG, eTag);
    }

    public String getUserId() {
        return get(USER_ID);
    }

    public void setUserId(String userId) {
        put(USER_ID, userId);
    }

    public String getPhone() {
        return get(PHONE);
    }

    public void setPhone(String phone) {
        put(PHONE, phone);
    }

    public String getCity() {
        return preferences.getString(CITY, "定位");
    }

    public void setCity(String city) {
        put(CITY, city);
    }

    public void setPassword(String password) {
        put(PASSWORD, password);
    }

    /**
     * Logged in while a token is stored; clear() and a logout remove it.
     */
    public boolean isLogined() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Removes every stored value: the login state, the key, the ETag and the city.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
