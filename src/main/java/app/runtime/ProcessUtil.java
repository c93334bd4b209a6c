/*
 * Resolves the name of the current process by trying several lookups in a fixed order and caching
 * the first non-empty result in a shared static field. Each fallback overwrites the cache, so when
 * every lookup fails the cache holds "" and the next call runs the whole chain again. The cheap
 * API-28 call is tried first, then reflection on a hidden framework method, and last a scan of the
 * running-process list, which needs a Context.
 */
package app.runtime;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtil {
  /**
   * An empty value means the name is not resolved yet. The field is public, so code elsewhere can
   * preset or clear it.
   */
  public static String cachedProcessName = "";

  public static String getOrFindProcessName(@NonNull Context context) {
    // 1. first, get cached process name
    if (!TextUtils.isEmpty(cachedProcessName)) {
      return cachedProcessName;
    }

    // 2. if failed, use Api 28 Application.getProcessName()
    cachedProcessName = getProcessNameFromApplication();
    if (!TextUtils.isEmpty(cachedProcessName)) {
      return cachedProcessName;
    }

    // 3. if failed again, get current process name by reflection
    cachedProcessName = getCurrentProcessNameReflect();
    if (!TextUtils.isEmpty(cachedProcessName)) {
      return cachedProcessName;
    }

    // 4. if failed also, get process name by process id from ActivityManager
    cachedProcessName = getProcessNameFromActivityManager(context);
    // This may store "", which keeps later calls retrying instead of caching the failure.
    return cachedProcessName;
  }

  public static String getProcessNameFromActivityManager(@NonNull Context context) {
    // Finds the entry whose pid matches this process. It returns "" when the service is missing,
    // the list is null, or no pid matches.
    int pid = android.os.Process.myPid();
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    if (am != null) {
      List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
      if (runningApps != null) {
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
          if (procInfo.pid == pid) {
            return procInfo.processName;
          }
        }
      }
    }
    return "";
  }

  @NonNull
  public static String getCurrentProcessNameReflect() {
    String processName = "";
    try {
        @SuppressLint("PrivateApi")
        final Class<?> activityThread = Class.forName("android.app.ActivityThread");
        // currentProcessName is static, so it is invoked with a null receiver.
        final @SuppressLint("DiscouragedPrivateApi") Method methodCurrentProcessName = activityThread
                .getDeclaredMethod("currentProcessName");
        methodCurrentProcessName.setAccessible(true);
        Object object = methodCurrentProcessName.invoke(null);
        // instanceof also rejects a null result, so processName stays "".
        if (object instanceof String) {
          processName = (String)object;
        }
    } catch (Throwable e) {
        // Any Throwable is swallowed, so a reflection failure simply yields "".
        e.printStackTrace();
    }
    return processName;
  }

  @NonNull
  public static String getProcessNameFromApplication() {
    // Application.getProcessName exists only from API 28. On older devices this returns "" so the
    // caller falls through to the next lookup.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return Application.getProcessName();
    }
    return "";
  }

}
