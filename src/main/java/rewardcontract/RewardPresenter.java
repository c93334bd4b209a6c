/*
 * Reward presenter contract, typed to RewardView; declares no methods.
 */
package rewardcontract;

import com.beldario.app.base.IBasePresenter;

public interface RewardPresenter extends IBasePresenter<RewardView> {
}
