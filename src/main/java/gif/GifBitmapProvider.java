/*
 * Supplies a GIF decoder with frame bitmaps and scratch byte and int arrays, and takes them back
 * on release so that later frames and decodes can reuse the memory. Bitmaps always come from and
 * return to the bitmap pool. Arrays go through the array pool when one was given; otherwise they
 * are freshly allocated and simply dropped on release.
 */
package gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.gifdecoder.GifDecoder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * A {@link GifDecoder.BitmapProvider} that uses {@link BitmapPool} and
 * {@link ArrayPool} to obtain re-usable {@link Bitmap Bitmaps}, byte arrays and int arrays.
 */
public final class GifBitmapProvider implements GifDecoder.BitmapProvider {
    public final BitmapPool bitmapPool;
    @Nullable
    public final ArrayPool byteArrayPool;

    public GifBitmapProvider(BitmapPool bitmapPool,
                             @Nullable ArrayPool byteArrayPool) {
        this.bitmapPool = bitmapPool;
        this.byteArrayPool = byteArrayPool;
    }

    @NonNull
    @Override
    public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
        return bitmapPool.get(width, height, config);
    }

    @Override
    public void release(@NonNull Bitmap bitmap) {
        bitmapPool.put(bitmap);
    }

    @NonNull
    @Override
    public byte[] obtainByteArray(int size) {
        // With no array pool, a new array of exactly size elements is returned and is never
        // reused.
        if (byteArrayPool == null) {
            return new byte[size];
        }
        return byteArrayPool.get(size, byte[].class);
    }

    @NonNull
    @Override
    public int[] obtainIntArray(int size) {
        if (byteArrayPool == null) {
            return new int[size];
        }
        return byteArrayPool.get(size, int[].class);
    }

    @Override
    public void release(@NonNull byte[] bytes) {
        // Without a pool there is nowhere to return the array, so it is left to the garbage
        // collector.
        if (byteArrayPool == null) {
            return;
        }
        byteArrayPool.put(bytes);
    }

    @Override
    public void release(@NonNull int[] array) {
        if (byteArrayPool == null) {
            return;
        }
        byteArrayPool.put(array);
    }
}
