/*
 * A screen contract whose showList receives the cities to display.
 */
package lib.shared.app.ui.view.city;

import com.beldario.app.bean.CityBean;

import java.util.List;

import app.mvp.BaseView;

public interface CityView extends BaseView {
    void showList(List<CityBean> items);
}
