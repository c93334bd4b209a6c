/*
 * Agreement view, asked to open the given AgreementBean.
 */
package shared.app.core.ui.contract.agreement;

import com.beldario.app.bean.AgreementBean;

import app.mvp.BaseView;

public interface AgreementView extends BaseView {
    void openAgreement(AgreementBean agreementBean);
}
