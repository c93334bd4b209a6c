/*
 * Draws concentric rings and cross hairs on every frame, and adds the beam only while an animator
 * exists. startAnimation builds a repeating linear animator whose update listener stores the angle
 * in sweepAngle and invalidates. stopAnimation cancels it and sets it to null, and onDraw reads
 * that null as "no beam". onSizeChanged rebuilds the beam shader around the new centre, and
 * detaching from the window stops the animation.
 */
package com.beldario.app.widget.chartview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * Radar scope shown while the listening test runs: rings and cross hairs with a beam that sweeps
 * one turn every 2 seconds between startAnimation and stopAnimation.
 */
public class RadarChartView extends View {
    /**
     * Rings are spaced evenly at radius * i / RING_COUNT, so with 4 rings and a radius of 100 they
     * sit at 25, 50, 75 and 100.
     */
    public static final int RING_COUNT = 4;
    public static final int COLOR = 0xFF1272F4;

    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null whenever no sweep is running; onDraw checks it to decide whether to draw the beam.
     */
    public ValueAnimator animator;
    /**
     * Degrees from 0 to 360, used as the canvas rotation about the centre.
     */
    public float sweepAngle;

    public RadarChartView(Context context) {
        this(context, null);
    }

    public RadarChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        ringPaint.setColor(COLOR);
    }

    public void startAnimation() {
        // An earlier animator is cancelled first, so repeated starts never leave two listeners
        // writing sweepAngle.
        stopAnimation();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            sweepAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Invalidates even when there was no animator, so the next draw shows no beam.
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The beam fades from transparent behind it to the ring colour at its leading edge.
        sweepPaint.setShader(new SweepGradient(w / 2f, h / 2f,
                new int[]{Color.TRANSPARENT, 0x001272F4, 0xAA1272F4}, new float[]{0f, 0.6f, 1f}));
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it is cancelled here to stop it invalidating a view
        // that is no longer attached.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke width is taken off so the outer ring stays inside the view; a view too small
        // for that gives radius <= 0 and draws nothing.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        for (int i = 1; i <= RING_COUNT; i++) {
            canvas.drawCircle(cx, cy, radius * i / RING_COUNT, ringPaint);
        }
        canvas.drawLine(cx - radius, cy, cx + radius, cy, ringPaint);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, ringPaint);
        if (animator != null) {
            canvas.save();
            // The shader is fixed at the centre, so rotating the canvas is what moves the beam's
            // bright edge; restore removes the rotation before anything else is drawn.
            canvas.rotate(sweepAngle, cx, cy);
            canvas.drawCircle(cx, cy, radius, sweepPaint);
            canvas.restore();
        }
    }
}
