package app.upload;

/**
 * Progress of one file transfer. onSuccess gets the local path of the file that was sent or
 * received; callbacks may arrive on a background thread.
 */
public interface UploadCallback {

    void onStart();

    void onProgress(int progress);

    void onSuccess(String path);

    void onFailure(String error);
}
