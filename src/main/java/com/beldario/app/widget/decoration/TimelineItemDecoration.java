/*
 * Draws a vertical timeline in a left gutter beside each RecyclerView item, with a circle at the
 * item's vertical centre. getItemOffsets reserves the gutter and the vertical gaps between items.
 * onDraw draws each attached child's circle and line segments inside that space. Items whose
 * adapter position is below completedCount use the completed colour; all others use the pending
 * colour. The single linePaint is recoloured for each child before it is drawn.
 */
package com.beldario.app.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;

import app.util.LogUtils;

/**
 * 时间轴类型RecyclerView的间隔控制器
 */
public class TimelineItemDecoration extends RecyclerView.ItemDecoration {

    public int circleRadius;
    public int offsetLeft;
    public int offsetBottom;
    /**
     * Stays 0 unless the two-argument constructor sets it, and with 0 every item uses the pending
     * colour.
     */
    public int completedCount;//完成的数量
    public int pendingColor;
    public int completedColor;
    public Paint linePaint;

    public TimelineItemDecoration(Context context, int completedCount) {
        this(context, R.color.gray_middle, R.color.blue_middle);
        // Assigned after the chained constructor returns, since that constructor never touches
        // completedCount.
        this.completedCount = completedCount;
    }

    public TimelineItemDecoration(Context context, @ColorRes int pendingColorResId, @ColorRes int completedColorResId) {
        // The defaults are the timeline circle size, left offset and bottom offset dimensions.
        this(context, pendingColorResId, completedColorResId, R.dimen.timeline_circle_size, R.dimen.timeline_left_offset, R.dimen.timeline_bottom_offset);
    }

    public TimelineItemDecoration(Context context, @ColorRes int pendingColorResId, @ColorRes int completedColorResId, @DimenRes int circleRadiusResId, @DimenRes int leftOffsetResId, @DimenRes int bottomOffsetResId) {
        this.pendingColor = context.getResources().getColor(pendingColorResId);
        this.completedColor = context.getResources().getColor(completedColorResId);
        this.circleRadius = context.getResources().getDimensionPixelOffset(circleRadiusResId);//圆的半径
        this.offsetLeft = context.getResources().getDimensionPixelOffset(leftOffsetResId);//左边padding
        this.offsetBottom = context.getResources().getDimensionPixelOffset(bottomOffsetResId);//底部间距

        this.linePaint = new Paint();
        linePaint.setAntiAlias(true);
        // This starting colour is replaced for every child in onDraw.
        linePaint.setColor(pendingColor);
    }

    /**
     * 分割线偏移矩形
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childPosition = parent.getChildAdapterPosition(view);//获取ViewItem在RecycleView中的位置
        if (childPosition == 0) {//顶部上边距
            // Only the first item gets a top gap, and it is offsetBottom in size, so the list
            // starts with the same spacing that separates items.
            outRect.top = offsetBottom;
        }
        // Every item is shifted right by offsetLeft; that gutter is where onDraw draws the line
        // and circles.
        outRect.left = offsetLeft;
        outRect.bottom = offsetBottom;// 底部下边距
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        float left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            // Items at adapter positions below completedCount use the completed colour. With
            // completedCount 2, items 0 and 1 do; with 0, none do.
            linePaint.setColor(completedCount > childPosition ? completedColor : pendingColor);

            // Logs the geometry for every attached child on every draw pass.
            LogUtils.logErrorWithTag("decoration", "=getTop=" + child.getTop() + "=getBottom=" + child.getBottom()
                    + "=getHeight=" + child.getHeight() + "=mOffsetLeft=" + offsetLeft + "=mOffsetBottom=" + offsetBottom);
            int top = child.getTop();
            // Extending the segment by offsetBottom carries the line through the gap to the next
            // item's top.
            int bottom = child.getBottom() + offsetBottom;
            // The line sits in the middle of the gutter. For example, with no padding and
            // offsetLeft 40, x is 20. With a child top of 100, a height of 60 and a radius of 8, y
            // is 130. The upper segment then runs from 100 to 122 and the lower one starts at 138.
            float x = left + offsetLeft / 2.0f;
            float y = top + child.getHeight() / 2.0f;
            // 上Y轴
            if (childPosition != 0) {
                // Stops circleRadius above the centre so the line meets the circle's edge. The
                // first item has no upper segment.
                c.drawLine(x, top, x, y - circleRadius, linePaint);// drawLine 开始X,Y 结束X,Y
            }
            // 下Y轴
            if (childPosition != parent.getAdapter().getItemCount() - 1) {
                // The adapter's last item has no lower segment, so the line ends at its circle.
                c.drawLine(x, y + circleRadius, x, bottom, linePaint);
            }
            // 圆心
            c.drawCircle(x, y, circleRadius, linePaint);// drawCircle(中心X,中心Y，radius,Paint对象)
        }
    }
}
