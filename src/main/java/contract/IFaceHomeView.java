/*
 * Receives an agreement URL, a camera path, and the submit and upload outcomes as booleans.
 */
package contract;

import app.mvp.BaseView;

public interface IFaceHomeView extends BaseView {
    void showAgreement(String url);

    void onFaceSubmitResult(boolean success);

    void onFaceUploadResult(boolean success);

    void showCamera(String path);
}
