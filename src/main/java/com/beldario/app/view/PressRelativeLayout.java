/*
 * Overrides onTouchEvent to notify one settable listener before the normal touch handling runs;
 * each setPressListener call replaces the listener, and null turns reporting off.
 */
package com.beldario.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Relative layout that tells a listener, with itself, when it is pressed and released.
 */
public class PressRelativeLayout extends RelativeLayout {
    private OnPressLisner listener;

    public PressRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPressListener(OnPressLisner listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null && (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            // Only ACTION_DOWN reports true; UP and CANCEL both report false, so a gesture that
            // slides away still ends unpressed.
            listener.setStateAds(this, event.getAction() == MotionEvent.ACTION_DOWN);
        }
        // The superclass result is returned unchanged, so click handling does not depend on the
        // listener.
        return super.onTouchEvent(event);
    }

    public interface OnPressLisner {
        void setStateAds(View view, boolean isPress);
    }
}
