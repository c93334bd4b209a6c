/*
 * A LinearLayout that, while noTouchEvent is true (the default), takes each gesture from its
 * children at the down event yet never consumes it itself, so the gesture goes back to the parent.
 * Setting the flag false restores normal dispatch to the children.
 */
package com.beldario.app.widget.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** 可控制是否拦截事件的容器类 */
public class NoTouchLinearLayout extends LinearLayout {
  /**
   * Read at every intercept check, so a change takes effect at the next check.
   */
  public boolean noTouchEvent = true;

  public NoTouchLinearLayout(@NonNull Context context) {
    super(context);
  }

  public NoTouchLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public NoTouchLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return noTouchEvent;
  }

  /** 是否需要拦截事件 */
  public void setNoTouchEvent(boolean noTouchEvent) {
    this.noTouchEvent = noTouchEvent;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return false;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    return super.dispatchTouchEvent(ev);
  }
}
