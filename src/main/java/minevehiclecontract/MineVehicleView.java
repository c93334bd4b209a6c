/*
 * View that receives one CarBean to show as the vehicle.
 */
package minevehiclecontract;

import com.beldario.app.bean.CarBean;

import app.mvp.BaseView;

public interface MineVehicleView extends BaseView {
    void showVehicle(CarBean car);
}
