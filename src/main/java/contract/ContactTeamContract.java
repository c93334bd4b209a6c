/*
 * Presenter bound to ContactTeamView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface ContactTeamContract extends IBasePresenter<ContactTeamView> {
}
