/*
 * Decodes animated GIFs from an input stream. It first checks that animation is not disabled and
 * that the header parsers identify a GIF. It then reads the whole stream into memory and passes it
 * as a ByteBuffer to the wrapped decoder with the same size and options. The array pool field is
 * used only for the header check.
 */
package gif;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * Decodes animated GIFs from {@link InputStream}s.
 */
public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;
    public final ArrayPool bitmapPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers,
                            ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder, ArrayPool bitmapPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options)
            throws IOException {
        // When animation is disabled, this short-circuits before any header parsing touches the
        // stream.
        return !options.get(GifOptions.DISABLE_ANIMATION)
                && com.bumptech.glide.load.ImageHeaderParserUtils.getType(parsers, source, bitmapPool)
                == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<GifDrawable> decode(@NonNull InputStream source, int width, int height,
                                        @NonNull Options options) throws IOException {
        byte[] data = toByteArray(source);
        // A read failure gives null rather than an exception, and decode passes that null straight
        // to its caller.
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return byteBufferDecoder.decode(byteBuffer, width, height, options);
    }

    /**
     * Reads until end of stream in 16384-byte chunks; if each read fills the buffer, a 40000-byte
     * stream takes reads of 16384, 16384 and 7232. The stream is not closed here.
     */
    public static byte[] toByteArray(InputStream is) {
        ByteArrayOutputStream os = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
        } catch (IOException e) {
            // Bytes read before the failure are discarded along with the error.
            return null;
        }
        return os.toByteArray();
    }
}
