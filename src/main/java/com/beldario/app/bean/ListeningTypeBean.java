/*
 * Represents one selectable option that a picker view can list, mapped by Gson from several JSON
 * shapes through alternate key names. getPickerViewText hands the picker the same name that
 * getName returns.
 */
package com.beldario.app.bean;

import com.google.gson.annotations.SerializedName;

import com.contrarywind.interfaces.IPickerViewData;

public class ListeningTypeBean implements IPickerViewData {
    private String code;
    /**
     * Gson fills this from either id or car_type_id, so the same class can parse more than one
     * response shape.
     */
    @SerializedName(value = "id", alternate = {"car_type_id"})
    private int id;
    /**
     * Read from the key authentication as an int, so it is 0 when the key is missing.
     */
    @SerializedName(value = "authentication")
    private int isCertified;
    /**
     * Read from status or from default. Either way it is stored as an int.
     */
    @SerializedName(value = "status", alternate = {"default"})
    private int isSelected;
    /**
     * The name can come from any one of four keys, which lets the picker show airport names, car
     * type names and titles through the same class.
     */
    @SerializedName(value = "name", alternate = {"airport_name", "car_type_name", "title"})
    private String name;

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public int getIsCertified() {
        return isCertified;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsCertified(int isCertified) {
        this.isCertified = isCertified;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }
}
