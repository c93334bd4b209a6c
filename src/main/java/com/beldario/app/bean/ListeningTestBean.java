/*
 * Carries four status values (appointment, online, real-time and overall), all stored as strings
 * rather than numbers or booleans. Callers must compare them as text, and the class has only
 * getters and setters.
 */
package com.beldario.app.bean;

public class ListeningTestBean {
	private String appointment_status;
	private String is_online;
	private String real_time_status;
	private String status;

	public String getAppointment_status() {
		return appointment_status;
	}

	public String getIs_online() {
		return is_online;
	}

	public String getReal_time_status() {
		return real_time_status;
	}

	public String getStatus() {
		return status;
	}

	public void setAppointment_status(String appointment_status) {
		this.appointment_status = appointment_status;
	}

	public void setIs_online(String is_online) {
		this.is_online = is_online;
	}

	public void setReal_time_status(String real_time_status) {
		this.real_time_status = real_time_status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
