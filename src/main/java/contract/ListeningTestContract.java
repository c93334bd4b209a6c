/*
 * Presenter bound to ListeningTestView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface ListeningTestContract extends IBasePresenter<ListeningTestView> {
}
