/*
 * Holds one ranking row keyed by a numeric car id, with the carriage and two totals kept as
 * strings as received. Identity is the car id alone: equals and hashCode read only car_id, so
 * beans can be deduplicated or looked up by car in hash-based collections.
 */
package com.beldario.app.bean;

public class RankBean {
    private int car_id;
    private String carriage;
    private String drive_price_all;
    private String order_number_all;

    public int getCar_id() {
        return car_id;
    }

    /**
     * Two RankBean objects with car_id 7 are equal even if carriage or totals differ, so adding
     * both to a HashSet keeps only the first. Any other type falls back to reference equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RankBean) {
            RankBean rankBean = (RankBean) obj;
            return this.car_id == rankBean.car_id;
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Returning car_id keeps hashCode consistent with equals, because equal ids give equal
        // hashes.
        return car_id;
    }

    public String getCarriage() {
        return carriage;
    }

    public String getDrive_price_all() {
        return drive_price_all;
    }

    public String getOrder_number_all() {
        return order_number_all;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    public void setDrive_price_all(String drive_price_all) {
        this.drive_price_all = drive_price_all;
    }

    public void setOrder_number_all(String order_number_all) {
        this.order_number_all = order_number_all;
    }

    @Override
    public String toString() {
        return "RankBean{" +
                "car_id=" + car_id +
                ", carriage='" + carriage + '\'' +
                ", order_number_all='" + order_number_all + '\'' +
                ", drive_price_all='" + drive_price_all + '\'' +
                '}';
    }
}
