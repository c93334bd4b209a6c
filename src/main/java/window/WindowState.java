/*
 * Process-wide singleton that holds a dismiss listener, a window name and a showing flag.
 * WindowManager2's clear methods call reset, which nulls the listener and name and clears the
 * flag.
 */
package window;

public class WindowState {

    public static WindowState instance;
    public DismissListener dismissListener;
    public String windowName;
    public boolean showing;

    public static WindowState getInstance() {
        if (instance == null) {
            synchronized (WindowState.class) {
                if (instance == null) {
                    instance = new WindowState();
                }
            }
        }
        return instance;
    }

    public void reset() {
        dismissListener = null;
        showing = false;
        windowName = null;
    }
}
