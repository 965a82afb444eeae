/*
 * Declares a realmGet$ and realmSet$ pair for each stored field of a post's user object. The
 * fields use only String, int and boolean types, with no links to other objects.
 */
package io.realm;

public interface PostUserObjectRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public int realmGet$certifyState();
    public void realmSet$certifyState(int value);
    public boolean realmGet$followed();
    public void realmSet$followed(boolean value);
    public int realmGet$followCount();
    public void realmSet$followCount(int value);
    public int realmGet$fansCount();
    public void realmSet$fansCount(int value);
}
