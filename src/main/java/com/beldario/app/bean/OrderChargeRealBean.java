/*
 * Pairs a drive price string with a list of OrderPriceInfoBean items. It is Serializable and has
 * plain accessors only.
 */
package com.beldario.app.bean;

import java.io.Serializable;
import java.util.List;

public class OrderChargeRealBean implements Serializable {
	private String drive_price;
	private List<OrderPriceInfoBean> price_info;

	public String getDrive_price() {
		return drive_price;
	}

	public List<OrderPriceInfoBean> getPrice_info() {
		return price_info;
	}

	public void setDrive_price(String drive_price) {
		this.drive_price = drive_price;
	}

	public void setPrice_info(List<OrderPriceInfoBean> price_info) {
		this.price_info = price_info;
	}
}
