/*
 * Has one callback, which hands over a loaded list of NoticeBean items.
 */
package contract;

import com.beldario.app.bean.NoticeBean;

import app.mvp.BaseView;

import java.util.List;

public interface NoticeListViewContract extends BaseView {
    void onNoticesLoaded(List<NoticeBean> data);
}
