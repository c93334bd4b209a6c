/*
 * Adds margins to RecyclerView items: a top margin for the first row and, optionally, gaps between
 * grid columns that add up to margin. The margin is a dimension resource converted to pixels once
 * in the constructor. getSpanCount2 supplies the column count from a GridLayoutManager, or 1 for
 * any other layout manager.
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

public class MarginItemDecoration extends RecyclerView.ItemDecoration {
	public int margin;
	public boolean includeTopMargin;
	public boolean distributeHorizontal;

	public MarginItemDecoration(Context context) {
		this(context, R.dimen.boder_padding_16);
	}

	public MarginItemDecoration(Context context, @DimenRes int margin) {
		this(context, margin, true, false);
	}

	public MarginItemDecoration(Context context, @DimenRes int margin, boolean includeTopMargin, boolean distributeHorizontal) {
		this.margin = context.getResources().getDimensionPixelSize(margin);
		this.includeTopMargin = includeTopMargin;
		this.distributeHorizontal = distributeHorizontal;
	}

	public final int getSpanCount2(RecyclerView parent) {
		int spanCount = 1;
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
		}
		return spanCount;
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
		int spanCount = getSpanCount2(parent);
		int childPosition = parent.getChildAdapterPosition(view);
		// Views without an adapter position get no offsets from this decoration.
		if (childPosition == RecyclerView.NO_POSITION) {
			return;
		}
		// Positions 0 to spanCount - 1 form the first row.
		if (includeTopMargin && childPosition <= spanCount - 1) {
			outRect.top = margin;
		}
		if (distributeHorizontal) {
			// Each inner gap adds up to margin while the outer edges get 0. With a margin of 48
			// and 3 columns, column 0 gets left 0 and right 32, column 1 gets left 16 and right
			// 16, and column 2 gets left 32 and right 0. With one column, both are 0.
			int column = childPosition % spanCount;
			outRect.left = column * margin / spanCount;
			outRect.right = margin - (column + 1) * margin / spanCount;
		}
	}
}
