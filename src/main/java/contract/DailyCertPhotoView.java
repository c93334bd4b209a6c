/*
 * Receives the register items to show, an uploaded photo URL and whether the submit succeeded.
 */
package contract;

import com.beldario.app.bean.RegisterBean;

import app.mvp.BaseView;

import java.util.List;

public interface DailyCertPhotoView extends BaseView {
    void showItems(List<RegisterBean> mItems);

    void onPhotoUploaded(String url);

    void onSubmitSuccess(boolean success);
}
