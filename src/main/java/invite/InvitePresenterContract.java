/*
 * Presenter bound to an InviteView, adding nothing to the base contract.
 */
package invite;

import com.beldario.app.base.IBasePresenter;

public interface InvitePresenterContract extends IBasePresenter<InviteView> {
}
