/*
 * Maps a JSON record with capitalized keys onto Java fields and nests a three-level tree:
 * ProvinceData holds provinces, each ProvinceBean holds cities, and each CityBean holds areas.
 * Every field carries both @Expose and an explicit @SerializedName. Each is therefore read and
 * written under its capitalized key whether or not the Gson instance filters on @Expose.
 */
package com.beldario.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressJsonBean {

    /**
     * The id fields are ints: a missing key leaves 0, and a non-integer number in the JSON makes
     * Gson fail the parse.
     */
    @Expose
    @SerializedName("BuyerId")
    private int BuyerId;
    @Expose
    @SerializedName("Mobile")
    private String Mobile;
    @Expose
    @SerializedName("OrderId")
    private int OrderId;
    /**
     * ProductId and ZipCode are Strings, so leading zeros survive, unlike in the int id fields.
     */
    @Expose
    @SerializedName("ProductId")
    private String ProductId;
    /**
     * The JSON key is ProvinceItems while the field and its accessors use ProvinceData. Renaming
     * the field leaves the key unchanged; only editing the annotation changes it.
     */
    @Expose
    @SerializedName("ProvinceItems")
    private ProvinceData ProvinceData;
    @Expose
    @SerializedName("RecipientName")
    private String RecipientName;
    @Expose
    @SerializedName("SellerId")
    private int SellerId;
    @Expose
    @SerializedName("ZipCode")
    private String ZipCode;

    public int getBuyerId() {
        return BuyerId;
    }

    public void setBuyerId(int BuyerId) {
        this.BuyerId = BuyerId;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int OrderId) {
        this.OrderId = OrderId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }

    public ProvinceData getProvinceData() {
        return ProvinceData;
    }

    /**
     * The parameter takes its name from the JSON key, but it is assigned to the ProvinceData
     * field.
     */
    public void setProvinceData(ProvinceData ProvinceItems) {
        this.ProvinceData = ProvinceItems;
    }

    public String getRecipientName() {
        return RecipientName;
    }

    public void setRecipientName(String RecipientName) {
        this.RecipientName = RecipientName;
    }

    public int getSellerId() {
        return SellerId;
    }

    public void setSellerId(int SellerId) {
        this.SellerId = SellerId;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
    }

    /**
     * Only wraps the Province list under its own key, so the path to a city is
     * getProvinceData().getProvince().get(i).getCity().get(j).
     */
    public class ProvinceData {
        @Expose
        @SerializedName("Province")
        private List<ProvinceBean> Province;

        public List<ProvinceBean> getProvince() {
            return Province;
        }

        public void setProvince(List<ProvinceBean> Province) {
            this.Province = Province;
        }

    }

    /**
     * Each province pairs its Name with its list of cities; a missing City key leaves that list
     * null.
     */
    public class ProvinceBean {
        @Expose
        @SerializedName("City")
        private List<CityBean> City;
        @Expose
        @SerializedName("Name")
        private String Name;

        public List<CityBean> getCity() {
            return City;
        }

        public void setCity(List<CityBean> City) {
            this.City = City;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        /**
         * Declared inside ProvinceBean next to CityBean, whose Area list holds it. As non-static
         * inner classes, both keep a hidden reference to an enclosing ProvinceBean, so creating
         * one in code needs such an instance.
         */
        public class AreaBean {
            @Expose
            @SerializedName("Name")
            private String Name;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }
        }

        /**
         * Mirrors ProvinceBean one level down: a Name plus a list of areas, null when the Area key
         * is absent.
         */
        public class CityBean {
            @Expose
            @SerializedName("Area")
            private List<AreaBean> Area;
            @Expose
            @SerializedName("Name")
            private String Name;

            public List<AreaBean> getArea() {
                return Area;
            }

            public void setArea(List<AreaBean> Area) {
                this.Area = Area;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }
        }
    }
}
