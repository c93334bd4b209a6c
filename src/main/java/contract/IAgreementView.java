/*
 * Has one callback, which hands over an AgreementBean to show.
 */
package contract;

import com.beldario.app.bean.AgreementBean;

import app.mvp.BaseView;

public interface IAgreementView extends BaseView {
    void showAgreement(AgreementBean agreementBean);
}
