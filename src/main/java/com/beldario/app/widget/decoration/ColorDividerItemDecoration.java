/*
 * Draws a solid horizontal line of dividerHeight pixels under each RecyclerView row:
 * getItemOffsets reserves the space below each item and onDraw paints it with the shared Paint.
 * The colour defaults to R.color.divider and the height to 1 pixel.
 */
package com.beldario.app.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;

public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {
	public Paint paint;
	public int dividerHeight = 1;

	public ColorDividerItemDecoration(Context context) {
		this(context.getResources().getColor(R.color.divider));
	}

	public ColorDividerItemDecoration(@ColorInt int dividerColor) {
		this(dividerColor, 1);
	}

	public ColorDividerItemDecoration(@ColorInt int dividerColor, int dividerHeight) {
		this.dividerHeight = dividerHeight;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(dividerColor);
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// Without this bottom offset, the rectangle drawn in onDraw would cover the top of the
		// next row.
		outRect.bottom = dividerHeight;
	}

	@Override
	public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		super.onDraw(c, parent, state);
		int childCount = parent.getChildCount();
		int left = parent.getPaddingLeft();
		// Lines span the parent's width inside its padding. With a width of 360 and padding of 16
		// on each side, a line runs from x 16 to x 344, and a child ending at y 100 with a height
		// of 2 gets a line from 100 to 102.
		int right = parent.getWidth() - parent.getPaddingRight();
		// Fills the reserved space under every laid-out child, including the last.
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			int top = child.getBottom();
			int bottom = child.getBottom() + dividerHeight;
			c.drawRect(left, top, right, bottom, paint);
		}
	}
}
