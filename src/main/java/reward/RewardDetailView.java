/*
 * View contract through which the reward detail presenter shows prize duration data.
 */
package reward;

import com.beldario.app.bean.RewardDetailPrizeDurationBean;

import app.mvp.BaseView;

public interface RewardDetailView extends BaseView {
     void showPrizeDuration(RewardDetailPrizeDurationBean prizeDurationBean);
}
