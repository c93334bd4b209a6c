/*
 * Receives the reassignment types as CommonBean items, the amount bean, and whether the
 * reassignment succeeded.
 */
package contract;

import com.beldario.app.bean.CommonBean;
import com.beldario.app.bean.OrderReassignmentAmountBean;

import app.mvp.BaseView;

import java.util.List;

public interface OrderReassignmentView extends BaseView {
    void showTypeList(List<CommonBean> typeList);

    void onReassignSuccess(boolean success);

    void showAmount(OrderReassignmentAmountBean data);
}
