/*
 * Presenter that submits order charges as a map of strings to strings.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

import java.util.Map;

public interface OrderChargeRealPresenterApi extends IBasePresenter<OrderChargeRealView> {
    void submitCharges(Map<String, String> params);
}
