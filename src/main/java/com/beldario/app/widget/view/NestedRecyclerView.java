package com.beldario.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that, once a gesture in its own orientation passes the touch slop, asks its
 * ancestors not to intercept.
 */
public class NestedRecyclerView extends RecyclerView {

  /** 横向滑动则：RecyclerView.HORIZONTAL；纵向：RecyclerView.VERTICAL */
  public int orientation = HORIZONTAL;

  public float downX;
  public float downY;
  public int touchSlop;
  public boolean isDragging;

  public NestedRecyclerView(@NonNull Context context) {
    this(context, null);
  }

  public NestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Constructor of RecyclerView .
   *
   * @param context Current context, it will be used to access resources.
   * @param attrs A set of attributes.
   * @param defStyleAttr An attribute in the current theme that contains a reference to a style
   *     resource that supplies default values for the view. Can be 0 to not look for defaults.
   */
  public NestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
    touchSlop = viewConfiguration.getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // getAction() is compared unmasked, so pointer-down and pointer-up of extra fingers fall to
    // default.
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = ev.getX();
        downY = ev.getY();
        isDragging = false;
        break;
      case MotionEvent.ACTION_MOVE:
        // Once true, isDragging stays latched until up, cancel or the next down.
        if (!isDragging) {
          float dX = ev.getX();
          float moveX = Math.abs(dX - downX);
          float dY = ev.getY();
          float moveY = Math.abs(dY - downY);
          if (orientation == RecyclerView.HORIZONTAL) {
            // Example with a slop of 8 px: 12 px across and 5 px down counts as a horizontal drag.
            isDragging = moveX > touchSlop && moveX > moveY;
          } else if (orientation == RecyclerView.VERTICAL) {
            isDragging = moveY > touchSlop && moveY > moveX;
          }
        }
        // Called on every move, so ancestors stay free to intercept until the gesture is
        // classified as ours.
        requestDisallowInterceptTouchEvent(isDragging);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        isDragging = false;
        requestDisallowInterceptTouchEvent(false);
        break;
      default:
        break;
    }

    // The decision only affects ancestors; interception by this list is left to RecyclerView.
    return super.onInterceptTouchEvent(ev);
  }
}
