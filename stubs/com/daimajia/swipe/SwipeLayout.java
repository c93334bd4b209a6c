// Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe): the library is not served.
// Like the library, the last child is the surface and the views added with addDrag lie under it at
// the left or right edge; dragging the surface sideways uncovers one (LayDown: it stays put; PullOut:
// it moves in with the surface). Let go past half the drag view's width (or flung) it settles open,
// otherwise closed, and the listeners hear each step. Only the left and right edges are supported.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left, Right
    }

    public enum ShowMode {
        LayDown, PullOut
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private static final int CLOSE = 0;
    private static final int MIDDLE = 1;
    private static final int OPEN = 2;

    private final ViewDragHelper dragHelper;
    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> listeners = new ArrayList<>();
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private boolean rightSwipeEnabled = true;
    /** The surface's horizontal offset: > 0 uncovers the left drag view, < 0 the right one. */
    private int offset;
    private int status = CLOSE;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the surface can be caught here; the library also lets a drag view itself be
                // caught and dragged.
                return swipeEnabled && child == getSurfaceView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return range(DragEdge.Left) + range(DragEdge.Right);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(-range(DragEdge.Right), Math.min(range(DragEdge.Left), left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                offset = left;
                if (showMode == ShowMode.PullOut) {
                    for (View view : dragViews.values()) {
                        view.offsetLeftAndRight(dx);
                    }
                }
                dispatchSwipeEvent();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                for (SwipeListener listener : new ArrayList<>(listeners)) {
                    listener.onHandRelease(SwipeLayout.this, xvel, yvel);
                }
                float minVelocity = dragHelper.getMinVelocity();
                int target = 0;
                if (offset > 0 && (xvel > minVelocity || (xvel >= -minVelocity && offset > range(DragEdge.Left) / 2))) {
                    target = range(DragEdge.Left);
                } else if (offset < 0 && (xvel < -minVelocity || (xvel <= minVelocity && -offset > range(DragEdge.Right) / 2))) {
                    target = -range(DragEdge.Right);
                }
                if (dragHelper.settleCapturedViewAt(target, releasedChild.getTop())) {
                    postInvalidateOnAnimation();
                }
            }
        });
    }

    /** How far the surface may move to uncover the drag view of that edge (0 when none). */
    private int range(DragEdge edge) {
        View view = dragViews.get(edge);
        if (view == null || (edge == DragEdge.Right && !rightSwipeEnabled)) {
            return 0;
        }
        return view.getWidth();
    }

    private void dispatchSwipeEvent() {
        int newStatus = offset == 0 ? CLOSE
                : Math.abs(offset) == range(offset > 0 ? DragEdge.Left : DragEdge.Right) ? OPEN : MIDDLE;
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            if (status == CLOSE && newStatus != CLOSE) {
                listener.onStartOpen(this);
            } else if (status == OPEN && newStatus != OPEN) {
                listener.onStartClose(this);
            }
            listener.onUpdate(this, offset, 0);
            if (newStatus == OPEN && status != OPEN) {
                listener.onOpen(this);
            } else if (newStatus == CLOSE && status != CLOSE) {
                listener.onClose(this);
            }
        }
        status = newStatus;
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** child: a direct child of this layout, lying under the surface. */
    public void addDrag(DragEdge dragEdge, View child) {
        // Only records the view for that edge. The library's addDrag adds the child to the layout
        // under the surface, but this stub adds no view.
        dragViews.put(dragEdge, child);
        requestLayout();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /** Slides the surface back over the drag views (the listeners hear onStartClose and onClose). */
    public void close() {
        View surface = getSurfaceView();
        if (surface != null && offset != 0
                && dragHelper.smoothSlideViewTo(surface, surface.getLeft() - offset, surface.getTop())) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        surface.offsetLeftAndRight(offset);
        for (Map.Entry<DragEdge, View> entry : dragViews.entrySet()) {
            View view = entry.getValue();
            int width = view.getMeasuredWidth();
            int viewLeft;
            if (entry.getKey() == DragEdge.Left) {
                viewLeft = showMode == ShowMode.PullOut ? surface.getLeft() - width : getPaddingLeft();
            } else {
                viewLeft = showMode == ShowMode.PullOut ? surface.getRight() : getWidth() - getPaddingRight() - width;
            }
            view.layout(viewLeft, view.getTop(), viewLeft + width, view.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        // While swiping is on, every event goes to the drag helper and is consumed without
        // reaching View.onTouchEvent, so a click or long-click listener set on this layout does
        // not fire. The library also passes each event to super.onTouchEvent.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
