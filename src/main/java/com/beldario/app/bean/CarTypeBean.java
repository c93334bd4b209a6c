/*
 * Reply with the inherited result and a get_car_type list of id/name NameBean entries.
 */
package com.beldario.app.bean;

import java.util.List;

/**
 * The car types.
 */
public class CarTypeBean extends BaseDataBean {
    private List<GetCarTypeBean> get_car_type;

    public List<GetCarTypeBean> getGet_car_type() {
        return get_car_type;
    }

    public static class GetCarTypeBean extends BaseDataBean.NameBean {
    }
}
