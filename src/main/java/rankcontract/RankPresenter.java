/*
 * Rank presenter contract, typed to RankView; declares no own methods.
 */
package rankcontract;

import com.beldario.app.base.IBasePresenter;

public interface RankPresenter extends IBasePresenter<RankView> {
}
