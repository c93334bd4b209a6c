/*
 * Sizes itself to fit exactly count dots of fixed radius and spacing on one row and highlights the
 * dot at currentPosition. A count change requests a new layout because the width depends on it;
 * colour and position changes only redraw.
 */
package com.beldario.app.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A row of dots, one per banner page; the dot of the current page is drawn in the selected
 * colour.
 */
public class IndicatorView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float radius;
    public final float spacing;
    public int indicatorColor = 0x88FFFFFF;
    public int selectedColor = Color.WHITE;
    public int count;
    public int currentPosition;

    public IndicatorView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 6 * density;
    }

    public IndicatorView setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectedColor(int color) {
        selectedColor = color;
        invalidate();
        return this;
    }

    public void setCount(int count) {
        // Only a new count changes the measured width, so layout is requested just then; a redraw
        // always follows.
        if (this.count != count) {
            this.count = count;
            requestLayout();
        }
        invalidate();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 4 dots at density 2 (radius 6, spacing 12) need 4*12 + 3*12 = 84 px plus
        // padding; the parent's measure specs are ignored.
        int width = count <= 0 ? 0 : (int) Math.ceil(count * 2 * radius + (count - 1) * spacing);
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(),
                (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A single page needs no indicator.
        if (count <= 1) {
            return;
        }
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPosition ? selectedColor : indicatorColor);
            // Dot i is centred at left padding + radius + i times (diameter + spacing).
            canvas.drawCircle(getPaddingLeft() + radius + i * (2 * radius + spacing), cy, radius, paint);
        }
    }
}
