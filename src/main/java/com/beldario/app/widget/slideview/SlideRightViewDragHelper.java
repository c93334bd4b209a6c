/*
 * Lets its first child be dragged to the right with a ViewDragHelper. Touches pass through
 * onInterceptTouchEvent and onTouchEvent into the helper, whose callback blocks movement to the
 * left, reports each position to ScrollListener and records dragOffset. On release, a short, slow
 * drag settles back to the start point, while anything else slides the child to the width, fires
 * ReleaseListener and sets needsSettle. resetSettle uses needsSettle to bring the child back
 * later, and computeScroll keeps each settle animation running frame by frame. When sliding is
 * off, a tap fires the same ReleaseListener instead.
 */
package com.beldario.app.widget.slideview;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.customview.widget.ViewDragHelper;

import app.util.ClickThrottle;

/**
 * ViewDragHelper:专门的边界检测和多点触控的问题
 * 边界检测的初始位置startPoint（在onLayout()中初始化）、结束位置endPoint、移动的距离dragOffset、释放时复位标志needsSettle等问题
 * <p>
 * RightSlideView.java
 * 1. 滑动中的效果：
 * 2. 滑动结束后的复位和跳转
 * R.layout.layout_swipe_right_view
 */
public class SlideRightViewDragHelper extends LinearLayout {
    //用于处理拖拽事件
    public ViewDragHelper dragHelper;
    //要拖拽的子布局
    public View childView;

    //左上角点
    public Point startPoint = new Point();
    //右上角点
    public Point endPoint = new Point();
    //宽度（初始为屏幕宽）
    public int screenWidth;
    //拖动阈值（百分比）
    public int settleThreshold = 40; // Threshold for releasing drag

    /**
     * Called for a release past the threshold and for a tap while sliding is disabled.
     */
    public ReleaseListener releaseListener;
    public ScrollListener scrollListener;
    //移动的距离
    public int dragOffset;
    //释放后是否需要复原
    public boolean needsSettle = false;
    /**
     * The two setters below keep slideEnabled and clickEnabled opposite to each other.
     */
    public boolean slideEnabled = false;
    public boolean clickEnabled = true;

    /**
     * Gates both drag capture and the tap path.
     */
    public boolean enabledAll = true;

