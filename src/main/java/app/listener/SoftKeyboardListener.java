/*
 * Detects the soft keyboard from global layout changes of a root view, then scrolls the root up so
 * a chosen bottom view stays above the keyboard. register attaches the listener. unregister
 * detaches it and nulls both views, so the instance must not be registered or laid out again
 * afterwards.
 */
package app.listener;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.gyf.immersionbar.ImmersionBar;

import app.util.LogUtils;

/**
 * 监听输入法
 */
public class SoftKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Holds the last detected state, so each show and each hide acts once per transition and not
     * on every layout pass.
     */
    public boolean isKeyboardShown;
    public View root, bottomView;
    public int navigationBarHeight;

    public SoftKeyboardListener(View root, View bottomView) {
        this.root = root;
        this.bottomView = bottomView;//目标被弹出键盘遮盖的view
        this.isKeyboardShown = false;
        navigationBarHeight = ImmersionBar.getNavigationBarHeight(root.getContext());//有些手机虚拟导航按键､使得底部不是根据键盘弹出实际距离
    }

    public void register() {
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void unregister() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        root = null;
        bottomView = null;
        isKeyboardShown = false;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        // Root height hidden below the visible frame; for example, a 2000 px root with a visible
        // bottom at 1200 gives 800.
        int heightDiff = root.getRootView().getHeight() - r.bottom;
        LogUtils.logErrorWithTag("SoftKeyboardListener", "=rootInvisibleHeight=" + heightDiff + "=navigationBarHeight=" + navigationBarHeight);
        //键盘的高度大于虚拟导航栏的高度才表示键盘显示
        if (heightDiff > navigationBarHeight) {
            if (isKeyboardShown) {
                return;
            }

            isKeyboardShown = true;
            int[] location = new int[2];
            bottomView.getLocationInWindow(location);
            int viewBottom = location[1] + bottomView.getHeight();
            // How far bottomView's bottom edge lies below the visible frame; a bottom at 1500
            // against a frame bottom of 1200 scrolls the root by 300, and zero or less needs no
            // scroll.
            int scrollHeight = viewBottom - r.bottom;
            if (scrollHeight > 0) {
                root.scrollTo(0, scrollHeight);
            }
            LogUtils.logErrorWithTag("SoftKeyboardListener", "=键盘显示=srollHeight=" + scrollHeight);
        } else {
            if (!isKeyboardShown) {
                return;
            }
            isKeyboardShown = false;
            root.scrollTo(0, 0);
            LogUtils.logErrorWithTag("SoftKeyboardListener", "=键盘隐藏=");
        }
    }
}
