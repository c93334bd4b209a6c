package app.rentalcar;

import com.beldario.app.bean.RentalCarBean;

import java.util.List;

import app.mvp.BaseView;

/**
 * 租车业务View接口
 */
public interface RentalCarView extends BaseView {

    /**
     * 显示租车单列表
     */
    void showRentalCars(List<RentalCarBean> list);
}
