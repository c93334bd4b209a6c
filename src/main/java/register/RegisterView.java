/*
 * View contract for registration: the presenter pushes lists and single common beans, team and
 * city data, register beans, register item lists, messages and a loading flag through these
 * callbacks.
 */
package register;

import app.mvp.BaseView;

import com.beldario.app.bean.CommonBean;
import com.beldario.app.bean.RegisterBean;
import com.beldario.app.bean.RegisterItemBean;
import com.beldario.app.bean.RegisterTeamAndCityBean;

import java.util.List;

public interface RegisterView extends BaseView {

    void showCommonList(List<CommonBean> list);

    void showCommonItem(CommonBean bean);

    void showTeamAndCity(RegisterTeamAndCityBean registerTeamAndCityBean);

    void showRegisters(List<RegisterBean> list);

    void showMessage(String message);

    void showOcrItems(List<RegisterItemBean> list);

    void showLoading(boolean isLoading);

}
