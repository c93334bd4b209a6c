/*
 * Presenter bound to MineItineraryDetailView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface MineItineraryDetailContract extends IBasePresenter<MineItineraryDetailView> {
}
