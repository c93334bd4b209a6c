/*
 * Presenter contract for the single prize reward detail screen's view.
 */
package app.contract;

import com.beldario.app.base.IBasePresenter;

public interface IRewardDetailPrizeSinglePresenter extends IBasePresenter<RewardDetailPrizeSingleView> {
}
