/*
 * Carries what a navigation screen needs for one order: identifiers, status ids, start, end and
 * current coordinates, waypoints, pricing values, a strategy number and two flags. Callers fill it
 * either through the plain setters or through the nested Builder, whose build() copies every field
 * across in one pass. The route polyline is stored as an ArrayList of two-element double arrays,
 * not as LatLng objects, and is converted on each get and set. That route field is transient, so
 * Java serialization skips it: a deserialized copy has no route and getRouteCoordList returns null
 * until the route is set again.
 */
package com.beldario.app.bean;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 导航参数
 */
public class RouteNaviParams implements Serializable {

    private String carriage;    //车型
    private int chargeFee;             //收款订单金额
    private String dayId;
    private String endAddress; //结束地址
    private double endLat;       //结束位置-纬度
    private double endLon;       //结束位置-经度
    private String initPrice;          //初始金额
    private double locLat;         //当前位置-纬度
    private double locLon;        //当前位置-经度
    private String orderId;               //订单号ID
    private String orderType;        //订单类型
    private String othOrderId; //订单编号名称
    private ArrayList<OrderAddressInfoBean> passedByPoints;//途经位置
    private String phoneTail;    //客电话尾号
    private String platform;        //平台名称
    private int realtimePriceInterval;
    // 不参与序列化的路线坐标，每项为 {纬度, 经度}
    private transient ArrayList<double[]> routeCoordData;
    private String startAddress;    //起始地址
    private double startLat;       //起始位置-纬度
    private double startLon;       //起始位置-经度
    private int statusId;               // 当前状态ID
    private String statusName;     //当前状态名称
    private int statusNextId;                //下一个状态ID
    private int strategy;            //导航策略
    /**
     * Because the field name starts with "is", its setter is named setIsCarPool while its getter
     * is isCarPool(); the Builder keeps the same setter name.
     */
    private boolean isCarPool; //拼车
    private boolean uploadNavi;//是否上传导航轨迹

    public String getCarriage() {
        return carriage;
    }

    public int getChargeFee() {
        return chargeFee;
    }

