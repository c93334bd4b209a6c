/*
 * Wraps an OkHttp response body so that reading it reports download progress to a DownloadCallback
 * as an integer percentage. Length and media type come straight from the wrapped body. source()
 * wraps the body's source once in a counting ForwardingSource and buffers it. The result is
 * cached, so later calls share one byte count.
 */
package download;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    public BufferedSource bufferedSource;
    public final ResponseBody body;
    public final DownloadCallback listener;

    public ProgressResponseBody(ResponseBody responseBody, DownloadCallback downloadCallback) {
        body = responseBody;
        listener = downloadCallback;
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }

        return bufferedSource;
    }

    public final Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            // Running total of bytes over all reads of this body; end of stream adds nothing.
            public long bytesRead = 0;

            @Override
            public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                bytesRead += read == -1 ? 0 : read;

                // This skips bodies of unknown length, where contentLength() is -1, and empty
                // ones, so the division below never uses zero.
                if (listener != null && contentLength() > 0) {
                    // Gives the percentage of contentLength. For example, 512 of 2048 bytes gives
                    // 25. It is called on every read when the length is known and non-zero.
                    listener.onProgress((int) (bytesRead * 100 / contentLength()));
                }

                return read;
            }
        };
    }

}
