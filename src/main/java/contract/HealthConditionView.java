package contract;

import com.beldario.app.base.IBasePresenter;

/**
 * Presenter side of the health check-in screen, despite the name: HealthConditionPresenter
 * implements it and drives an ImageUploadView.
 */
public interface HealthConditionView extends IBasePresenter<ImageUploadView> {
}
