/*
 * Presenter bound to ProblemRegisterView that adds a single call, requestApproval.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface ProblemRegisterPresenter extends IBasePresenter<ProblemRegisterView> {
    void requestApproval();
}
