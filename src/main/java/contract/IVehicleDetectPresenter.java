/*
 * Presenter for vehicle checks: upload an image path, load the image, and submit by URL.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface IVehicleDetectPresenter extends IBasePresenter<IVehicleDetectView> {
    void submitVehicleInfo(String url);

    void loadVehicleImage();

    void uploadVehicleImage(String path);
}
