/*
 * View contract that receives a list of agreements to display.
 */
package app.mvp;

import com.beldario.app.bean.AgreementBean;

import java.util.List;

import app.mvp.BaseView;

public interface AgreementListView extends BaseView {
    void showAgreements(List<AgreementBean> agreements);
}
