/*
 * View contract with a single call that sets its checked state.
 */
package app.mvp;

import app.mvp.BaseView;

public interface BooleanFlagView extends BaseView {
    void  setChecked(boolean checked);
}
