/*
 * View that receives a single driving time record to display.
 */
package homecontract;

import com.beldario.app.bean.DrivingTimeBean;

import app.mvp.BaseView;

public interface DrivingTimeView extends BaseView {
    void showDrivingTime(DrivingTimeBean bean);
}
