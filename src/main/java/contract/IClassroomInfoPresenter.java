/*
 * Presenter bound to ClassroomInfoView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface IClassroomInfoPresenter extends IBasePresenter<ClassroomInfoView> {
}
