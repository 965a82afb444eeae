/*
 * Declares a realmGet$ and realmSet$ pair for each stored field of a profile. The fields use only
 * int, String and long types and hold no links, so the implementing proxy reads and writes plain
 * column values.
 */
package io.realm;

public interface ProfileRealmProxyInterface {
    public int realmGet$credit();
    public void realmSet$credit(int value);
    public int realmGet$followCount();
    public void realmSet$followCount(int value);
    public int realmGet$fansCount();
    public void realmSet$fansCount(int value);
    public String realmGet$recommendCode();
    public void realmSet$recommendCode(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public int realmGet$certifyState();
    public void realmSet$certifyState(int value);
    public int realmGet$agent();
    public void realmSet$agent(int value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    /**
     * The birthday field is declared as a long and not as a date type.
     */
    public long realmGet$birthday();
    public void realmSet$birthday(long value);
    public int realmGet$gender();
    public void realmSet$gender(int value);
}
