/*
 * Reward record presenter contract, typed to RewardRecordView; declares no methods.
 */
package rewardrecordcontract;

import com.beldario.app.base.IBasePresenter;

public interface RewardRecordPresenterContract extends IBasePresenter<RewardRecordView> {
}
