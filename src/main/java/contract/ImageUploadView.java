/*
 * The view driven by the HealthConditionView presenter; each of its two methods takes a single URL
 * string.
 */
package contract;

import app.mvp.BaseView;

public interface ImageUploadView extends BaseView {
    void onImagePicked(String url);

    void uploadImage(String url);
}
