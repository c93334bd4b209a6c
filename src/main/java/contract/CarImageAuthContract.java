/*
 * Presenter for car image checks: register items per order, cached items, a single image upload
 * and a form-map submit.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

import java.util.Map;

public interface CarImageAuthContract extends IBasePresenter<CarImageAuthView> {
    void loadRegisterItems(String orderId);

    void observeCachedItems();

    void uploadImage(String filePath);

    void submitAuth(Map<String, String> formData);
}
