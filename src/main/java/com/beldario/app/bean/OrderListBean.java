/*
 * Holds one page of order summaries. Each GetBasicOrdersBean carries start and end names rather
 * than a path list, plus price, status and time, all read-only. ReconBean and RobListsBean build
 * their rows by subclassing it, so a field added here reaches their rows too.
 */
package com.beldario.app.bean;

import java.util.List;

/**
 * One page of the driver's orders.
 */
public class OrderListBean extends BaseDataBean {
    private List<GetBasicOrdersBean> get_basic_orders;

    public List<GetBasicOrdersBean> getGet_basic_orders() {
        return get_basic_orders;
    }

    /**
     * Static, so it can be built without an outer OrderListBean instance and extended by the row
     * types of other beans.
     */
    public static class GetBasicOrdersBean {
        private BaseDataBean.NameBean car_type;
        /**
         * drive_price stays text, so parse it before summing rows.
         */
        private String drive_price;
        private String end_name;
        private String from;
        private String order_id;
        private String order_status;
        private String start_name;
        private int status;
        private BaseDataBean.NameBean type;
        private String use_time;

        public BaseDataBean.NameBean getCar_type() {
            return car_type;
        }

        public String getDrive_price() {
            return drive_price;
        }

        public String getEnd_name() {
            return end_name;
        }

        public String getFrom() {
            return from;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getStart_name() {
            return start_name;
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
    }
}
