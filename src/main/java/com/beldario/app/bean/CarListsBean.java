/*
 * Reply with the inherited result and the get_car list. Each car carries id, car_id and three
 * nested objects for pattern, type and team. The nested classes add nothing to NameBean, so each
 * one is read through getId and getName. Any nested object is null when the reply leaves it out,
 * so check it before calling getName. The list itself is null when get_car is missing.
 */
package com.beldario.app.bean;

import java.util.List;

/**
 * One page of the driver's cars.
 */
public class CarListsBean extends BaseDataBean {
    private List<GetCarBean> get_car;

    public List<GetCarBean> getGet_car() {
        return get_car;
    }

    public static class GetCarBean {
        private int id;
        private String car_id;
        private GetCarPatternBean get_car_pattern;
        private GetCarTypeBean get_car_type;
        private GetTeamBean get_team;

        public int getId() {
            return id;
        }

        public String getCar_id() {
            return car_id;
        }

        public GetCarPatternBean getGet_car_pattern() {
            return get_car_pattern;
        }

        public GetCarTypeBean getGet_car_type() {
            return get_car_type;
        }

        public GetTeamBean getGet_team() {
            return get_team;
        }

        public static class GetCarPatternBean extends BaseDataBean.NameBean {
        }

        public static class GetCarTypeBean extends BaseDataBean.NameBean {
        }

        public static class GetTeamBean extends BaseDataBean.NameBean {
        }
    }
}
