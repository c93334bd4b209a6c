/*
 * Order selector view, handed the orders to show as OrderBeans.
 */
package selector;

import com.beldario.app.bean.OrderBean;

import app.mvp.BaseView;

import java.util.List;

public interface OrderSelectorView extends BaseView {
    void showOrders(List<OrderBean> orderBeans);
}
