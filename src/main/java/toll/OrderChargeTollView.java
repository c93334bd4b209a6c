/*
 * Toll charge view: receives the submit outcome, a voucher image URL and selected image paths.
 */
package toll;

import app.mvp.BaseView;

import java.util.List;

public interface OrderChargeTollView extends BaseView {
    void onSubmitResult(boolean success);

    void showVoucherImage(String imgUrl);

    void onImagesSelected(List<String> imagePaths);
}
