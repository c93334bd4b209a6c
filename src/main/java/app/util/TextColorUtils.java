package app.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beldario.app.R;

/**
 * Label-and-value texts such as "订单编号：123": the label up to the colon is drawn grey, the value
 * keeps the view's own colour.
 */
public class TextColorUtils {

    public static void setTextWithColoredPrefix(Context context, String text, TextView textView) {
        int end = text.indexOf('：');
        if (end < 0) {
            end = text.indexOf(':');
        }
        SpannableString span = new SpannableString(text);
        if (end >= 0) {
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_999999)),
                    0, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

}
