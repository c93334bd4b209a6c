/*
 * Audio view contract; openAgreementPage receives the agreement page URL.
 */
package audiocontract;

import app.mvp.BaseView;

public interface AudioView extends BaseView {
    void openAgreementPage(String url);
}
