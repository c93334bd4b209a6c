/*
 * Receives an image URL, a camera path and whether the vehicle submit succeeded.
 */
package contract;

import app.mvp.BaseView;

public interface IVehicleDetectView extends BaseView {
    void showImageUrl(String url);

    void showCamera(String path);

    void onVehicleSubmitResult(boolean success);
}
