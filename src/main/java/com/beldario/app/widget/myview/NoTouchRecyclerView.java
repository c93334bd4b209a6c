/*
 * A RecyclerView that, while noTouchEvent is true (the default), intercepts each gesture so its
 * item views get no touches. Its onTouchEvent returns false without calling super, so touches go
 * back to the parent.
 */
package com.beldario.app.widget.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NoTouchRecyclerView extends RecyclerView {
  public boolean noTouchEvent = true;

  public NoTouchRecyclerView(@NonNull Context context) {
    super(context);
  }

  public NoTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public NoTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return noTouchEvent;
  }

  public void setNoTouchEvent(boolean noTouchEvent) {
    this.noTouchEvent = noTouchEvent;
  }

  /**
   * Lets a scrolling parent scroll along with this list.
   */
  public void setScrollingEnabled(boolean enabled) {
    setNestedScrollingEnabled(enabled);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Because super is not called, touch never scrolls or flings this list, whatever noTouchEvent
    // holds.
    return false;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    return super.dispatchTouchEvent(ev);
  }
}
