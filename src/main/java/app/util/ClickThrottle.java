/*
 * Flags a call as a fast click when under one second has passed since the previous call.
 */
package app.util;

public class ClickThrottle {

    public static long lastClickTime = 0;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean takeTime = time - lastClickTime < 1000L;
        lastClickTime = time;
        return takeTime;
    }
}
