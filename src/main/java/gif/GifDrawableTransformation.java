/*
 * Applies a bitmap transformation to an animated GIF by running it on the first frame, then
 * handing the transformation and the transformed frame to the drawable to use for its frames. The
 * same resource object is returned, so the GIF is changed in place rather than copied. Equality,
 * hash code and disk cache key all come from the wrapped transformation, so wrappers of equal
 * transformations share cache entries.
 */
package gif;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.util.Preconditions;

/**
 * A {@link Transformation} for {@link GifDrawable}s that wraps a bitmap
 * {@link Transformation} and sets it as the drawable's frame transformation.
 */
public class GifDrawableTransformation implements Transformation<GifDrawable> {
    public final Transformation<Bitmap> bitmapTransformation;

    public GifDrawableTransformation(Transformation<Bitmap> wrapped) {
        // A null wrapped transformation fails here, at construction, rather than at the first
        // transform.
        this.bitmapTransformation = Preconditions.checkNotNull(wrapped);
    }

    @NonNull
    @Override
    public Resource<GifDrawable> transform(@NonNull Context context,
                                           @NonNull Resource<GifDrawable> resource, int outWidth, int outHeight) {
        GifDrawable drawable = resource.get();
        BitmapPool glideBitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        Bitmap firstFrame = drawable.getFirstFrame();
        Resource<Bitmap> bitmapResource = new BitmapResource(firstFrame, glideBitmapPool);
        Resource<Bitmap> transformed = bitmapTransformation.transform(context, bitmapResource,
                outWidth, outHeight);
        // When the transformation returned a different resource, the wrapper around the first
        // frame is recycled. When it returned the same one, recycling is skipped because that
        // bitmap is the one passed to the drawable next.
        if (!bitmapResource.equals(transformed)) {
            bitmapResource.recycle();
        }
        Bitmap transformedFrame = transformed.get();
        drawable.setFrameTransformation(bitmapTransformation, transformedFrame);
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        bitmapTransformation.updateDiskCacheKey(messageDigest);

    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GifDrawableTransformation) {
            GifDrawableTransformation other = (GifDrawableTransformation) o;
            return bitmapTransformation.equals(other.bitmapTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return bitmapTransformation.hashCode();
    }
}
