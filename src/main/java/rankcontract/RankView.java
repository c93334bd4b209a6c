/*
 * Rank view, handed the rank list as RankBean items.
 */
package rankcontract;

import com.beldario.app.bean.RankBean;

import app.mvp.BaseView;

import java.util.List;

public interface RankView extends BaseView {
    void showRankList(List<RankBean> list);
}
