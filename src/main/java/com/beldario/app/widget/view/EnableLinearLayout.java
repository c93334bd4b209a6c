/*
 * A LinearLayout that can block all touches to itself and its children while its noClick flag is
 * set.
 */
package com.beldario.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class EnableLinearLayout extends LinearLayout {


    public boolean noClick = false;

    public EnableLinearLayout(Context context) {
        super(context);
    }

    public EnableLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks every event as handled without dispatching it, so no child receives
        // taps or clicks.
        if (noClick) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public void setNoClick(boolean noClick) {
        this.noClick = noClick;
    }

}
