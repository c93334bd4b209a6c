package spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Draws a drawable (with its bounds set) in place of the spanned character, centred on the line,
 * with margin pixels on each side and moved down by offsetY pixels.
 */
public class DrawableSpan extends ReplacementSpan {

    public final Drawable drawable;
    public final int margin;
    public final int offsetY;

    public DrawableSpan(@NonNull Drawable drawable, int margin, int offsetY) {
        this.drawable = drawable;
        this.margin = margin;
        this.offsetY = offsetY;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return drawable.getBounds().width() + margin * 2;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        int save = canvas.save();
        float dy = top + (bottom - top - drawable.getBounds().height()) / 2f + offsetY;
        canvas.translate(x + margin, dy);
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }
}
