/*
 * Computes item spacing for grid and staggered-grid RecyclerViews, with separate switches for
 * vertical and horizontal spacing. Each call to getItemOffsets reads the item count from the
 * adapter and the column count from the layout manager. It reads the item's column from its layout
 * params and logs all four values. It then adds a top gap for the first row and a bottom gap for
 * every row except the last. Side spacing gives the outer columns a full gap and the inner sides
 * half a gap.
 */
package com.beldario.app.widget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.beldario.app.R;

import app.util.LogUtils;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    public int dividerSize;
    public boolean includeVerticalEdges;//是否支持上下边沿的间距
    public boolean includeHorizontalEdges;//是否支持左右边沿的间距
    public boolean includeTopEdge;//是否支持顶部边沿的间距
    public boolean includeBottomEdge;//是否支持底部边沿的间距

    /**
     * StaggeredGridLayoutManager is checked before GridLayoutManager. Any other layout manager
     * falls back to one column.
     */
    public final int getSpanCount3(RecyclerView recyclerView) {
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }

        return spanCount;
    }

    /**
     * Reads the column index the layout manager assigned to this view. If the layout params are
     * neither grid type, it returns 1; with a span count of 1 that value is never read.
     */
    public final int getSpanIndex2(View view) {
        int spanIndex = 1;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) layoutParams).getSpanIndex();
        } else if (layoutParams instanceof GridLayoutManager.LayoutParams) {
            spanIndex = ((GridLayoutManager.LayoutParams) layoutParams).getSpanIndex();
        }
        return spanIndex;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childCount = parent.getAdapter().getItemCount();
        int childPosition = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount3(parent);
        int spanIndex = getSpanIndex2(view);
        // Logs on every offset query, so it runs for each item during every layout pass.
        LogUtils.logErrorWithTag("decoration",
                "----childCount=" + childCount +
                        "----childPosition=" + childPosition +
                        "----spanCount=" + spanCount +
                        "----spanIndex=" + spanIndex);

        if (includeVerticalEdges) {
            // Positions below the span count form the first row.
            if (includeTopEdge && childPosition < spanCount) {
                outRect.top = dividerSize;
            }
            // The expression finds where the last row starts. With 7 items and 3 columns, (6 % 3)
            // + 1 = 1, so only position 6 is in the last row and positions 0 to 5 get a bottom
            // gap. With 6 items, positions 3 to 5 make up the last row. When includeBottomEdge is
            // true, every item gets the bottom gap.
            if (includeBottomEdge || childPosition < childCount - ((childCount - 1) % spanCount + 1)) {
                outRect.bottom = dividerSize;
            }
        }

        if (includeHorizontalEdges) {
            // A single column gets the full gap on both sides.
            if (spanCount == 1) {//按单列处理
                outRect.right = outRect.left = dividerSize;
            } else {
                // With dividerSize 20 and 3 columns, the outer edges get 20 and each inner side
                // gets 10, so the gap between columns is also 20. Integer division rounds odd
                // sizes down: 15 gives inner sides of 7.
                int column = spanIndex % spanCount; // 第几列;
                if (column == 0) {//最左边
                    outRect.left = dividerSize;
                    outRect.right = dividerSize / 2;
                } else if (column == spanCount - 1) {//最右边
                    outRect.left = dividerSize / 2;
                    outRect.right = dividerSize;
                } else {//在中间
                    outRect.left = dividerSize / 2;
                    outRect.right = dividerSize / 2;
                }
            }
        }
    }

    /**
     * The chained defaults give: size divider_content_size, vertical spacing on, horizontal
     * spacing off, top edge on, bottom edge off.
     */
    public DividerItemDecoration2(Context context) {
        this(context, R.dimen.divider_content_size);
    }

    public DividerItemDecoration2(Context context, @DimenRes int dividerSizeResId) {
        this(context, dividerSizeResId, true, false);
    }

    public DividerItemDecoration2(Context context, @DimenRes int dividerSizeResId, boolean includeVerticalEdges, boolean includeHorizontalEdges) {
        this(context, dividerSizeResId, includeVerticalEdges, includeHorizontalEdges, true, false);
    }

    public DividerItemDecoration2(Context context, @DimenRes int dividerSizeResId, boolean includeVerticalEdges, boolean includeHorizontalEdges, boolean includeTopEdge, boolean includeBottomEdge) {
        this.dividerSize = context.getResources().getDimensionPixelSize(dividerSizeResId);//设置间距
        this.includeVerticalEdges = includeVerticalEdges;//设置是否支持上下
        this.includeHorizontalEdges = includeHorizontalEdges;//设置是否支持左右
        this.includeTopEdge = includeTopEdge;//设置是否支持顶部
        this.includeBottomEdge = includeBottomEdge;//设置是否支持底部
    }
}
