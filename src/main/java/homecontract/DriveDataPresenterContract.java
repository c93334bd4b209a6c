/*
 * Presenter bound to a DriveDataView, with no members beyond the base contract.
 */
package homecontract;

import com.beldario.app.base.IBasePresenter;

public interface DriveDataPresenterContract extends IBasePresenter<DriveDataView> {
}
