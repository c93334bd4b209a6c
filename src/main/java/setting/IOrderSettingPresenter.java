/*
 * Order setting presenter contract, typed to OrderSettingView; declares no methods.
 */
package setting;

import com.beldario.app.base.IBasePresenter;

import app.setting.OrderSettingView;

public interface IOrderSettingPresenter extends IBasePresenter<OrderSettingView> {
}
