package span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * A tappable stretch of text that keeps the colour the screen gives it (a ForegroundColorSpan) and
 * is not underlined. The TextView needs LinkMovementMethod for taps to arrive.
 */
public abstract class TextClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
