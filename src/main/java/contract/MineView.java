/*
 * Receives the personal info bean and the list of classroom configs.
 */
package contract;

import com.beldario.app.bean.ClassroomConfigBean;
import com.beldario.app.bean.PersonalBean;

import app.mvp.BaseView;

import java.util.List;

public interface MineView extends BaseView {
    void showPersonalInfo(PersonalBean result);

    void showClassroomConfigs(List<ClassroomConfigBean> result);
}
