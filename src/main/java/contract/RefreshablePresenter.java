/*
 * Presenter bound to MineView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface RefreshablePresenter extends IBasePresenter<MineView> {
}
