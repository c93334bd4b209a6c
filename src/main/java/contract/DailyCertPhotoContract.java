/*
 * Presenter bound to DailyCertPhotoView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface DailyCertPhotoContract extends IBasePresenter<DailyCertPhotoView> {
}
