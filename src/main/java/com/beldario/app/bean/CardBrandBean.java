/*
 * Reply with the inherited result and a get_car_com list of id/name NameBean entries.
 */
package com.beldario.app.bean;

import java.util.List;

/**
 * The car brands.
 */
public class CardBrandBean extends BaseDataBean {
    private List<GetCarComBean> get_car_com;

    public List<GetCarComBean> getGet_car_com() {
        return get_car_com;
    }

    public static class GetCarComBean extends BaseDataBean.NameBean {
    }
}
