/*
 * Splash screen callbacks: countdown ticks tagged with a type, an advertisement to download under
 * a file name or to show from a file path, the approval status, and a message when no driver is
 * found.
 */
package contract;

import com.beldario.app.bean.AdvertisementBean;
import com.beldario.app.bean.ApprovalBean;

import app.mvp.BaseView;

public interface ISplashView extends BaseView {
    void showCountDown(int type, int count, long current);

    void downloadFile(AdvertisementBean bean, String fileName);

    void onDriverNotFound(String message);

    void showAdvertisementData(AdvertisementBean bean, String filePath);

    void showApprovalStatus(ApprovalBean bean);
}
