/*
 * View contract for the home screen, with callbacks for no data, ending loading, and showing
 * version, agreement and secondary home data.
 */
package app.mvp;

import com.beldario.app.bean.AgreementBean;
import com.beldario.app.bean.HomeSecondaryBean;
import com.beldario.app.bean.VersionBean;

import app.mvp.BaseView;

public interface HomeInfoView extends BaseView {
    void showNoData();
    void hideLoading();
    void showVersion(VersionBean version);
    void showAgreement(AgreementBean agreement);
    void showSecondary(HomeSecondaryBean secondary);
}
