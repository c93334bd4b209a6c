/*
 * Recommend presenter contract, typed to RecommendView; declares no methods.
 */
package recommend;

import com.beldario.app.base.IBasePresenter;

public interface RecommendContract extends IBasePresenter<RecommendView> {
}
