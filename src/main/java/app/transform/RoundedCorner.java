/*
 * Two instances with the same rounded radius and crop mode count as the same transformation for
 * Glide's memory and disk caches.
 */
package app.transform;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Fits the image the way its ImageView would (center crop, else fit center), then rounds the
 * corners with the given radius in pixels.
 */
public class RoundedCorner extends BitmapTransformation {

    public static final String ID = "app.transform.RoundedCorner";

    public final int radius;
    public final boolean centerCrop;

    public RoundedCorner(float radius, ImageView imageView) {
        // Rounded to whole pixels: 8dp at density 2.75 is 22.0, kept as 22.
        this.radius = Math.round(radius);
        // The scale type is read once here, so a later change to the ImageView does not affect
        // this instance.
        this.centerCrop = imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap fitted = centerCrop
                ? TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
                : TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, fitted, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCorner && ((RoundedCorner) o).radius == radius
                && ((RoundedCorner) o).centerCrop == centerCrop;
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal instances hash alike.
        return ID.hashCode() + radius * 31 + (centerCrop ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For radius 22 with center crop the key text is the ID followed by 22true.
        messageDigest.update((ID + radius + centerCrop).getBytes(StandardCharsets.UTF_8));
    }
}
