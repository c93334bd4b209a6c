package com.beldario.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A FrameLayout that never intercepts for itself. It only asks its ancestors not to intercept once
 * a gesture in the set orientation passes the touch slop.
 */
public class RefreshSlideLayout extends FrameLayout {

  /** 横向滑动则：RecyclerView.HORIZONTAL；纵向：RecyclerView.VERTICAL */
  public int orientation = RecyclerView.VERTICAL;

  public float downX;
  public float downY;
  public int touchSlop;
  public boolean isDragging;

  public RefreshSlideLayout(@NonNull Context context) {
    this(context, null);
  }

  public RefreshSlideLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Constructor for ViewGroup.
   *
   * @param context The Context the view is running in, through which it can access the current
   *     theme, resources, etc.
   * @param attrs The attributes of the XML tag that is inflating the view.
   * @param defStyleAttr An attribute in the current theme that contains a reference to a style
   *     resource that supplies default values for the view. Can be 0 to not look for defaults.
   */
  public RefreshSlideLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
    touchSlop = viewConfiguration.getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = ev.getX();
        downY = ev.getY();
        isDragging = false;
        break;
      case MotionEvent.ACTION_MOVE:
        // Direction is decided once per gesture and then kept until up, cancel or the next down.
        if (!isDragging) {
          float dX = ev.getX();
          float moveX = Math.abs(dX - downX);
          float dY = ev.getY();
          float moveY = Math.abs(dY - downY);
          if (orientation == RecyclerView.HORIZONTAL) {
            isDragging = moveX > touchSlop && moveX > moveY;
          } else if (orientation == RecyclerView.VERTICAL) {
            // Example with a slop of 8 px: 15 px down and 4 px across counts as a vertical drag.
            isDragging = moveY > touchSlop && moveY > moveX;
          }
        }
        // Sent on every move, so the ancestors regain interception as long as the gesture is not
        // classified.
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

    // FrameLayout's default result is returned, so this layout never steals events from its
    // children.
    return super.onInterceptTouchEvent(ev);
  }
}