    public String getDayId() {
        return dayId;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public String getInitPrice() {
        return initPrice;
    }

    public double getLocLat() {
        return locLat;
    }

    public double getLocLon() {
        return locLon;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOthOrderId() {
        return othOrderId;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show in this
     * object; returns null when no waypoints were set.
     */
    public ArrayList<OrderAddressInfoBean> getPassedByPoints() {
        return passedByPoints;
    }

    public String getPhoneTail() {
        return phoneTail;
    }

    public String getPlatform() {
        return platform;
    }

    public int getRealtimePriceInterval() {
        return realtimePriceInterval;
    }

    /**
     * Builds a fresh LatLng list from the stored pairs on every call, reading index 0 as latitude
     * and index 1 as longitude; for example, a stored {30.5, 114.3} yields LatLng(30.5, 114.3).
     * Editing the returned list leaves the stored route untouched. Returns null when no route was
     * set or after deserialization, and an empty list when an empty route was set, so callers must
     * tell the two apart.
     */
    public List<LatLng> getRouteCoordList() {
        if (routeCoordData == null) return null;

        List<LatLng> result = new ArrayList<>();
        for (double[] item : routeCoordData) {
            result.add(new LatLng(item[0], item[1]));
        }
        return result;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getStatusNextId() {
        return statusNextId;
    }

    public int getStrategy() {
        return strategy;
    }

    public boolean isCarPool() {
        return isCarPool;
    }

    public boolean isUploadNavi() {
        return uploadNavi;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    public void setChargeFee(int chargeFee) {
        this.chargeFee = chargeFee;
    }

    public void setDayId(String dayId) {
        this.dayId = dayId;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public void setEndLon(double endLon) {
        this.endLon = endLon;
    }

    public void setInitPrice(String initPrice) {
        this.initPrice = initPrice;
    }

    public void setIsCarPool(boolean carPool) {
        isCarPool = carPool;
    }

    public void setLocLat(double locLat) {
        this.locLat = locLat;
    }

    public void setLocLon(double locLon) {
        this.locLon = locLon;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOthOrderId(String othOrderId) {
        this.othOrderId = othOrderId;
    }

    public void setPassedByPoints(ArrayList<OrderAddressInfoBean> passedByPoints) {
        this.passedByPoints = passedByPoints;
    }

    public void setPhoneTail(String phoneTail) {
        this.phoneTail = phoneTail;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRealtimePriceInterval(int realtimePriceInterval) {
        this.realtimePriceInterval = realtimePriceInterval;
    }

    /**
     * Copies each point's latitude and longitude into a new two-element array, so later additions
     * or removals in the caller's list do not reach this object. Each call replaces the whole
     * stored route rather than appending to it. A null argument clears the route, which makes
     * getRouteCoordList return null.
     */
    public void setRouteCoordList(List<LatLng> list) {
        if (list == null) {
            routeCoordData = null;
            return;
        }

        routeCoordData = new ArrayList<>();
        for (LatLng item : list) {
            // A null element in the list throws NullPointerException here, after the earlier route
            // has already been replaced by the partly filled new list.
            routeCoordData.add(new double[]{item.latitude, item.longitude});
        }
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setStatusNextId(int statusNextId) {
        this.statusNextId = statusNextId;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public void setUploadNavi(boolean uploadNavi) {
        this.uploadNavi = uploadNavi;
    }

    /**
     * Fluent builder: each setter stores one value and returns this so calls chain, and build()
     * can be called more than once to produce separate objects. Fields that were never set keep
     * Java defaults (null, 0, 0.0, false) in the built object, since build() neither requires nor
     * validates any field.
     */
    public static class Builder {

        private String carriage;    //车型
        private int chargeFee;             //收款订单金额
        private String dayId;
        private String endAddress; //结束地址
        private double endLat;       //结束位置-纬度
        private double endLon;       //结束位置-经度
        private String initPrice;          //初始金额
        private double locLat;         //当前位置-纬度
        private double locLon;        //当前位置-经度
        private String orderId;               //订单号ID
        private String orderType;        //订单类型
        private String othOrderId; //订单编号名称
        private ArrayList<OrderAddressInfoBean> passedByPoints;//途经位置
        private String phoneTail;    //客电话尾号
        private String platform;        //平台名称
        private int realtimePriceInterval;
        /**
         * Not transient here because the Builder is not Serializable; it holds the same
         * latitude-longitude pairs as the outer field.
         */
        private ArrayList<double[]> routeCoordData;
        private String startAddress;    //起始地址
        private double startLat;       //起始位置-纬度
        private double startLon;       //起始位置-经度
        private int statusId;               // 当前状态ID
        private String statusName;     //当前状态名称
        private int statusNextId;                //下一个状态ID
        private int strategy;            //导航策略
        private boolean isCarPool; //拼车
        private boolean uploadNavi;//是否上传导航轨迹

        /**
         * Every field except the route goes through the outer setters, which are independent of
         * one another, so their order does not matter. The route is written straight into the
         * private field, which skips a needless LatLng round trip.
         */
        public RouteNaviParams build() {
            RouteNaviParams result = new RouteNaviParams();
            result.setPhoneTail(phoneTail);
            result.setDayId(dayId);
            result.setOrderId(orderId);
            result.setOthOrderId(othOrderId);
            result.setOrderType(orderType);
            result.setPlatform(platform);
            result.setStatusId(statusId);
            result.setStatusName(statusName);
            result.setStatusNextId(statusNextId);
            result.setStrategy(strategy);
            result.setCarriage(carriage);
            result.setLocLat(locLat);
            result.setLocLon(locLon);
            result.setStartLat(startLat);
            result.setStartLon(startLon);
            result.setStartAddress(startAddress);
            result.setEndLat(endLat);
            result.setEndLon(endLon);
            result.setEndAddress(endAddress);
            // The waypoint list is passed by reference, so the builder, every object it builds and
            // any caller holding the list all share one instance.
            result.setPassedByPoints(passedByPoints);
            result.setInitPrice(initPrice);
            result.setChargeFee(chargeFee);
            result.setUploadNavi(uploadNavi);
            result.setRealtimePriceInterval(realtimePriceInterval);
            result.setIsCarPool(isCarPool);
            // Each pair is cloned, so objects from repeated build() calls hold separate arrays and
            // share no route storage with the builder. When the builder has no route, the built
            // object's route stays null.
            if (routeCoordData != null) {
                ArrayList<double[]> list = new ArrayList<>();
                for (double[] item : routeCoordData) {
                    list.add(item.clone());
                }
                result.routeCoordData = list;
            }
            return result;
        }

        public Builder setCarriage(String carriage) {
            this.carriage = carriage;
            return this;
        }

        public Builder setChargeFee(int chargeFee) {
            this.chargeFee = chargeFee;
            return this;
        }

        public Builder setDayId(String dayId) {
            this.dayId = dayId;
            return this;
        }

        public Builder setEndAddress(String endAddress) {
            this.endAddress = endAddress;
            return this;
        }

        public Builder setEndLat(double endLat) {
            this.endLat = endLat;
            return this;
        }

        public Builder setEndLon(double endLon) {
            this.endLon = endLon;
            return this;
        }

        public Builder setInitPrice(String initPrice) {
            this.initPrice = initPrice;
            return this;
        }

        public Builder setIsCarPool(boolean isCarPool) {
            this.isCarPool = isCarPool;
            return this;
        }

        public Builder setLocLat(double locLat) {
            this.locLat = locLat;
            return this;
        }

        public Builder setLocLon(double locLon) {
            this.locLon = locLon;
            return this;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setOrderType(String orderType) {
            this.orderType = orderType;
            return this;
        }

        public Builder setOthOrderId(String othOrderId) {
            this.othOrderId = othOrderId;
            return this;
        }

        public Builder setPassedByPoints(ArrayList<OrderAddressInfoBean> mPassedByPoints) {
            this.passedByPoints = mPassedByPoints;
            return this;
        }

        public Builder setPhoneTail(String phoneTail) {
            this.phoneTail = phoneTail;
            return this;
        }

        public Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder setRealtimePriceInterval(int realtimePriceInterval) {
            this.realtimePriceInterval = realtimePriceInterval;
            return this;
        }

        /**
         * Same conversion as the outer setRouteCoordList: each LatLng becomes {latitude,
         * longitude}, and null clears any earlier route, so the last call before build() wins.
         */
        public Builder setRouteCoordList(List<LatLng> list) {
            if (list == null) {
                routeCoordData = null;
                return this;
            }

            routeCoordData = new ArrayList<>();
            for (LatLng item : list) {
                routeCoordData.add(new double[]{item.latitude, item.longitude});
            }
            return this;
        }

        public Builder setStartAddress(String startAddress) {
            this.startAddress = startAddress;
            return this;
        }

        public Builder setStartLat(double startLat) {
            this.startLat = startLat;
            return this;
        }

        public Builder setStartLon(double startLon) {
            this.startLon = startLon;
            return this;
        }

        public Builder setStatusId(int statusId) {
            this.statusId = statusId;
            return this;
        }

        public Builder setStatusName(String statusName) {
            this.statusName = statusName;
            return this;
        }

        public Builder setStatusNextId(int statusNextId) {
            this.statusNextId = statusNextId;
            return this;
        }

        public Builder setStrategy(int strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder setUploadNavi(boolean uploadNavi) {
            this.uploadNavi = uploadNavi;
            return this;
        }
    }
}
