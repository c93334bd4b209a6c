/*
 * View contract through which a presenter sets the toggle's checked state.
 */
package app.toggle;

import app.mvp.BaseView;

public interface ToggleView extends BaseView {

    /**
     *设置切换状态
     * @param checked
     */
    void setChecked(boolean checked);
}
