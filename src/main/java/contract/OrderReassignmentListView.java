/*
 * Receives the reassignment list and one reassignment's detail, each as its own bean type.
 */
package contract;

import com.beldario.app.bean.OrderReassignmentBean;
import com.beldario.app.bean.OrderReassignmentDetailBean;

import app.mvp.BaseView;

import java.util.List;

public interface OrderReassignmentListView extends BaseView {
    void showList(List<OrderReassignmentBean> dataList);

    void showDetail(OrderReassignmentDetailBean data);
}
