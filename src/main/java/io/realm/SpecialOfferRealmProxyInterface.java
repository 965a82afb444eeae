package io.realm;

/**
 * Accessors for the stored fields of a special offer. Every field is a plain value; none links to
 * another object.
 */
public interface SpecialOfferRealmProxyInterface {
    public String realmGet$offerId();
    public void realmSet$offerId(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public int realmGet$projectId();
    public void realmSet$projectId(int value);
    public int realmGet$hospitalId();
    public void realmSet$hospitalId(int value);
    public double realmGet$originalPrice();
    public void realmSet$originalPrice(double value);
    public double realmGet$specialPrice();
    public void realmSet$specialPrice(double value);
    public int realmGet$subscribeCount();
    public void realmSet$subscribeCount(int value);
    public long realmGet$index();
    public void realmSet$index(long value);
    public double realmGet$monthlyPrice();
    public void realmSet$monthlyPrice(double value);
}
