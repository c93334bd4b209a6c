/*
 * Window kinds a WindowWrapper may carry; getAll returns a new array in declaration order.
 */
package window;

public enum WindowType {
    DIALOG, POUPOWINDOW, TOAST, SNACKBAR, WIDGET, ACTIVITY, OTHERS;

    WindowType() {
    }

    public static WindowType[] getAll() {
        return new WindowType[] {
                DIALOG, POUPOWINDOW, TOAST, SNACKBAR, WIDGET, ACTIVITY, OTHERS
        };
    }
}
