/*
 * Wraps a single car. get_car holds the car id, three BaseDataBean.NameBean objects and a team
 * object that carries only a code.
 */
package com.beldario.app.bean;

/**
 * One car of the driver with its brand, model, type and team.
 */
public class MyCarDataBean extends BaseDataBean {
    private GetCarBean get_car;

    public GetCarBean getGet_car() {
        return get_car;
    }

    public static class GetCarBean {
        private String car_id;
        /**
         * The three NameBean fields share one type, and any of them is null when absent, so check
         * each one before reading it.
         */
        private BaseDataBean.NameBean get_car_comment;
        private BaseDataBean.NameBean get_car_pattern;
        private BaseDataBean.NameBean get_car_type;
        private GetTeamBean get_team;

        public String getCar_id() {
            return car_id;
        }

        public BaseDataBean.NameBean getGet_car_comment() {
            return get_car_comment;
        }

        public BaseDataBean.NameBean getGet_car_pattern() {
            return get_car_pattern;
        }

        public BaseDataBean.NameBean getGet_car_type() {
            return get_car_type;
        }

        public GetTeamBean getGet_team() {
            return get_team;
        }

        /**
         * Nested two levels deep: reach the code through getGet_car().getGet_team().getCode(),
         * checking for null at each step.
         */
        public static class GetTeamBean {
            private String code;

            public String getCode() {
                return code;
            }
        }
    }
}
