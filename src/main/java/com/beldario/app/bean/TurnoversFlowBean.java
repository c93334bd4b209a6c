package com.beldario.app.bean;

import com.google.gson.annotations.SerializedName;

public class TurnoversFlowBean {
    private String date;
    private boolean isShowDate;

    @SerializedName(value = "number", alternate = {"time", "duration"})
    private float number;

    /**
     * Equality rests on date alone, so contains or indexOf match any entry with the same date,
     * whatever its number. A null date equals only another null date.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TurnoversFlowBean) {
            String other = ((TurnoversFlowBean) obj).date;
            return this.date == null ? other == null : this.date.equals(other);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return this.date == null ? 0 : this.date.hashCode();
    }

    public String getDate() {
        return this.date;
    }

    public float getNumber() {
        return this.number;
    }

    public boolean isShowDate() {
        return this.isShowDate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNumber(float number) {
        this.number = number;
    }

    public void setShowDate(boolean isShowDate) {
        this.isShowDate = isShowDate;
    }
}
