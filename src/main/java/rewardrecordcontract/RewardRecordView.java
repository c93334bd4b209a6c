/*
 * Reward record view: receives a list of AccountListBean records and one AccountDetailBean detail.
 */
package rewardrecordcontract;

import com.beldario.app.bean.AccountDetailBean;
import com.beldario.app.bean.AccountListBean;

import app.mvp.BaseView;

import java.util.List;

public interface RewardRecordView extends BaseView {
    void showRecords(List<AccountListBean> list);

    void showDetail(AccountDetailBean detail);
}
