/*
 * Wraps an OrderDetailBean together with km and time, which are kept as strings. It is
 * Serializable along with the nested info and has plain accessors only.
 */
package com.beldario.app.bean;

import java.io.Serializable;

public class OrderChargeSettlementBean implements Serializable {
	private OrderDetailBean info;
	private String km;
	private String time;

	public OrderDetailBean getInfo() {
		return info;
	}

	public String getKm() {
		return km;
	}

	public String getTime() {
		return time;
	}

	public void setInfo(OrderDetailBean info) {
		this.info = info;
	}

	public void setKm(String km) {
		this.km = km;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
