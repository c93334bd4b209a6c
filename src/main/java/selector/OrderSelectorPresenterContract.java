/*
 * Order selector presenter contract, typed to OrderSelectorView; declares no methods.
 */
package selector;

import com.beldario.app.base.IBasePresenter;

public interface OrderSelectorPresenterContract extends IBasePresenter<OrderSelectorView> {
}
