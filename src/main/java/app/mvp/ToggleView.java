/*
 * View contract with one call that shows or hides the view.
 */
package app.mvp;

import app.mvp.BaseView;

public interface ToggleView extends BaseView {
    void setVisible(boolean visible);
}
