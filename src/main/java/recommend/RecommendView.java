/*
 * Recommend view, handed a single RewardRecommendBean to show.
 */
package recommend;

import com.beldario.app.bean.RewardRecommendBean;

import app.mvp.BaseView;

public interface RecommendView extends BaseView {
    void showRecommend(RewardRecommendBean bean);
}
