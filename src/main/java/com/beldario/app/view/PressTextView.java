/*
 * A text view that tells an optional listener when it is pressed. On touch down it calls the
 * listener with itself and true, and on up or cancel with itself and false. The event then goes to
 * the usual text view handling.
 */
package com.beldario.app.view;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸自定义view
 */
public class PressTextView extends AppCompatTextView {
    private OnPressLisner listener;

    public PressTextView(Context context) {
        super(context);
    }

    public PressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only these three actions are reported. Passing this lets one listener serve several
        // views and tell them apart.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (listener != null) {
                    listener.setStateAds(this, true);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (listener != null) {
                    listener.setStateAds(this, false);
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }


    public void setPressListener(OnPressLisner listener) {
        this.listener = listener;
    }

    /**
     * In the shown code, view is always the PressTextView that received the touch.
     */
    public interface OnPressLisner {
        void setStateAds(View view, boolean isPress);
    }

}
