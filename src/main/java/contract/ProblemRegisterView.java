/*
 * Has one callback, which hands over the ApprovalBean result.
 */
package contract;

import com.beldario.app.bean.ApprovalBean;

import app.mvp.BaseView;

public interface ProblemRegisterView extends BaseView {
    void onApprovalResult(ApprovalBean data);
}
