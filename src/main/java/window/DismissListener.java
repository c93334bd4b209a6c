/*
 * Callback that WindowManager2 attaches to a dialog to learn when it is dismissed.
 */
package window;

public interface DismissListener {
    /**
     * 弹窗退出
     */
    void onDismiss();
}
