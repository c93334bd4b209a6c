package gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gifdecoder.GifDecoder;

import pool.ArrayPool;
import pool.BitmapPool;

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
    public Bitmap obtainBitmap(int width, int height, @NonNull Bitmap.Config config) {
        return bitmapPool.get(width, height, config);
    }

    @Override
    public void releaseBitmap(@NonNull Bitmap bitmap) {
        bitmapPool.put(bitmap);
    }

    @NonNull
    @Override
    public byte[] obtainByteArray(int size) {
        // Without an array pool, each call allocates a fresh array. The matching release method
        // then does nothing, so the array is left to the garbage collector.
        if (byteArrayPool == null) {
            return new byte[size];
        }
        return byteArrayPool.get(size, byte[].class);
    }

    @NonNull
    @Override
    public int[] obtainIntArray(int size) {
        // The same pool also serves int arrays despite its field name. Requests are keyed by the
        // array class asked for.
        if (byteArrayPool == null) {
            return new int[size];
        }
        return byteArrayPool.get(size, int[].class);
    }

    @Override
    public void releaseByteArray(@NonNull byte[] bytes) {
        if (byteArrayPool == null) {
            return;
        }
        byteArrayPool.put(bytes);
    }

    @Override
    public void releaseIntArray(@NonNull int[] array) {
        if (byteArrayPool == null) {
            return;
        }
        byteArrayPool.put(array);
    }
}
