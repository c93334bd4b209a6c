/*
 * Order list presenter contract, typed to OrderListView; declares no methods.
 */
package orderlist;

import com.beldario.app.base.IBasePresenter;

public interface OrderListContract extends IBasePresenter<OrderListView> {
}
