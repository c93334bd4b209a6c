/*
 * Toll charge presenter contract, typed to OrderChargeTollView; declares no methods.
 */
package toll;

import com.beldario.app.base.IBasePresenter;

public interface OrderChargeTollPresenterContract extends IBasePresenter<OrderChargeTollView> {
}
