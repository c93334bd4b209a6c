/*
 * A ScrollView meant to sit inside another ScrollView. When parentScrollView is set, it keeps the
 * outer view from intercepting while this view can still scroll. It hands the drag back once this
 * view is at its top and the finger moves down, or at its bottom and the finger moves up.
 * lastTouchY carries the finger position from the down event in onInterceptTouchEvent into the
 * moves in onTouchEvent.
 */
package com.beldario.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/** 可自定义滚动距离的ScrollView */
public class MyScrollView extends ScrollView {
  public int scrollOffset = 0; // 滚动距离
  public ScrollView parentScrollView; // 父控件的ScrollView
  public int topMargin = 10; // 滚动到指定位置距离顶部的距离
  public int lastTouchY; // 上次触摸的Y坐标

  /**
   * Create a new MyScrollView with the given context and attribute set.
   *
   * @param context The context.
   * @param attrs The attribute set.
   */
  public MyScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * 获取当前滚动区域
   *
   * @return 滚动区域
   */
  private int getScrollRange() {
    // Example: a 1500px child in a 600px view gives 900; a child shorter than the view gives 0,
    // not a negative range.
    int scrollRange = 0;
    if (getChildCount() > 0) {
      View child = getChildAt(0);
      scrollRange = Math.max(0, child.getHeight() - getHeight());
    }
    return scrollRange;
  }

  /**
   * 设置父控件是否允许滚动
   *
   * @param scrollable 是否允许滚动
   */
  private void setParentScrollAble(boolean scrollable) {
    parentScrollView.requestDisallowInterceptTouchEvent(!scrollable);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (parentScrollView == null) {
      return super.onInterceptTouchEvent(ev);
    }
    // Locking the outer view at the down event stops it from taking the gesture before
    // onTouchEvent has judged the direction.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      lastTouchY = (int) ev.getY();
      setParentScrollAble(false);
      return super.onInterceptTouchEvent(ev);
    } else if (ev.getAction() == MotionEvent.ACTION_UP) {
      setParentScrollAble(true);
    } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    View child = getChildAt(0);
    if (parentScrollView != null && ev.getAction() == MotionEvent.ACTION_MOVE) {
      int childHeight = child.getMeasuredHeight();
      int scrollViewHeight = getMeasuredHeight();
      int scrollRange = childHeight - scrollViewHeight;
      int scrollY = getScrollY();
      int y = (int) ev.getY();
      // Only a strict change in Y picks a branch; an unchanged Y falls through to update
      // lastTouchY and scroll normally.
      if (lastTouchY < y) {
        // 如果上次触摸的Y坐标小于当前Y坐标，则手指向下滑动
        if (scrollY <= 0) {
          // 如果已经滚动到顶部，设置父控件可以滚动
          setParentScrollAble(true);
          return false;
        } else {
          setParentScrollAble(false);
        }
      } else if (lastTouchY > y) {
        // 如果上次触摸的Y坐标大于当前Y坐标，则手指向上滑动
        if (scrollY >= scrollRange) {
          // 如果已经滚动到底部，设置父控件可以滚动
          setParentScrollAble(true);
          return false;
        } else {
          setParentScrollAble(false);
        }
      }
      lastTouchY = y;
    }
    return super.onTouchEvent(ev);
  }

  /**
   * 直接定位到需要的滚动距离
   *
   * @param view 需要滚动到的View
   */
  public void scrollTo(View view) {
    int scrollY = getScrollY();
    // Example: view top 800, topMargin 10 and scrollY 300 give an offset of 490, which
    // overScrollBy adds to scrollY and clamps to 0..getScrollRange() with no overscroll allowance.
    scrollOffset = view.getTop() - topMargin - scrollY;
    overScrollBy(0, scrollOffset, 0, getScrollY(), 0, getScrollRange(), 0, 0, true);
  }
}
