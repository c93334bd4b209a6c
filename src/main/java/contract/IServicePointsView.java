/*
 * Has one callback, which hands over a ServicePointsBean to show.
 */
package contract;

import com.beldario.app.bean.ServicePointsBean;

import app.mvp.BaseView;

public interface IServicePointsView extends BaseView {
    void showServicePoints(ServicePointsBean data);
}
