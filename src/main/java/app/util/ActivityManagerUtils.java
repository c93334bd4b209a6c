/*
 * Brings this app's task back to the front, or relaunches it through SplashActivity. A lazily
 * created shared instance holds timerDisposable, the current retry timer; bringAppToFront checks
 * isAppInForeground before acting and again on each tick, moving the task forward until the
 * process reports foreground or the ticks run out. Each new call that finds a task cancels the
 * previous timer before starting its own.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import com.beldario.app.ui.activity.splash.SplashActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ActivityManagerUtils {
    public static ActivityManagerUtils instance;
    public Disposable timerDisposable = null;

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each creating one.
     */
    public static ActivityManagerUtils getInstance() {

        if (instance == null) {
            synchronized (ActivityManagerUtils.class) {
                if (instance == null) {
                    instance = new ActivityManagerUtils();
                }
            }
        }
        return instance;
    }

    public boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null && appProcesses.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Only a process with IMPORTANCE_FOREGROUND and the same name as this app's own
                // process counts; a null or empty process list, or no such match, gives false.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void bringAppToFront(Context context) {
        LogUtils.logErrorWithTag("ActivityManagerUtils", "=========setTopApp===========");

        if (!isAppInForeground(context)) {

            LogUtils.logErrorWithTag("ActivityManagerUtils", "=========setTopApp========isBackground===");

            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Scans at most 100 running tasks for one whose top activity belongs to this package;
            // that task's id is what gets moved forward.
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
            if (list != null && list.size() > 0) {
                for (ActivityManager.RunningTaskInfo info : list) {
                    LogUtils.logErrorWithTag("ActivityManagerUtils", "=========setTopApp========isBackground===packageName=" + info.topActivity.getPackageName());
                    if (info.topActivity.getPackageName().equals(context.getPackageName())) {

                        if (timerDisposable != null && !timerDisposable.isDisposed()) {
                            timerDisposable.dispose();
                        }
                        // intervalRange(1, 6, 0, 500 ms) emits 1 to 6 at 0, 500, 1000, 1500, 2000
                        // and 2500 ms, so the task gets up to six move attempts over 2.5 seconds.
                        timerDisposable =
                                Observable.intervalRange(1, 6, 0, 500, TimeUnit.MILLISECONDS)
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Throwable {
                                                LogUtils.logErrorWithTag("ActivityManagerUtils", "=========setTopApp========isBackground===intervalRange=" + isAppInForeground(context) + aLong);
                                                // Once foreground is reported, the timer is disposed
                                                // through the field so later ticks are dropped;
                                                // otherwise the task is moved up again,
                                                // MOVE_TASK_WITH_HOME placing the home screen behind
                                                // it.
                                                if (isAppInForeground(context)) {
                                                    if (getTimerDisposable(ActivityManagerUtils.this) != null && !getTimerDisposable(ActivityManagerUtils.this).isDisposed()) {
                                                        getTimerDisposable(ActivityManagerUtils.this).dispose();
                                                    }
                                                } else {
                                                    am.moveTaskToFront(info.id, ActivityManager.MOVE_TASK_WITH_HOME);
                                                }
                                            }
                                        });
                        return;

                    }
                }
            }
        }

        // Reached when the app is already in the foreground or no running task belongs to this
        // package: NEW_TASK allows starting from a non-Activity context, and SINGLE_TOP reuses a
        // SplashActivity already on top of its task.
        LogUtils.logErrorWithTag("ActivityManagerUtils", "=========setTopApp===========重新启动");
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static Disposable getTimerDisposable(ActivityManagerUtils instance) {
        return instance.timerDisposable;
    }

}
