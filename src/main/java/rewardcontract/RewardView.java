/*
 * Reward view, handed one RewardListBean holding the list.
 */
package rewardcontract;

import com.beldario.app.bean.RewardListBean;

import app.mvp.BaseView;

public interface RewardView extends BaseView {
    void showRewardList(RewardListBean bean);
}
