/*
 * Realm-stored order holding the order's project, doctor, hospital, state, price, instalment flag
 * and two timestamps, keyed by orderId. Public getters and setters delegate to the realmGet$ and
 * realmSet$ methods of OrderRealmProxyInterface, which here touch only the fields. Realm's proxy
 * subclass overrides these methods so that a managed Order reads and writes the database.
 */
package com.pririnor.nuonuo.model.beans;

import com.pririnor.nuonuo.model.db.bean.Doctor;
import com.pririnor.nuonuo.model.db.bean.Hospital;

import io.realm.OrderRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Order extends RealmObject implements OrderRealmProxyInterface {

	/**
	 * Primary key; it must be unique among stored Orders.
	 */
	@PrimaryKey
	private String orderId;			// 订单编号
	private int projectId;			// 项目编号
	private Doctor doctor;				// 医生
	private Hospital hospital;			// 医院
	/**
	 * state is an int code, and no range is checked here.
	 */
	private int state;				// 订单状态
	private double price;			// 订单价格
	private boolean instalment;		// 是否分期
	/**
	 * atCreation and atUpdation are plain longs with no unit fixed here; nothing in this class
	 * updates atUpdation when the object changes.
	 */
	private long atCreation;        // 订单创建时间
	private long atUpdation;        // 订单更新时间

	/**
	 * Goes through realmGet$orderId rather than the field, so a managed instance returns its
	 * stored value.
	 */
	public String getOrderId() {
		return realmGet$orderId();
	}

	public void setOrderId(String orderId) {
		realmSet$orderId(orderId);
	}

	public int getState() {
		return realmGet$state();
	}

	public void setState(int state) {
		realmSet$state(state);
	}

	public int getProjectId() {
		return realmGet$projectId();
	}

	public void setProjectId(int projectId) {
		realmSet$projectId(projectId);
	}

	public Doctor getDoctor() {
		return realmGet$doctor();
	}

	public void setDoctor(Doctor doctor) {
		realmSet$doctor(doctor);
	}

	public Hospital getHospital() {
		return realmGet$hospital();
	}

	public void setHospital(Hospital hospital) {
		realmSet$hospital(hospital);
	}

	public double getPrice() {
		return realmGet$price();
	}

	public void setPrice(double price) {
		realmSet$price(price);
	}

	public long getAtCreation() {
		return realmGet$atCreation();
	}

	public void setAtCreation(long atCreation) {
		realmSet$atCreation(atCreation);
	}

	public long getAtUpdation() {
		return realmGet$atUpdation();
	}

	public void setAtUpdation(long atUpdation) {
		realmSet$atUpdation(atUpdation);
	}

	public boolean isInstalment() {
		return realmGet$instalment();
	}

	/**
	 * On a fresh object, instalment defaults to false, the numeric fields to zero and the
	 * references to null.
	 */
	public void setInstalment(boolean instalment) {
		realmSet$instalment(instalment);
	}

	/**
	 * Direct field reads, used as written only on unmanaged objects.
	 */
	@Override
	public long realmGet$atCreation() {
		return atCreation;
	}

	@Override
	public long realmGet$atUpdation() {
		return atUpdation;
	}

	@Override
	public Doctor realmGet$doctor() {
		return doctor;
	}

	@Override
	public Hospital realmGet$hospital() {
		return hospital;
	}

	@Override
	public boolean realmGet$instalment() {
		return instalment;
	}

	@Override
	public String realmGet$orderId() {
		return orderId;
	}

	@Override
	public double realmGet$price() {
		return price;
	}

	@Override
	public int realmGet$projectId() {
		return projectId;
	}

	@Override
	public int realmGet$state() {
		return state;
	}

	/**
	 * Direct field writes; on a managed object, the overriding setter needs an open Realm write
	 * transaction.
	 */
	@Override
	public void realmSet$atCreation(long atCreation) {
		this.atCreation = atCreation;
	}

	@Override
	public void realmSet$atUpdation(long atUpdation) {
		this.atUpdation = atUpdation;
	}

	@Override
	public void realmSet$doctor(Doctor doctor) {
		this.doctor = doctor;
	}

	@Override
	public void realmSet$hospital(Hospital hospital) {
		this.hospital = hospital;
	}

	@Override
	public void realmSet$instalment(boolean instalment) {
		this.instalment = instalment;
	}

	@Override
	public void realmSet$orderId(String orderId) {
		this.orderId = orderId;
	}

	@Override
	public void realmSet$price(double price) {
		this.price = price;
	}

	@Override
	public void realmSet$projectId(int projectId) {
		this.projectId = projectId;
	}

	@Override
	public void realmSet$state(int state) {
		this.state = state;
	}
}
