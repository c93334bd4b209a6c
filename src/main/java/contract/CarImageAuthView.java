/*
 * Receives the register items, the chosen image path, the uploaded image URL and whether the
 * submit succeeded.
 */
package contract;

import com.beldario.app.bean.RegisterItemBean;

import app.mvp.BaseView;

import java.util.List;

public interface CarImageAuthView extends BaseView {
    void showRegisterItems(List<RegisterItemBean> items);

    void onImageSelected(String imagePath);

    void onImageUploaded(String url);

    void onSubmitResult(boolean success);
}
