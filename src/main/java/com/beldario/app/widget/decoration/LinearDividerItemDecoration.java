/*
 * Adds a horizontal line under each row of a vertical list and paints it in the space it reserves.
 * getItemOffsets leaves room above adapter position 0 when includeTop is set. It leaves room below
 * every item except the adapter's last one, unless includeBottom is set. onDraw fills those same
 * strips with dividerPaint, full width inside the RecyclerView's horizontal padding.
 */
package com.beldario.app.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;

public class LinearDividerItemDecoration extends RecyclerView.ItemDecoration {

    public boolean includeTop;//是否在第一条前面添加分割线
    public boolean includeBottom;//是否在最后一条后面加分割线
    public Paint dividerPaint;
    public int dividerHeight;

    public LinearDividerItemDecoration(Context context) {
        this(context, R.color.gainsboro);
    }

    /**
     * The chained defaults give: color gainsboro, the linear divider dimension, no line above the
     * first item, and a line after the last item.
     */
    public LinearDividerItemDecoration(Context context, @ColorRes int dividerColorResId) {
        this(context, dividerColorResId, R.dimen.dimen_linear_divider_item_decoration_00ba);
    }

    public LinearDividerItemDecoration(Context context, @ColorRes int dividerColorResId, @DimenRes int dividerHeightResId) {
        this(context, dividerColorResId, dividerHeightResId, false, true);
    }

    public LinearDividerItemDecoration(Context context, @ColorRes int dividerColorResId, @DimenRes int dividerHeightResId, boolean includeTop, boolean includeBottom) {
        this.includeTop = includeTop;
        this.includeBottom = includeBottom;
        int color = context.getResources().getColor(dividerColorResId);
        // getDimensionPixelOffset drops the fractional part of the dimension when converting it to
        // pixels.
        this.dividerHeight = context.getResources().getDimensionPixelOffset(dividerHeightResId);
        this.dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(color);
    }

    /**
     * 设置分割线矩形大小
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childCount = parent.getAdapter().getItemCount();
        int childPosition = parent.getChildAdapterPosition(view);
        // Only the item at adapter position 0 reserves space for a top line.
        if (includeTop && childPosition == 0) {
            outRect.top = dividerHeight;
        }
        // Every item except the adapter's last one reserves space for a bottom line; the last one
        // does too when includeBottom is set.
        if (includeBottom || childPosition != childCount - 1) {
            outRect.bottom = dividerHeight;
        }
    }

    /**
     * 绘制分割线
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Loops only over the child views currently attached, not over every adapter item.
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Keyed on loop index 0, the first attached view, and draws into the band directly
            // above it.
            if (includeTop && i == 0) {
                c.drawRect(left, child.getTop() - dividerHeight, right, child.getTop(), dividerPaint);
            }
            int childPosition = parent.getChildAdapterPosition(child);
            // Follows the same rule as getItemOffsets, so each painted strip lands in the space
            // reserved below its item.
            if (includeBottom || childPosition != parent.getAdapter().getItemCount() - 1) {
                c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, dividerPaint);
            }
        }
    }
}
