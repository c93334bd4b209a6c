/*
 * Turns a download result into one callback: an existing file goes to onSuccess, while a missing
 * file or any stream error goes to showMessage.
 */
package download;

import app.request.ErrorMessageHelper;

import io.reactivex.rxjava3.core.Observer;

import java.io.File;

public abstract class DownloadObserver implements Observer<File> {

    public abstract void showMessage(String errorMessage);

    public abstract void onSuccess(File file);

    @Override
    public void onNext(File file) {
        if (file.exists()) {
            onSuccess(file);
        } else {
            showMessage("文件不存在！");
        }
    }

    /**
     * Nothing happens on completion, because onNext has already reported the result.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        showMessage(ErrorMessageHelper.getErrorMessage(e));
    }

}
