/*
 * Has one callback, which hands over the loaded TurnoversBean.
 */
package contract;

import com.beldario.app.bean.TurnoversBean;

import app.mvp.BaseView;

public interface ITurnoversView extends BaseView {
    void onTurnoversLoaded(TurnoversBean data);
}
