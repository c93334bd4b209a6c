/*
 * An ImageSpan that reports a width larger by margin and draws its image margin pixels further
 * right.
 */
package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * An image in the text with a gap of margin pixels before it.
 */
public class MarginImageSpan extends ImageSpan {

    public final int margin;

    public MarginImageSpan(@NonNull Drawable drawable, int margin, int verticalAlignment) {
        super(drawable, verticalAlignment);
        this.margin = margin;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Adding margin to the reported width makes layout reserve the gap; for example, a 40 px
        // wide drawable with margin 8 takes 48 px.
        return super.getSize(paint, text, start, end, fm) + margin;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        // Shifting x by the same margin draws the image after the gap, so it ends exactly where
        // the reserved width ends.
        super.draw(canvas, text, start, end, x + margin, top, y, bottom, paint);
    }
}
