/*
 * View contract for presenters that adds control of a loading indicator.
 */
package app.presenter;

import app.mvp.BaseView;

public interface PresenterView extends BaseView {

    void setLoadingVisible(boolean visible);
}
