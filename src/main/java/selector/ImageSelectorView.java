/*
 * Image selector view: receives the image folders and the list of chosen images.
 */
package selector;

import com.beldario.app.bean.ImageFolderBean;

import app.mvp.BaseView;

import java.util.List;

public interface ImageSelectorView extends BaseView {
    void showFolders(List<ImageFolderBean> folders);

    void onImagesChosen(List<String> images);
}
