/*
 * Routes logging calls so that only error-level ones reach BuglyLog, under the default tag or a
 * given one. Verbose and debug methods have empty bodies, and isDebugEnabled always returns false.
 */
package app.util;

import com.tencent.bugly.crashreport.BuglyLog;

public class LogUtils {

    public static final String TAG = "t";

    // 调试开关，集中管理
    public static boolean isDebugEnabled() {
        return false;
    }

    public static void logVerbose(String message) {
        logVerboseWithTag(TAG, message);
    }

    public static void logVerboseWithTag(String tag, String message) {
        // 不输出
    }

    public static void logDebugWithTag(String tag, String message) {
        // 不输出
    }

    public static void log(String message) {
        logDebugWithTag(TAG, message);
    }

    public static void debug(String tag, String message) {
        logDebugWithTag(tag, message);
    }

    public static void logDebug(String tag, String message) {
        logDebugWithTag(tag, message);
    }

    public static void logError(String message) {
        logErrorWithTag(TAG, message);
    }

    public static void logError(String tag, String message) {
        logErrorWithTag(tag, message);
    }

    public static void logErrorWithTag(String tag, String message) {
        BuglyLog.e(tag, message);
    }

    public static void logException(String tag, String message, Exception e) {
        // The message and the exception text are joined with no separator, and a null exception
        // throws NullPointerException.
        BuglyLog.e(tag, message + e.getMessage());
    }

}
