/*
 * Presenter bound to ISplashView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface ISplashPresenter extends IBasePresenter<ISplashView> {
}
