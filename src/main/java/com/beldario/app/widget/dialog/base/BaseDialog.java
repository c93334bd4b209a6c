/*
 * Base for the app's dialogs. The constructor places and animates the window according to the
 * subclass's getDialogStyle(). onCreate then inflates getLayoutRes(), applies the cancel rule, and
 * calls initView() before initData(). Both show paths log and return instead of displaying when
 * the host Activity is finishing or destroyed, and a BadTokenException from the platform is caught
 * and logged rather than thrown. The window name appears in those log lines and is returned by
 * getName().
 */
package com.beldario.app.widget.dialog.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatDialog;

import com.beldario.app.R;

import app.util.LogUtils;

import callback.DialogCallback;

import window.DialogWindow;
import window.DismissListener;

public abstract class BaseDialog extends AppCompatDialog implements DialogWindow {

    public static final String LOG_TAG = "BaseDialog";
    /**
     * Stored by setCallback and returned by getCallback; this class never invokes it itself, so
     * subclasses decide when to call it.
     */
    public DialogCallback mCallback;

    /**
     * 窗口名称
     */
    public String windowName;

    /**
     * Only read and written through getWindowMode and setWindowMode; nothing in this class acts on
     * its value.
     */
    public int windowMode;

    /**
     * getDialogStyle() is read once here, while the base constructor runs, so the placement and
     * animation it selects are fixed for the dialog's lifetime.
     */
    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The decor view's padding is zeroed so the content is not inset inside the window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        int windowAnim = 0;
        // A style other than 0, 1 or 2 matches no case, so the window keeps the attributes and
        // animation from R.style.BaseDialog.
        switch (getDialogStyle()) {
            case 0://全屏 底部
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM;
                window.setAttributes(layoutParams);
                windowAnim = R.style.DialogAnimBottom;//动画效果
                window.setWindowAnimations(windowAnim);
                break;
            case 1://非全屏 居中
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
                windowAnim = R.style.DialogAnimNone;//动画效果
                window.setWindowAnimations(windowAnim);
                break;
            case 2://全屏，居中
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
                windowAnim = R.style.DialogAnimNone;//动画效果
                window.setWindowAnimations(windowAnim);
                break;
        }
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void initView();

    public abstract void initData();

    public abstract int getDialogStyle();

    public int getWindowMode() {
        return windowMode;
    }

    public void setWindowMode(int windowMode) {
        this.windowMode = windowMode;
    }

    public void setCallback(DialogCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before initView() so subclasses can find their child
        // views, and initData() runs last so it can fill them.
        setContentView(getLayoutRes());
        // A single flag drives both outside-touch and back-key cancelling, so with the default
        // false neither of them dismisses the dialog.
        setCanceledOnTouchOutside(isTouchOutsideCancelable());
        setCancelable(isTouchOutsideCancelable());
        initView();
        initData();
    }

    /**
     * 传入的页面未销毁时显示弹窗
     *
     * @param activity 显示弹窗的页面
     */
    @Override
    public void show(Activity activity) {
        if (!isContextAlive(activity)) {
            LogUtils.logErrorWithTag(LOG_TAG, "////show////传入页面已销毁，不显示弹窗====WindowName=" + windowName);
            return;
        }
        // Delegates to show(), which checks again, this time against the dialog's own unwrapped
        // host context.
        show();
    }

    @Override
    public void show() {
        // The check is repeated here so a direct show() call is guarded as well, not only
        // show(Activity).
        if (!isContextAlive(findHostContext(getContext()))) {
            LogUtils.logErrorWithTag(LOG_TAG, "////show////宿主页面已销毁，不显示弹窗====WindowName=" + windowName);
            return;
        }
        // Even with a live host, super.show() can throw BadTokenException when the window token is
        // no longer valid; the dialog then simply stays hidden.
        try {
            super.show();
        } catch (WindowManager.BadTokenException e) {
            LogUtils.logErrorWithTag(LOG_TAG, "////show////window token已失效====WindowName=" + windowName + "=" + e.getMessage());
        }
    }

    /**
     * 是否可以触摸外部及返回键取消
     */
    public boolean isTouchOutsideCancelable() {
        // Default for both cancel flags set in onCreate; subclasses override it to allow
        // cancelling.
        return false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public DialogCallback getCallback() {
        return mCallback;
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    /**
     * Walks down through ContextWrapper layers until an Activity is found. If none is found, the
     * original context is returned, and isContextAlive then only checks it for null.
     */
    private static Context findHostContext(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return context;
    }

    /**
     * 判断Context是否已销毁
     *
     * @return true活，false死
     */
    public final boolean isContextAlive(Context context) {
        // An Activity counts as alive only while it is neither finishing nor destroyed. Any other
        // context counts as alive whenever it is non-null, and null counts as dead.
        if (context instanceof Activity) {
            Activity activityContext = (Activity) context;
            return !activityContext.isFinishing() && !activityContext.isDestroyed();
        } else {
            return context != null;
        }
    }

    @Override
    public void setDismissListener(DismissListener dismissListener) {
        // Dialog holds a single dismiss listener, so this replaces any OnDismissListener set
        // earlier. The given listener is captured and called with no arguments.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissListener.onDismiss();
            }
        });
    }

    @Override
    public String getName() {
        return windowName;
    }

    public void setWindowName(String windowName) {
        this.windowName = windowName;
    }
}
