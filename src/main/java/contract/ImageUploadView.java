package contract;

import app.mvp.BaseView;

public interface ImageUploadView extends BaseView {
    void onImagePicked(String url);

    void uploadImage(String url);

    /**
     * HealthConditionPresenter hands over a picked image path, which is uploaded.
     */
    default void showHealthCondition(String path) {
        uploadImage(path);
    }

    /**
     * The uploaded image's url is shown in the slot that was picked.
     */
    default void onImageUploaded(String url) {
        onImagePicked(url);
    }
}
