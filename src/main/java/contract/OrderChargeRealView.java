/*
 * Has one callback, reporting whether the charge submit succeeded.
 */
package contract;

import app.mvp.BaseView;

public interface OrderChargeRealView extends BaseView {
    void onSubmitResult(boolean success);
}
