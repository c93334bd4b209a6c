/*
 * Each conversion goes through TypedValue.applyDimension with the display metrics, then rounds
 * with Math.round.
 */
package util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp and sp to pixels for the current display, rounded to whole pixels.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Example: 10 dp at density 2.75 gives 27.5, and Math.round makes it 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * dpToPx and spToPx only delegate, so they give the same results as dp2px and sp2px.
     */
    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        // sp also follows the user's font size setting, so the result can differ from dp2px for
        // the same number.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    public static int spToPx(Context context, float sp) {
        return sp2px(context, sp);
    }
}
