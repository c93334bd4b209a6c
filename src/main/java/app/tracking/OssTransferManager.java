/*
 * Each transfer first calls init to create the Retrofit service lazily, then subscribes to a
 * single request. Uploads wrap the file in ProgressRequestBody so percentages arrive as bytes are
 * written; downloads stream the response to disk through save, which reports percentages the same
 * way. No observeOn is applied, so callers must switch threads themselves before touching views.
 */
package app.tracking;

import androidx.annotation.NonNull;

import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.base.BaseResponse;

import app.api.CommonApi;
import app.request.ErrorMessageHelper;
import app.request.RetrofitClient;
import app.upload.UploadCallback;
import app.util.LogUtils;
import app.util.StringUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Transfers the app's log files (crash logs, route files, trip audio) to and from its own server.
 * An upload is a multipart post to CommonApi's upload endpoint: the "upload_file" part's file name
 * is the object name and the "type" part ("crashLog", "route", "audio") tells the server what the
 * file is. A stored object is read back with a GET on OBJECT_PATH + name under the base URL.
 * Transfers run on the io scheduler, so the callback runs on a background thread; onSuccess gets
 * the local file path.
 */
public class OssTransferManager {

    public static final String TAG = "OssTransferManager";
    public static final String OBJECT_PATH = "common-file/";
    public static final OssTransferManager instance = new OssTransferManager();

    /**
     * Null until init runs; every transfer method calls init before using it.
     */
    public CommonApi api;

    /**
     * Stands in for a missing callback, so a caller may pass null.
     */
    public static final UploadCallback IGNORE = new UploadCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onSuccess(String path) {
        }

        @Override
        public void onFailure(String error) {
        }
    };

    public static OssTransferManager getInstance() {
        return instance;
    }

    /**
     * Synchronized so that concurrent first transfers create only one service.
     */
    public synchronized void init() {
        if (api == null) {
            api = RetrofitClient.getInstance().createService(CommonApi.class);
        }
    }

    public void uploadCrashLog(String objectName, String filePath, UploadCallback callback) {
        upload("crashLog", objectName, filePath, callback);
    }

    public void uploadRoute(String objectName, String filePath, UploadCallback callback) {
        upload("route", objectName, filePath, callback);
    }

    public void upload(String type, String objectName, final String filePath, UploadCallback uploadCallback) {
        init();
        // A null callback becomes the no-op IGNORE, so the code below never checks for null.
        final UploadCallback callback = uploadCallback != null ? uploadCallback : IGNORE;
        final File file = new File(filePath);
        // A missing file fails at once on the caller's thread, without onStart.
        if (!file.isFile()) {
            callback.onFailure("文件不存在");
            return;
        }
        callback.onStart();
        // Progress comes from the body as OkHttp writes it, before the server has answered.
        RequestBody body = new ProgressRequestBody(file, callback);
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload_file", objectName, body);
        api.uploadTypedImage(type, part)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // Only the response code OK counts as success; any other code fails with the
                    // server's message, or the generic upload-failed text when that is blank.
                    if ("OK".equals(response.getCode())) {
                        callback.onSuccess(filePath);
                    } else {
                        callback.onFailure(StringUtils.isBlank(response.getMessage()) ? "上传失败" : response.getMessage());
                    }
                }, e -> {
                    LogUtils.logErrorWithTag(TAG, "upload " + objectName + ": " + e.getMessage());
                    // Network and parse errors are turned into display text by ErrorMessageHelper.
                    callback.onFailure(ErrorMessageHelper.getErrorMessage(e));
                });
    }

    /**
     * Fetches the stored object fileName into filePath.
     */
    public void downloadRoute(String fileName, final String filePath, final UploadCallback callback) {
        // Unlike upload, this does not substitute IGNORE, so callback must not be null.
        init();
        callback.onStart();
        api.downloadFile(StringUtils.toFullUrl(OBJECT_PATH + fileName))
                .subscribeOn(Schedulers.io())
                .subscribe(body -> {
                    try {
                        // onSuccess runs only after save has written and closed the whole file.
                        save(body, new File(filePath), callback);
                        callback.onSuccess(filePath);
                    } catch (IOException e) {
                        // A partly written file is removed so a later read does not find a
                        // truncated route.
                        new File(filePath).delete();
                        callback.onFailure(ErrorMessageHelper.getErrorMessage(e));
                    }
                }, e -> callback.onFailure(ErrorMessageHelper.getErrorMessage(e)));
    }

    /**
     * Streams the body into target in 4 KB chunks, creating missing parent folders, and overwrites
     * any existing file.
     */
    public static void save(ResponseBody body, File target, UploadCallback callback) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // contentLength is -1 when the server sends no length; then no progress is reported but
        // the copy still runs.
        long total = body.contentLength();
        long done = 0;
        byte[] buffer = new byte[4096];
        // Both streams are closed even if a read or write throws, and the exception reaches the
        // caller.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    // Multiplying in long before dividing keeps precision: 2048 of 8192 bytes
                    // gives 25.
                    callback.onProgress((int) (done * 100 / total));
                }
            }
        }
    }

    /**
     * A file body that reports the share of bytes written so far.
     */
    public static class ProgressRequestBody extends RequestBody {
        public final File file;
        public final UploadCallback callback;

        public ProgressRequestBody(File file, UploadCallback callback) {
            this.file = file;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            // Also serves as the total for progress; an empty file gives 0 and no progress calls.
            return file.length();
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            final long total = contentLength();
            // Counts bytes as they pass to the real sink; the buffered wrapper hands them on in
            // segments, so progress arrives in steps rather than per byte.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(@NonNull Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total > 0) {
                        callback.onProgress((int) (written * 100 / total));
                    }
                }
            });
            try (okio.Source source = Okio.source(file)) {
                counting.writeAll(source);
            }
            // Pushes the bytes still held in the wrapper's buffer into the real sink; without it
            // the tail of the file would not be sent.
            counting.flush();
        }
    }
}
