/*
 * Callbacks a presenter uses to show an image, report selected images and the submit result.
 */
package core.common.app.ui.activity.order.contract;

import java.util.List;

import app.mvp.BaseView;

public interface TollView extends BaseView {
    void showImage(String toll);

    void onImagesSelected(List<String> list);

    void onSubmitResult(boolean success);
}
