/*
 * Holds one response payload as Gson maps it: a list of itineraries, a list of unsigned
 * agreements, two phone strings and version-update data. Each field has a plain getter and setter
 * with no logic between them.
 */
package com.beldario.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeSecondaryBean {
	/**
	 * Gson fills this list from the JSON key my_itinerary_data, not from the field name, and
	 * leaves it null when that key is absent.
	 */
	@SerializedName(value = "my_itinerary_data")
	private List<ItineraryBean> incomplete_itinerary_List;
	/**
	 * Without annotations, safe_phone and service_phone are matched to JSON keys that have exactly
	 * these names.
	 */
	private String safe_phone;
	private String service_phone;
	/**
	 * Read from getUnsignedAgreement_data. Renaming the field does not change the key Gson looks
	 * for.
	 */
	@SerializedName(value = "getUnsignedAgreement_data")
	private List<AgreementBean> unsigned_agreement_List;
	/**
	 * Read from version_update_data.
	 */
	@SerializedName(value = "version_update_data")
	private VersionBean version_update;

	public List<ItineraryBean> getIncomplete_itinerary_List() {
		return incomplete_itinerary_List;
	}

	public String getSafe_phone() {
		return safe_phone;
	}

	public String getService_phone() {
		return service_phone;
	}

	public List<AgreementBean> getUnsigned_agreement_List() {
		return unsigned_agreement_List;
	}

	public VersionBean getVersion_update() {
		return version_update;
	}

	public void setIncomplete_itinerary_List(List<ItineraryBean> incomplete_itinerary_List) {
		this.incomplete_itinerary_List = incomplete_itinerary_List;
	}

	public void setSafe_phone(String safe_phone) {
		this.safe_phone = safe_phone;
	}

	public void setService_phone(String service_phone) {
		this.service_phone = service_phone;
	}

	public void setUnsigned_agreement_List(List<AgreementBean> unsigned_agreement_List) {
		this.unsigned_agreement_List = unsigned_agreement_List;
	}

	public void setVersion_update(VersionBean version_update) {
		this.version_update = version_update;
	}
}
