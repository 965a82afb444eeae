/*
 * Realm-stored order record holding the order's project, doctor, hospital, state, price,
 * instalment flag and two timestamps, plus a user id, nickname and recommendation type. Each
 * public getter and setter goes through the matching realmGet$ or realmSet$ method rather than the
 * field. Here those methods just read or write the field; Realm's proxy subclass overrides them
 * for managed objects, so reads and writes reach the database.
 */
package com.pririnor.nuonuo.model.beans;

import com.pririnor.nuonuo.model.db.bean.Doctor;
import com.pririnor.nuonuo.model.db.bean.Hospital;

import io.realm.AgentOrderRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AgentOrder extends RealmObject implements AgentOrderRealmProxyInterface {

	/**
	 * orderId is the Realm primary key, so it must be unique among stored AgentOrders.
	 */
	@PrimaryKey
	private String orderId;			// 订单编号
	private int projectId;			// 项目编号
	private Doctor doctor;				// 医生
	private Hospital hospital;			// 医院
	private int state;				// 订单状态
	private double price;			// 订单价格
	private boolean instalment;		// 是否分期
	/**
	 * Both timestamps are plain long values; this class does not fix their unit or set them
	 * itself.
	 */
	private long atCreation;        // 订单创建时间
	private long atUpdation;        // 订单更新时间
	private int recommendType;		//推荐方式
	private int userId;
	private String nickname;

	/**
	 * Routing through realmGet$userId instead of the field lets a managed instance return the
	 * database value; reading the field directly on such an instance would bypass Realm.
	 */
	public int getUserId() {
		return realmGet$userId();
	}

	public void setUserId(int userId) {
		realmSet$userId(userId);
	}

	public String getNickname() {
		return realmGet$nickname();
	}

	public void setNickname(String nickname) {
		realmSet$nickname(nickname);
	}

	/**
	 * recommendType is a bare int code, and its values are not checked here.
	 */
	public int getRecommendType() {
		return realmGet$recommendType();
	}

	public void setRecommendType(int recommendType) {
		realmSet$recommendType(recommendType);
	}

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

	/**
	 * Returns the Doctor object held by reference; on an unmanaged object, the setter stores the
	 * given instance without copying it.
	 */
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

	public void setInstalment(boolean instalment) {
		realmSet$instalment(instalment);
	}

	/**
	 * Plain field access. These accessors satisfy AgentOrderRealmProxyInterface and are the points
	 * that Realm's proxy overrides.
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
	public String realmGet$nickname() {
		return nickname;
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
	public int realmGet$recommendType() {
		return recommendType;
	}

	@Override
	public int realmGet$state() {
		return state;
	}

	@Override
	public int realmGet$userId() {
		return userId;
	}

	/**
	 * On an unmanaged object, writes go straight to the field; on a managed one, Realm requires an
	 * open write transaction for the overriding setter.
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
	public void realmSet$nickname(String nickname) {
		this.nickname = nickname;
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
	public void realmSet$recommendType(int recommendType) {
		this.recommendType = recommendType;
	}

	@Override
	public void realmSet$state(int state) {
		this.state = state;
	}

	@Override
	public void realmSet$userId(int userId) {
		this.userId = userId;
	}
}
