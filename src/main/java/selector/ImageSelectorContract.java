/*
 * Image selector presenter, typed to ImageSelectorView; processImages takes image strings and a
 * flag.
 */
package selector;

import com.beldario.app.base.IBasePresenter;

import java.util.List;

public interface ImageSelectorContract extends IBasePresenter<ImageSelectorView> {
    void processImages(List<String> imageList, boolean flag);
}
