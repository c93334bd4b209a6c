/*
 * Colour list view, handed the colours to show as ColorBeans.
 */
package shared.app.core.ui.contract.color;

import com.beldario.app.bean.ColorBean;

import java.util.List;

import app.mvp.BaseView;

public interface ColorListView extends BaseView {
    void showColors(List<ColorBean> colors);
}
