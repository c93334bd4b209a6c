/*
 * Persists a GIF resource by writing the drawable's original encoded byte buffer straight to a
 * file, not re-encoded frames.
 */
package gif;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;

import com.bumptech.glide.util.ByteBufferUtil;

/**
 * Writes {@link GifDrawable} data to files.
 */
public class GifDrawableEncoder implements ResourceEncoder<GifDrawable> {
    @NonNull
    @Override
    public EncodeStrategy getEncodeStrategy(@NonNull Options options) {
        // SOURCE marks the written data as the undecoded original, which matches what encode
        // writes.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean encode(@NonNull Resource<GifDrawable> resource, @NonNull File file,
                          @NonNull Options options) {
        GifDrawable drawable = resource.get();
        boolean success = false;
        // An IOException is swallowed and reported only as a false return, so callers must check
        // the result.
        try {
            ByteBufferUtil.toFile(drawable.getBuffer(), file);
            success = true;
        } catch (IOException e) {
            // Do nothing.
        }
        return success;
    }
}
