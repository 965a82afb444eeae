package io.realm;

import com.pririnor.nuonuo.model.db.bean.Doctor;
import com.pririnor.nuonuo.model.db.bean.Hospital;

/**
 * Accessors for the stored fields of an order. doctor and hospital are single links; all the
 * other fields are plain values.
 */
public interface OrderRealmProxyInterface {
    public String realmGet$orderId();
    public void realmSet$orderId(String value);
    public int realmGet$projectId();
    public void realmSet$projectId(int value);
    public Doctor realmGet$doctor();
    public void realmSet$doctor(Doctor value);
    public Hospital realmGet$hospital();
    public void realmSet$hospital(Hospital value);
    public int realmGet$state();
    public void realmSet$state(int value);
    public double realmGet$price();
    public void realmSet$price(double value);
    public boolean realmGet$instalment();
    public void realmSet$instalment(boolean value);
    public long realmGet$atCreation();
    public void realmSet$atCreation(long value);
    public long realmGet$atUpdation();
    public void realmSet$atUpdation(long value);
}
