/*
 * Presenter bound to a MineVehicleView, adding nothing to the base contract.
 */
package minevehiclecontract;

import com.beldario.app.base.IBasePresenter;

public interface MineVehiclePresenterContract extends IBasePresenter<MineVehicleView> {
}
