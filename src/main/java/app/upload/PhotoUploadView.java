/*
 * Screen callbacks to display a list of photo strings and turn a refreshing state on or off.
 */
package app.upload;

import app.mvp.BaseView;

import java.util.List;

public interface PhotoUploadView extends BaseView {
    void showPhotos(List<String> uploadList);

    void setRefreshing(boolean refreshing);
}
