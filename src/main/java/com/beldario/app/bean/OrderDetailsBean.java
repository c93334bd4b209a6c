/*
 * Models one order's detail reply. order holds prices, status, times and three lists: coupons,
 * route points and passengers. Every nested type has getters only, so the object is read-only once
 * filled. CarTypeBean and GetCouponBean add nothing to BaseDataBean.NameBean and differ from it
 * only as types.
 */
package com.beldario.app.bean;

import java.util.List;

/**
 * One order with its route, passengers and coupons.
 */
public class OrderDetailsBean extends BaseDataBean {
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public static class OrderBean {
        private CarTypeBean car_type;
        /**
         * The price is text, not a number, so parse it before any arithmetic or comparison.
         */
        private String drive_price;
        private String from;
        private List<GetCouponBean> get_coupon;
        private String number;
        private String order_desc;
        private String order_id;
        /**
         * order_status is text and is separate from the int status field below; neither is derived
         * from the other here.
         */
        private String order_status;
        /**
         * Route points are kept in list order. Unlike OrderAddressInfoBean, a PathBean keeps its
         * coordinates as strings.
         */
        private List<PathBean> path;
        private int status;
        private BaseDataBean.NameBean type;
        private String use_time;
        /**
         * A list, so one order can carry more than one passenger name and phone.
         */
        private List<UserBean> user;

        public CarTypeBean getCar_type() {
            return car_type;
        }

        public String getDrive_price() {
            return drive_price;
        }

        public String getFrom() {
            return from;
        }

        public List<GetCouponBean> getGet_coupon() {
            return get_coupon;
        }

        public String getNumber() {
            return number;
        }

        public String getOrder_desc() {
            return order_desc;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_status() {
            return order_status;
        }

        public List<PathBean> getPath() {
            return path;
        }

        public int getStatus() {
            return status;
        }

        public BaseDataBean.NameBean getType() {
            return type;
        }

        public String getUse_time() {
            return use_time;
        }

        public List<UserBean> getUser() {
            return user;
        }

        /**
         * Empty-bodied subclasses: they inherit everything from NameBean and differ from it only
         * in type.
         */
        public static class CarTypeBean extends BaseDataBean.NameBean {
        }

        public static class GetCouponBean extends BaseDataBean.NameBean {
        }

        public static class PathBean {
            private String address;
            private String latitude;
            private String longitude;

            public String getAddress() {
                return address;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }

        public static class UserBean {
            private String name;
            private String phone;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
