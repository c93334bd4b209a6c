/*
 * Hides, shows or toggles the soft keyboard through the InputMethodManager obtained from a view's
 * context.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view takes focus first because the input method shows the keyboard for the
            // focused view.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 切换键盘显示状态
     */
    public static void toggleSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view is used only to reach the input method service; the toggle itself is not
            // tied to it.
            imm.toggleSoftInput(0, 0);
        }
    }

}
