/*
 * Draws a wrapped drawable with a path cut out of it, passing bounds, alpha and colour filter
 * through to that drawable; with no wrapped drawable it draws nothing.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.graphics.Region;

/**
 * A mask layer: draws the wrapped drawable everywhere except inside the path, which stays a
 * see-through hole (e.g. the circle a face is framed in).
 */
public class MaskDrawable extends Drawable {

    public final Drawable drawable;
    public Path path;

    public MaskDrawable(@Nullable Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Replacing the path redraws at once; a null path removes the hole, so the whole drawable
     * shows.
     */
    public void setPath(Path path) {
        this.path = path;
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        if (drawable != null) {
            drawable.setBounds(bounds);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (drawable == null) {
            return;
        }
        // Saving and restoring to this count keeps the clip from affecting later drawing on the
        // same canvas.
        int save = canvas.save();
        if (path != null) {
            // clipOutPath exists from API 26; older versions get the same hole from a DIFFERENCE
            // clip.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutPath(path);
            } else {
                canvas.clipPath(path, Region.Op.DIFFERENCE);
            }
        }
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Always translucent, since the hole lets whatever is behind show through.
        return PixelFormat.TRANSLUCENT;
    }
}
