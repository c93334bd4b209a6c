/*
 * Receives the violation list as ViolationInfoBean items and one violation's detail as a
 * ViolationDetailBean.
 */
package contract;

import com.beldario.app.bean.ViolationDetailBean;
import com.beldario.app.bean.ViolationInfoBean;

import app.mvp.BaseView;

import java.util.List;

public interface IViolationListView extends BaseView {
    void showList(List<ViolationInfoBean> itemList);

    void showDetail(ViolationDetailBean bean);
}
