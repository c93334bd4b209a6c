/*
 * Presenter bound to a DrivingTimeView, with nothing beyond the base contract.
 */
package homecontract;

import com.beldario.app.base.IBasePresenter;

public interface DrivingTimePresenterContract extends IBasePresenter<DrivingTimeView> {
}
