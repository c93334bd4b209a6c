/*
 * Turns a GIF decoder into a stream of bitmaps. Each decode call advances the shared decoder by
 * one frame and wraps that frame in a resource backed by the given pool, so the results follow
 * frame order.
 */
package gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.gifdecoder.GifDecoder;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Decodes {@link Bitmap}s from {@link GifDecoder} frames.
 */
public final class GifFrameDecoder implements ResourceDecoder<GifDecoder, Bitmap> {

    public final BitmapPool bitmapPool;

    public GifFrameDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull GifDecoder source, @NonNull Options options) {
        // Every decoder is accepted, and no options are checked.
        return true;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull GifDecoder source, int width, int height,
                                   @NonNull Options options) {
        // The requested width and height are ignored, so the frame keeps the decoder's own size; a
        // null frame yields a null resource.
        return BitmapResource.obtain(source.getNextFrame(), bitmapPool);
    }
}
