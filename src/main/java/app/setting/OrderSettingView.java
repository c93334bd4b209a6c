/*
 * View callbacks a presenter uses to show OrderSettingBean data and to enable or disable options.
 */
package app.setting;

import com.beldario.app.bean.OrderSettingBean;

import app.mvp.BaseView;

public interface OrderSettingView extends BaseView
{
    void showOrderSetting(OrderSettingBean bean);

    void setOptionEnabled(boolean enabled);
}
