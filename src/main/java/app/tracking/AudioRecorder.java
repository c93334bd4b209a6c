package app.tracking;

import app.upload.UploadCallback;
import app.util.AppSettings;
import app.util.LogUtils;
import app.util.StringUtils;

import java.io.File;

/**
 * Trip audio kept for the driver's safety. A recording left over from an earlier trip (its path is
 * in AppSettings.getAudioFilePath()) is uploaded once no trip is recording, then deleted.
 */
public class AudioRecorder {

    public static final String TAG = "AudioRecorder";
    public static final AudioRecorder instance = new AudioRecorder();

    public static AudioRecorder getInstance() {
        return instance;
    }

    public void uploadPendingAudio() {
        final String path = AppSettings.getAudioFilePath();
        if (StringUtils.isBlank(path) || AppSettings.isStartAudio()) {
            return;
        }
        final File file = new File(path);
        if (!file.isFile()) {
            AppSettings.setAudioFilePath("");
            return;
        }
        String objectName = "audio/" + AppSettings.getUid() + "_" + file.getName();
        OssTransferManager.getInstance().upload("audio", objectName, path, new UploadCallback() {
            @Override
            public void onStart() {
                LogUtils.logErrorWithTag(TAG, "uploadPendingAudio start: " + path);
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(String filePath) {
                // A new recording may have started meanwhile; only clear the path that was sent.
                if (path.equals(AppSettings.getAudioFilePath())) {
                    AppSettings.setAudioFilePath("");
                }
                file.delete();
            }

            @Override
            public void onFailure(String error) {
                // The file and its path stay, so the next start tries again.
                LogUtils.logErrorWithTag(TAG, "uploadPendingAudio failed: " + error);
            }
        });
    }
}
