/*
 * View that receives a list of drive data entries to display.
 */
package homecontract;

import com.beldario.app.bean.DriveDataBean;

import app.mvp.BaseView;

import java.util.List;

public interface DriveDataView extends BaseView {
    void showDriveData(List<DriveDataBean> bean);
}
