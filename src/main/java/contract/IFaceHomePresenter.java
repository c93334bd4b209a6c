/*
 * Presenter for face checks: upload an image path, submit data with a key and a device id, and
 * load the image and the agreement.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface IFaceHomePresenter extends IBasePresenter<IFaceHomeView> {
    void uploadFaceImage(String path);

    void submitFaceInfo(String sKey, String xDeviceId, String data);

    void loadFaceImage();

    void loadAgreement();
}