    public SlideRightViewDragHelper(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A tap fires the release only if the container is enabled, the tap is not throttled, and
        // sliding is off, so tap mode and drag mode share one release handler.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View vv) {
                //如果没被激活
                if (!isEnabledAll(SlideRightViewDragHelper.this)) {
                    return;
                }
                //点击防抖控制
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                if (getReleaseListener(SlideRightViewDragHelper.this) != null && //可滑出事件绑定了，但没设置可滑
                        !isSlideEnabled(SlideRightViewDragHelper.this)) {
                    getReleaseListener(SlideRightViewDragHelper.this).onRelease();
                }
            }
        });
        //获取屏幕的宽
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        //创建dragHelper实例，并设置回调
        dragHelper = ViewDragHelper.create(this, 1.0F, new ViewDragHelper.Callback() {
            // The listener and dragOffset get the unclamped left, so they can see negative values
            // while the finger is left of the start.
            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                //通知滑动监听当前移动到的位置
                if (getScrollListener(SlideRightViewDragHelper.this) != null) {
                    getScrollListener(SlideRightViewDragHelper.this).onScroll(left, dx);
                }

                dragOffset = left;
                // Only the left edge is clamped here; the right side has no limit.
                return Math.max(0, left); // Not left of the start position
            }

            /**
             * @return 全部可用且可滑动时才捕获子view
             */
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Returning false means the helper never starts a drag, so touches do not move the
                // child.
                return isEnabledAll(SlideRightViewDragHelper.this) ? isSlideEnabled(SlideRightViewDragHelper.this) : false;
            }

            //手指松开后被调用
            @Override
            public void onViewReleased(View releasedChild, float xVel, float yVel) {
                //结束值
                int endX = screenWidth;

                //拖动比例未超过阈值且速度不大
                if (getDragOffset(SlideRightViewDragHelper.this) * 100 / getScreenWidth(SlideRightViewDragHelper.this) <= getSettleThreshold(SlideRightViewDragHelper.this) && !(xVel > 3000)) {

                    //未超过宽度的阈值百分比，回到初始位置
                    getDragHelper(SlideRightViewDragHelper.this).settleCapturedViewAt(getStartPoint(SlideRightViewDragHelper.this).x, getStartPoint(SlideRightViewDragHelper.this).y);
                    // Snap-back branch, taken when integer percent dragOffset*100/width is at most
                    // settleThreshold (40) and x velocity is at most 3000. Example: width 1080 and
                    // offset 400 give 37, so the child returns; offset 450 gives 41, so it slides
                    // away. Invalidating starts the redraws through which computeScroll steps the
                    // settle.
                    invalidate();

                } else {
                    //滑动到新位置
                    if (getDragHelper(SlideRightViewDragHelper.this).smoothSlideViewTo(releasedChild, endX, releasedChild.getTop())) {
                        // smoothSlideViewTo returns true when an animation still has to run toward
                        // the width.
                        invalidate();
                    }
                    invalidate();
                    //绑定的方法
                    if (getReleaseListener(SlideRightViewDragHelper.this) != null) {
                        // The listener fires as the slide starts, not when it ends; the
                        // needsSettle flag set next lets resetSettle pull the child back later.
                        getReleaseListener(SlideRightViewDragHelper.this).onRelease();
                    }
                    //标记为需要复原
                    setNeedsSettle(SlideRightViewDragHelper.this, true);
                }
                super.onViewReleased(releasedChild, xVel, yVel);
            }
        });
    }

    /**
     * Static accessors used by the anonymous callback above to read and write this instance's
     * fields.
     */
    public static boolean isEnabledAll(SlideRightViewDragHelper slideRightViewDragHelper) {
        return slideRightViewDragHelper.enabledAll;
    }

    public static ReleaseListener getReleaseListener(SlideRightViewDragHelper slideRightViewDragHelper) {
        return slideRightViewDragHelper.releaseListener;
    }

    public static boolean isSlideEnabled(SlideRightViewDragHelper slideRightViewDragHelper) {
        return slideRightViewDragHelper.slideEnabled;
    }

    public static ScrollListener getScrollListener(SlideRightViewDragHelper slideRightViewDragHelper) {
        return slideRightViewDragHelper.scrollListener;
    }

    public static int getDragOffset(SlideRightViewDragHelper slideRightViewDragHelper) {
        return slideRightViewDragHelper.dragOffset;
    }

    public static int setDragOffset(SlideRightViewDragHelper slideRightViewDragHelper, int i) {
        slideRightViewDragHelper.dragOffset = i;
        return slideRightViewDragHelper.dragOffset;
    }

    public static int getScreenWidth(SlideRightViewDragHelper slideRightViewDragHelper) {
        return slideRightViewDragHelper.screenWidth;
    }

    public static int getSettleThreshold(SlideRightViewDragHelper slideRightViewDragHelper) {
        return slideRightViewDragHelper.settleThreshold;
    }

    public static ViewDragHelper getDragHelper(SlideRightViewDragHelper slideRightViewDragHelper) {
        return slideRightViewDragHelper.dragHelper;
    }

    public static boolean setNeedsSettle(SlideRightViewDragHelper slideRightViewDragHelper, boolean z) {
        slideRightViewDragHelper.needsSettle = z;
        return slideRightViewDragHelper.needsSettle;
    }

    public static Point getStartPoint(SlideRightViewDragHelper slideRightViewDragHelper) {
        return slideRightViewDragHelper.startPoint;
    }

    //--------------处理拖动布局--------------------
    @Override
    public void computeScroll() {
        super.computeScroll();
        //返回true表示还未滑动到指定位置，继续执行
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    /**
     * Does nothing unless a release past the threshold happened since the last reset. Clearing the
     * flag first makes a second call a no-op, and the child is sent to x 0 rather than to
     * startPoint.
     */
    public void resetSettle() {
        if (!needsSettle) {
            return;
        }
        if (childView == null) {
            return;
        }
        //自动复原一次后就不需要了
        needsSettle = false;
        dragOffset = 0;


        if (dragHelper.smoothSlideViewTo(childView, 0, childView.getTop())) {
            invalidate();
        }
    }


    @Override
    // 在 XML 文件中的所有子组件和孙子组件完成加载后的通知，通常用于进行一些初始化操作。
    public void onFinishInflate() {
        super.onFinishInflate();

        // The first child is the one that is dragged; onLayout and resetSettle rely on it.
        childView = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Letting the helper decide interception lets it take a horizontal drag away from child
        // views.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);

        // Recorded after every layout; startPoint is the snap-back target in onViewReleased.
        startPoint.x = childView.getLeft();
        startPoint.y = childView.getTop();

        endPoint.x = childView.getRight();
        endPoint.y = childView.getTop();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Replaces the display width with the measured width, so the threshold percentage and the
        // slide target use this view's width.
        screenWidth = w;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //将用户的触摸到子组件事件进行解析，再去分发事件
        dragHelper.processTouchEvent(event);
        //可点击
        if (clickEnabled && !slideEnabled) {
            // The helper gets every event first. In tap mode the event passes to super so the
            // click listener can fire; in slide mode the container consumes the event so it keeps
            // getting move events.
            return super.onTouchEvent(event);
        }
        return true;
    }

    //-----------设置各个属性方法--------------

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
        // Tapping and sliding are exclusive: enabling clicks disables sliding.
        slideEnabled = !clickEnabled;
    }

    public void setEnabledAll(boolean enable) {
        this.enabledAll = enable;
    }

    public void setOnReleasedListener(ReleaseListener listener) {
        releaseListener = listener;
    }

    public void setOnScroolListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public void setSlideEnabled(boolean slideEnabled) {
        this.slideEnabled = slideEnabled;
        // The reverse of setClickEnabled: enabling sliding turns tap mode off.
        clickEnabled = !slideEnabled;
    }

    public interface ScrollListener {

        void onScroll(int left, int dx);
    }

    public interface ReleaseListener {

        void onRelease();
    }
}
