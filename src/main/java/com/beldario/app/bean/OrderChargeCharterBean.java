/*
 * Carries charge rules and current values as strings: fees, caps, free-wait and overtime units, a
 * note, a prompt and a RouteInfo. Three getter and setter pairs are named default_* but read and
 * write real_* fields. Two getters return "10" when their field is null, and every other accessor
 * passes values through unchanged.
 */
package com.beldario.app.bean;

import java.io.Serializable;

public class OrderChargeCharterBean implements Serializable {
	private String distance_fee;
	private String drive_price;
	private String exceed_km_max;
	private String free_wait_duration;
	private String note;
	private String over_time_unit;
	private String parking_fee_max;
	private String prompt;
	private String real_exceed_km;
	private String real_time_out;
	private String real_tip;
	private RouteInfo routeInfo;
	private String time_fee;
	private String time_out_max;
	private String toll_charge_max;

	/**
	 * The default_distance property is stored in real_exceed_km. A mapper that reads fields sees
	 * the key real_exceed_km, while accessor-based code sees default_distance.
	 */
	public String getDefault_distance() {
		return real_exceed_km;
	}

	/**
	 * default_submit_tip is stored in real_tip.
	 */
	public String getDefault_submit_tip() {
		return real_tip;
	}

	/**
	 * default_time is stored in real_time_out.
	 */
	public String getDefault_time() {
		return real_time_out;
	}

	public String getDistance_fee() {
		return distance_fee;
	}

	public String getDrive_price() {
		return drive_price;
	}

	public String getExceed_km_max() {
		return exceed_km_max;
	}

	public String getFree_wait_duration() {
		// Only null is replaced by "10". An empty string or "0" from the data passes through as
		// is, and setFree_wait_duration(null) makes this getter return "10" again.
		return free_wait_duration == null ? "10" : free_wait_duration;
	}

	public String getNote() {
		return note;
	}

	public String getOver_time_unit() {
		// Uses the same null-only fallback to "10" as getFree_wait_duration. The field itself
		// keeps its null.
		return over_time_unit == null ? "10" : over_time_unit;
	}

	public String getParking_fee_max() {
		return parking_fee_max;
	}

	public String getPrompt() {
		return prompt;
	}

	public RouteInfo getRouteInfo() {
		return routeInfo;
	}

	public String getTime_fee() {
		return time_fee;
	}

	public String getTime_out_max() {
		return time_out_max;
	}

	public String getToll_charge_max() {
		return toll_charge_max;
	}

	public void setDefault_distance(String real_exceed_km) {
		this.real_exceed_km = real_exceed_km;
	}

	public void setDefault_submit_tip(String real_tip) {
		this.real_tip = real_tip;
	}

	public void setDefault_time(String real_time_out) {
		this.real_time_out = real_time_out;
	}

	public void setDistance_fee(String distance_fee) {
		this.distance_fee = distance_fee;
	}

	public void setDrive_price(String drive_price) {
		this.drive_price = drive_price;
	}

	public void setExceed_km_max(String exceed_km_max) {
		this.exceed_km_max = exceed_km_max;
	}

	public void setFree_wait_duration(String free_wait_duration) {
		this.free_wait_duration = free_wait_duration;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setOver_time_unit(String over_time_unit) {
		this.over_time_unit = over_time_unit;
	}

	public void setParking_fee_max(String parking_fee_max) {
		this.parking_fee_max = parking_fee_max;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public void setRouteInfo(RouteInfo routeInfo) {
		this.routeInfo = routeInfo;
	}

	public void setTime_fee(String time_fee) {
		this.time_fee = time_fee;
	}

	public void setTime_out_max(String time_out_max) {
		this.time_out_max = time_out_max;
	}

	public void setToll_charge_max(String toll_charge_max) {
		this.toll_charge_max = toll_charge_max;
	}
}
