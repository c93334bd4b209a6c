/*
 * Screen contract that receives one prize reward detail to display.
 */
package app.contract;

import com.beldario.app.bean.RewardDetailPrizeSingleBean;

import app.mvp.BaseView;

public interface RewardDetailPrizeSingleView extends BaseView {
    void showDetail(RewardDetailPrizeSingleBean detail);
}
