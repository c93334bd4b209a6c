/*
 * Strategy contract for a popup that WindowManager2 can show, dismiss and query.
 */
package window;

import android.app.Activity;

/**
 * 弹窗的通用策略接口
 */
public interface DialogWindow {
    String getName();

    /**
     * 弹窗显示
     */
    void show(Activity act);

    /**
     * 弹窗退出
     */
    void dismiss();

    void setDismissListener(DismissListener listener);

    boolean isShowing();
}
