/*
 * View that receives one invite reward detail item to display.
 */
package invite;

import com.beldario.app.bean.RewardDetailInviteBean;

import app.mvp.BaseView;

public interface InviteView extends BaseView {
    void showInviteData(RewardDetailInviteBean item);
}
