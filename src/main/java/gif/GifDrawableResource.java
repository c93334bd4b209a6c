/*
 * Wraps a GIF drawable as an engine resource that takes its size from the drawable and stops it
 * and frees its frames when recycled.
 */
package gif;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.resource.drawable.DrawableResource;

/**
 * A resource class wrapping an {@link GifDrawable}.
 */
public class GifDrawableResource extends DrawableResource<GifDrawable> {

    public GifDrawableResource(GifDrawable drawable) {
        super(drawable);
    }

    @NonNull
    @Override
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public int getSize() {
        return drawable.getSize();
    }

    @Override
    public void initialize() {
        // Asks the platform to prepare the first frame for drawing ahead of its first display.
        drawable.getFirstFrame().prepareToDraw();
    }

    @Override
    public void recycle() {
        // Stopping first halts frame advancement before the drawable's frames are released.
        drawable.stop();
        drawable.recycle();
    }
}
