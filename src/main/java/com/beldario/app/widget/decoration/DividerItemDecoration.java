/*
 * Computes spacing for RecyclerView items laid out in columns, without drawing anything.
 * getSpanCount2 supplies the column count, and getItemOffsets uses it to add a top gap to the
 * first row and to split the horizontal gap between columns. The size and both switches are fixed
 * when the constructor runs.
 */
package com.beldario.app.widget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public int dividerSize;
    public boolean includeTop; //是否包括头部
    public boolean includeEdge;//是否支持左右布局

    /**
     * Uses the GridLayoutManager's span count; any other layout manager, including none, counts as
     * a single column.
     */
    public final int getSpanCount2(RecyclerView recyclerView) {
        int spanCount = 1;
        // 列数
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) { // 当前的布局是Grid布局
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }

        return spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = getSpanCount2(parent);
        int childPosition = parent.getChildAdapterPosition(view);
        if (childPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // Adapter positions 0 through spanCount-1 form the first row, so only those items get the
        // top gap.
        if (includeTop && childPosition <= spanCount - 1) {//顶部
            outRect.top = dividerSize;
        }

        if (includeEdge) {//左右
            // The column comes from the adapter position modulo the span count. For example, with
            // dividerSize 30 and 3 columns, the items get left/right values of 0/20, 10/10 and
            // 20/0. Each item gives up 20 pixels, and every gap between neighbours adds up to 30.
            int column = (childPosition) % spanCount;
            outRect.left = column * dividerSize / spanCount;
            outRect.right = dividerSize - (column + 1) * dividerSize / spanCount;
        }
    }

    public DividerItemDecoration(Context context) {
        this(context, R.dimen.divider_content_size);
    }

    /**
     * Without explicit flags, the top gap is on and the side spacing is off.
     */
    public DividerItemDecoration(Context context, @DimenRes int dividerSizeResId) {
        this(context, dividerSizeResId, true, false);
    }

    public DividerItemDecoration(Context context, @DimenRes int dividerSizeResId, boolean includeTop, boolean includeEdge) {
        // getDimensionPixelSize turns the dimension resource into whole pixels.
        this.dividerSize = context.getResources().getDimensionPixelSize(dividerSizeResId);
        this.includeTop = includeTop;
        this.includeEdge = includeEdge;
    }
}
