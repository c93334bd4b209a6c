/*
 * Presenter bound to NaviView, adding no methods beyond IBasePresenter; an IRouteNaviView also
 * counts as a NaviView.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface NaviPresenter extends IBasePresenter<NaviView> {
}
