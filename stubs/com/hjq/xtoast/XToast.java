// Stand-in for XToast (com.hjq.xtoast), a floating window: the library is not served. This one adds
// its content to a WindowManager window of its own: an overlay window (TYPE_APPLICATION_OVERLAY,
// which needs the draw-over-other-apps permission) for an Application, or a panel over the activity's
// window for an Activity. The draggable is recorded but not applied: the window stays where its
// gravity and offsets put it.
package com.hjq.xtoast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.xtoast.draggable.SpringDraggable;

/**
 * Keeps its content in a FrameLayout that show() adds to the WindowManager once and then updates;
 * gravity, offset and content changes reach the window at once only while it is shown, and
 * setDraggable only records its argument, so unlike the library's XToast the window cannot be
 * dragged.
 */
public class XToast<X extends XToast<?>> {

    private final Context context;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final FrameLayout decorView;
    private SpringDraggable draggable;
    private boolean showing;

    public XToast(Activity activity) {
        this(activity, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
    }

    public XToast(Application application) {
        this(application, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
    }

    private XToast(Context context, int type) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        decorView = new FrameLayout(context);
        params.type = type;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.CENTER;
        params.windowAnimations = android.R.style.Animation_Toast;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    }

    @SuppressWarnings("unchecked")
    private X self() {
        return (X) this;
    }

    public X setContentView(int layoutId) {
        decorView.removeAllViews();
        LayoutInflater.from(context).inflate(layoutId, decorView, true);
        return update();
    }

    public X setGravity(int gravity) {
        params.gravity = gravity;
        return update();
    }

    public X setYOffset(int y) {
        params.y = y;
        return update();
    }

    public X setDraggable(SpringDraggable draggable) {
        this.draggable = draggable;
        return self();
    }

    public <V extends View> X setOnClickListener(int viewId, final OnClickListener<V> listener) {
        decorView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                listener.onClick(XToast.this, (V) v);
            }
        });
        return self();
    }

    public X setText(int viewId, CharSequence text) {
        ((TextView) decorView.findViewById(viewId)).setText(text);
        return self();
    }

    public X setTextColor(int viewId, int color) {
        ((TextView) decorView.findViewById(viewId)).setTextColor(color);
        return self();
    }

    public X setBackground(int viewId, int drawableId) {
        decorView.findViewById(viewId).setBackground(context.getDrawable(drawableId));
        return self();
    }

    public X show() {
        if (showing) {
            windowManager.updateViewLayout(decorView, params);
        } else {
            windowManager.addView(decorView, params);
            showing = true;
        }
        return self();
    }

    public boolean isShowing() {
        return showing;
    }

    public X cancel() {
        if (showing) {
            windowManager.removeViewImmediate(decorView);
            showing = false;
        }
        return self();
    }

    private X update() {
        if (showing) {
            windowManager.updateViewLayout(decorView, params);
        }
        return self();
    }

    public interface OnClickListener<V extends View> {
        void onClick(XToast<?> toast, V view);
    }
}
