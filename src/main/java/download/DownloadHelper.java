/*
 * Downloads a file through Retrofit and writes it to disk, reporting start, progress, success and
 * failure to one DownloadCallback. The constructor gives the same callback to a
 * ProgressInterceptor on the OkHttp client, so progress can come from the network layer, while
 * start, success and failure come from downloadFile. downloadFile cancels the previous
 * subscription, streams the body into saveFile on an io thread, and hands the result to a
 * DownloadObserver on the main thread. The disposable field holds the latest subscription, and
 * dispose is how callers cancel it.
 */
package download;

import app.api.CommonApi;
import app.util.LogUtils;
import app.util2.AppConstants;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class DownloadHelper {

    public static final String TAG = "a";
    public final Retrofit retrofit;
    /**
     * Subscription of the latest download, assigned in onSubscribe; it stays null until the first
     * download is subscribed.
     */
    public Disposable disposable;
    public final DownloadCallback listener;

    public DownloadHelper(DownloadCallback downloadCallback) {
        LogUtils.logErrorWithTag("SwitchUrl", "=DownloadHelper=init=");
        this.listener = downloadCallback;

        // Connect, read and write each get their own 15-second timeout, and a failed connection is
        // retried.
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(new ProgressInterceptor(downloadCallback))
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.getBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public void dispose() {
        LogUtils.logErrorWithTag(TAG, "----dispose----");
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void downloadFile(String fileUrl, final String path, final String fileName) {
        LogUtils.logErrorWithTag(TAG, "----downloadFile----url=" + fileUrl);

        // Cancelling first means a download started earlier on this helper cannot report to the
        // listener after the new start signal.
        dispose();
        // onDownloadStart is called before the request is made, even if the download later fails.
        listener.onDownloadStart();

        // The returned Observable is cold, so no request is sent until subscribe is called below.
        CommonApi api = retrofit.create(CommonApi.class);
        // The request and the disk write both run on the io scheduler; only the observer callbacks
        // switch to the main thread.
        api.downloadFile(fileUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Throwable {
                        return saveFile(responseBody, path, fileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the subscription lets dispose, or the next downloadFile call,
                        // cancel this download.
                        disposable = d;
                    }

                    @Override
                    public void showMessage(String message) {
                        // Network errors and a missing file both arrive here only as a message
                        // string.
                        listener.onFailure(message);
                    }

                    @Override
                    public void onSuccess(File file) {
                        listener.onSuccess(file);
                    }
                });
    }

    /**
     * 保存文件
     */
    public final File saveFile(ResponseBody responseBody, String path, String fileName) {
        // Exceptions are printed, not rethrown. A partly written file is deleted, so the caller
        // gets a file that does not exist, and the observer then checks whether it exists.
        InputStream inputStream = null;
        OutputStream outputStream = null;
        File file = null;

        try {
            // Bytes are copied in chunks of at most 4096 bytes.
            byte[] buffer = new byte[1024 * 4];
            File dir = new File(path);

            // If the folder still does not exist after this, opening the stream below throws and
            // the catch block handles it.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, fileName);
            LogUtils.logErrorWithTag(TAG, "----saveFile----getAbsolutePath=" + file.getAbsolutePath());

            // The network bytes are pulled as this loop reads, so the actual transfer and any
            // progress reporting happen inside saveFile.
            inputStream = responseBody.byteStream();
            outputStream = new FileOutputStream(file);
            int read = 0;

            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            if (file != null && file.exists()) {
                file.delete();
            }
        } finally {
            // Each stream is closed in its own try, so an error closing the input still lets the
            // output close.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // If an exception comes before file is assigned, null is returned, and RxJava's map turns
        // a null result into onError, so the listener still gets a failure.
        return file;
    }

}
