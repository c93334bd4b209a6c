/*
 * Has one callback, which hands over a ContactTeamBean to show.
 */
package contract;

import com.beldario.app.bean.ContactTeamBean;

import app.mvp.BaseView;

public interface ContactTeamView extends BaseView {
    void showTeamInfo(ContactTeamBean bean);
}
