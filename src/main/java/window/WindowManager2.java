/*
 * Queues popups by name and shows one at a time on an activity, always choosing the
 * highest-priority queued window. addWindow only records a wrapper. onActivityResume and showNext
 * show the top window if it is ready. showWindow marks the wrapper shown and attaches a dismiss
 * listener. On dismissal, onWindowDismissed removes the wrapper and, if it is cancelable, calls
 * showNext. clearAll and clearWindows empty the queue and reset the WindowState singleton.
 * addWindow, the clear methods, getTopWindow and findWindow synchronize on the single instance.
 */
package window;

import android.app.Activity;

import app.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class WindowManager2 {
    public static final String TAG = "e";
    /**
     * Created lazily by getInstance and shared process-wide.
     */
    public static WindowManager2 instance;
    /**
     * While false, onActivityResume and showNext return without showing anything.
     */
    public boolean enabled = true;
    /**
     * Keyed by wrapper name. The map stays null until the first addWindow, and every reader checks
     * for null.
     */
    public HashMap<String, WindowWrapper> windows;//按弹窗名称记录待显示及正在显示的弹窗

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static WindowManager2 getInstance() {
        if (instance == null) {
            synchronized (WindowManager2.class) {
                if (instance == null) {
                    instance = new WindowManager2();
                }
            }
        }
        return instance;
    }

    /**
     * 弹窗消失，移出队列
     */
    private void onWindowDismissed(WindowWrapper wrapper, Activity act) {
        // The dialog's own name must equal the wrapper name, ignoring case, for example "Update"
        // and "update". If they differ, the wrapper stays in the map after the dialog closes.
        String mWindowName = wrapper.getWindow().getName();

        if (mWindowName != null && mWindowName.equalsIgnoreCase(wrapper.getName())) {
            wrapper.setShown(false);
            windows.remove(wrapper.getName());

            // A non-cancelable window does not chain to the next one; the queue waits for
            // onActivityResume or an explicit showNext.
            if (wrapper.isCancelable()) {
                showNext(act);
            }
        }
    }

    /**
     * 加入弹窗管理队列。
     */
    public synchronized void addWindow(WindowWrapper wrapper) {

        // A null wrapper is ignored.
        if (wrapper != null) {
            if (windows == null) {
                windows = new HashMap<>();
            }

            // For a duplicate name, the new wrapper is dropped if the old one is shown or on
            // screen; otherwise put below replaces the old entry under the same key.
            WindowWrapper oldWrapper = findWindow(wrapper.getName());
            if (oldWrapper != null) {
                // && binds tighter than ||, so this reads as shown, or else a window exists and it
                // is showing.
                if (oldWrapper.isShown() || oldWrapper.getWindow() != null && oldWrapper.getWindow().isShowing()) {//当前弹窗已经显示，直接返回
                    LogUtils.logErrorWithTag(TAG, "////hasAddWindow////WindowName=" + wrapper.getName());
                    return;
                } else {//重复加入的弹窗，替换之前的
                    LogUtils.logErrorWithTag(TAG, "////addWindow////replace WindowName=" + wrapper.getName());
                }
            }


            LogUtils.logErrorWithTag(TAG, "////addWindow////WindowName=" + wrapper.getName());
            // Adding never shows a window; showing waits for onActivityResume or showNext.
            windows.put(wrapper.getName(), wrapper);
            LogUtils.logErrorWithTag(TAG, "////addWindow////size=" + windows.size());
        }
    }

    /**
     * 清除所有弹窗
     */
    public synchronized void clearAll() {
        WindowWrapper wrapper;
        DialogWindow dialog;
        if (windows != null) {
            LogUtils.logErrorWithTag(TAG, "=clear===Windows.size1111====" + windows.size());
            for (Map.Entry<String, WindowWrapper> entry : windows.entrySet()) {
                wrapper = entry.getValue();
                if (wrapper != null) {
                    dialog = wrapper.getWindow();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
            windows.clear();
            LogUtils.logErrorWithTag(TAG, "=clear===Windows.size2222====" + windows.size());
        }
        // Runs even when the map was never created.
        WindowState.getInstance().reset();

    }

    public synchronized void clearWindows(boolean forceClear) {
        WindowWrapper wrapper;
        DialogWindow dialog;
        if (windows != null) {
            // When forceClear is false, entries are dropped but dialogs on screen stay up. Their
            // dismiss listeners still run onWindowDismissed later, which may call showNext.
            if (forceClear) {
                for (Map.Entry<String, WindowWrapper> entry : windows.entrySet()) {
                    wrapper = entry.getValue();
                    if (wrapper != null) {
                        dialog = wrapper.getWindow();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            }

            windows.clear();
        }

        WindowState.getInstance().reset();
    }

    /**
     * This only dismisses the dialog. Removal from the map happens through the listener attached
     * in showWindow, so a never-shown wrapper stays queued.
     */
    public synchronized void dismissWindow(String windowName) {
        WindowWrapper wrapper = findWindow(windowName);
        if (wrapper != null) {
            DialogWindow dialog = wrapper.getWindow();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public synchronized void onActivityResume(Activity act) {

        if (!enabled)
            return;

        WindowWrapper wrapper = getTopWindow();
        // Only the top window is considered. If it is not ready, nothing is shown, even when a
        // lower-priority window is ready.
        if (wrapper != null && (!wrapper.isShown()) && wrapper.isReady() && (wrapper.getWindow() != null) && isActivityAlive(act)) {
            showWindow(act, wrapper);
        }
    }

    /**
     * Not synchronized itself; onActivityResume and showNext call it while holding the lock.
     */
    public final void showWindow(Activity act, WindowWrapper wrapper) {
        DialogWindow dialog = wrapper.getWindow();
        // Shown is set and the listener attached before show, so a re-add of this name is
        // rejected and an immediate dismissal is still caught.
        wrapper.setShown(true);
        dialog.setDismissListener(() -> {
            onWindowDismissed(wrapper, act);
        });
        dialog.show(act);
        // If show left the dialog off screen, the wrapper is dropped from the queue rather than
        // kept for a retry.
        if (!dialog.isShowing()) {
            LogUtils.logErrorWithTag(TAG, "////doShow////弹窗未显示，移出队列====WindowName=" + wrapper.getName());
            wrapper.setShown(false);
            windows.remove(wrapper.getName());
        }
    }

    /**
     * 获取优先级最高的弹窗
     */
    public final synchronized WindowWrapper getTopWindow() {
        if (windows != null) {
            WindowWrapper wrapper = null;
            // The comparison is >=, so among equal priorities the entry met last in HashMap order
            // wins. For priorities 5, 5 and 3, either 5 may be chosen, and insertion order does
            // not decide which.
            int maxPriority = -1;
            int i = 0;
            for (Map.Entry<String, WindowWrapper> entry : windows.entrySet()) {
                WindowWrapper mWindow = entry.getValue();
                // The first entry seeds the maximum whatever its value, so negative priorities
                // still compete correctly.
                if (i == 0) {
                    maxPriority = mWindow.getPriority();
                    wrapper = mWindow;
                } else {
                    if (mWindow.getPriority() >= maxPriority) {
                        maxPriority = mWindow.getPriority();
                        wrapper = mWindow;
                    }
                }
                i++;
            }
            if (wrapper != null) {
                return windows.get(wrapper.getName());
            }
        }
        return null;
    }

    /**
     * Scans the values comparing wrapper names case-sensitively, unlike the case-insensitive check
     * in onWindowDismissed.
     */
    public final synchronized WindowWrapper findWindow(String windowName) {
        WindowWrapper mWindow;
        WindowWrapper wrapper;
        if (windows != null) {
            for (Map.Entry<String, WindowWrapper> entry : windows.entrySet()) {
                mWindow = entry.getValue();
                if (mWindow != null && mWindow.getName().equals(windowName)) {
                    wrapper = mWindow;
                    return wrapper;
                }
            }
        }
        return null;
    }

    /**
     * 获取当前是否有对应的弹框正在展示
     */
    public boolean isWindowShowing(String windowName) {
        if (windows != null) {
            for (Map.Entry<String, WindowWrapper> entry : windows.entrySet()) {
                WindowWrapper wrapper = entry.getValue();
                if (wrapper != null && wrapper.getName().equals(windowName)) {
                    // A window counts as showing if it is flagged shown or its dialog reports
                    // showing, provided it has a dialog.
                    if (wrapper.getWindow() != null && (wrapper.isShown() || wrapper.getWindow().isShowing()))
                        return true;
                }
            }
        }
        return false;
    }

    public final boolean isActivityAlive(Activity act) {
        // Finishing or destroyed activities are rejected so that no dialog is shown on them.
        return act != null && !act.isFinishing() && !act.isDestroyed();
    }

    /**
     * Same checks as onActivityResume; this is also the path a cancelable window's dismissal
     * takes.
     */
    public final synchronized void showNext(Activity act) {
        if (!enabled)
            return;

        WindowWrapper wrapper = getTopWindow();
        if (wrapper != null && (!wrapper.isShown()) && wrapper.isReady() && (wrapper.getWindow() != null) && isActivityAlive(act)) {
            showWindow(act, wrapper);
        }
    }
}
