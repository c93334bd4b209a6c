/*
 * Listener for one download: a start signal, integer percentage progress, then either the saved
 * file or a failure message.
 */
package download;

import java.io.File;

public interface DownloadCallback {

    /**
     * 开始下载
     */
    void onDownloadStart();

    /**
     * 进度
     */
    void onProgress(int progress);

    /**
     * 下载成功
     */
    void onSuccess(File file);

    /**
     * 下载失败
     */
    void onFailure(String message);

}
