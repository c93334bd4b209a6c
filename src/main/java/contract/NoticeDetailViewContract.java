/*
 * Has one callback, which hands over a single NoticeBean to show in detail.
 */
package contract;

import com.beldario.app.bean.NoticeBean;

import app.mvp.BaseView;

public interface NoticeDetailViewContract extends BaseView {
    void showNoticeDetail(NoticeBean entity);
}
