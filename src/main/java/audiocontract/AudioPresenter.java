/*
 * Presenter contract bound to AudioView, adding nothing to the base presenter.
 */
package audiocontract;

import com.beldario.app.base.IBasePresenter;

public interface AudioPresenter extends IBasePresenter<AudioView> {
}
