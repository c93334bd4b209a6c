/*
 * Reply listing car patterns under get_car_pattern, each an id/name NameBean, plus the inherited
 * result.
 */
package com.beldario.app.bean;

import java.util.List;

/**
 * The car models (operating kinds).
 */
public class CarModelsBean extends BaseDataBean {
    private List<GetCarPatternBean> get_car_pattern;

    public List<GetCarPatternBean> getGet_car_pattern() {
        return get_car_pattern;
    }

    public static class GetCarPatternBean extends BaseDataBean.NameBean {
    }
}
