/*
 * Draws a ring of maxAngle degrees beginning at startAngle: a progress arc covering progress
 * percent, followed by a track arc over the rest. Each arc is built from 1-degree drawArc slices
 * coloured by blendColor to form a gradient. onDraw moves animatedProgress toward progress one
 * percent per frame by posting redraws, and switchStage resets it to 0. onMeasure makes the view
 * square by its width and sets arcBounds, which both draw methods read.
 */
package com.beldario.app.widget.chartview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.beldario.app.R;

/**
 * 渐变进度环图表
 */
public class ProgressRingChartView extends View {
    /**
     * Percent from 0 to 100, the range declared on setProgress.
     */
    public int progress;//当前大环进度
    public float ringStrokeWidth;//线条宽度
    public int secondaryStartColor;//次环颜色渐变色起始色
    public int secondaryMidColor;//次环颜色渐变色中间色
    public int secondaryEndColor;//次环颜色渐变色结束色
    public int progressStartColor;//大环颜色渐变色起始色
    public int progressEndColor;//大环颜色渐变色结束色
    public int startAngle;//整环起始角度
    public int maxAngle;//整环总共角度值
    public boolean animated;//是否显示动画

    public Paint progressPaint;//大环画笔
    public Paint trackPaint;//次环画笔
    public RectF arcBounds;//整环绘制区域

    /**
     * maxAngle / 100, e.g. 3.6 for 360 or 2.7 for 270; set only in the constructor.
     */
    public float degreesPerPercent;//每1%进度对应的角度值
    /**
     * The percent actually drawn; both draw methods read this, not progress.
     */
    public int animatedProgress = 0;//动画过程的值

    public ProgressRingChartView(Context context) {
        this(context, null);
    }

    public ProgressRingChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * End and mid colours default to the matching start colour, so one colour gives a solid ring;
     * the stroke default of 8 is raw pixels. Both paints share the stroke width and round caps.
     */
    public ProgressRingChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressRingChartView);

        progressStartColor = typedArray.getColor(5, Color.YELLOW);
        progressEndColor = typedArray.getColor(4, progressStartColor);
        secondaryStartColor = typedArray.getColor(2, Color.RED);
        secondaryMidColor = typedArray.getColor(1, secondaryStartColor);
        secondaryEndColor = typedArray.getColor(0, secondaryStartColor);
        progress = typedArray.getInt(3, 0);
        ringStrokeWidth = typedArray.getDimensionPixelSize(6, 8);
        startAngle = typedArray.getInt(8, 0);
        maxAngle = typedArray.getInt(9, 360);
        animated = typedArray.getBoolean(7, true);
        typedArray.recycle();

        degreesPerPercent = (float) (maxAngle / (100.0));

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(ringStrokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(ringStrokeWidth);
    }

    /**
     * 绘制次环
     */
    public final void drawTrack(Canvas canvas) {
        // Degrees are truncated, e.g. 33% of 360 gives 118.
        int totalProgress = (int) (animatedProgress * degreesPerPercent);
        int startCalculateAngle = maxAngle / 2;
        // 从整环末端向进度位置倒序绘制
        for (int angle = maxAngle; angle > totalProgress; angle--) {
            int sector = angle - startCalculateAngle;
            if (sector > 0) {
                trackPaint.setColor(blendColor(sector * 1f / startCalculateAngle, secondaryMidColor, secondaryEndColor));
            } else {
                trackPaint.setColor(blendColor((startCalculateAngle - angle) * 1f / startCalculateAngle, secondaryMidColor, secondaryStartColor));
            }
            canvas.drawArc(arcBounds, startAngle + angle, 1f, false, trackPaint);
        }
    }

    /**
     * 绘制大环
     */
    public final void drawProgress(Canvas canvas) {
        int totalProgress = (int) (animatedProgress * degreesPerPercent);
        // Slices from 0 through totalProgress inclusive, with ratio angle / totalProgress; when
        // totalProgress is 0, that ratio is 0/0 = NaN, which the int casts in blendColor turn into
        // a fully transparent colour.
        for (int angle = 0; angle <= totalProgress; angle++) {
            progressPaint.setColor(blendColor(angle * 1.0f / totalProgress, progressStartColor, progressEndColor));
            canvas.drawArc(arcBounds, startAngle + angle, 1f, false, progressPaint);
        }
    }

    /**
     * 根据所给的起始色和终止色，计算百分比颜色值
     *
     * @return 计算后的颜色值
     */
    public final int blendColor(float ratio, int startColor, int endColor) {
        if (ratio > 1) {
            ratio = 1f;
        }
        int aStart = Color.alpha(startColor);
        int rStart = Color.red(startColor);
        int bStart = Color.blue(startColor);
        int gStart = Color.green(startColor);

        int aEnd = Color.alpha(endColor);
        int rEnd = Color.red(endColor);
        int bEnd = Color.blue(endColor);
        int gEnd = Color.green(endColor);

        int a = (int) (aStart + ((aEnd - aStart) * ratio));
        int r = (int) (rStart + ((rEnd - rStart) * ratio));
        int b = (int) (bStart + ((bEnd - bStart) * ratio));
        int g = (int) (gStart + ((gEnd - gStart) * ratio));
        return Color.argb(a, r, g, b);
    }

    /**
     * 重置所有动画
     */
    public void switchStage() {
        // No redraw is requested; the next draw starts the animation from 0.
        this.animatedProgress = 0;
    }

    public int getProgress() {
        return this.progress;
    }

    /**
     * the progress being displayed is between 0-100.
     */
    public void setProgress(@IntRange(from = 0, to = 100) int progress) {
        // invalidate leads to onDraw, which animates from the current animatedProgress or jumps
        // down if progress fell.
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without animation, or when progress drops, the ring jumps straight to progress.
        if (!animated || animatedProgress > progress) {
            animatedProgress = progress;
        }

        drawTrack(canvas);
        drawProgress(canvas);

        // The animation advances one percent per frame until it reaches progress. It never counts
        // down, so switchStage is needed to replay from 0.
        if (animatedProgress < progress) {
            animatedProgress++;
            //forces the view to be redrawn (by eventually invoking onDraw(Canvas) on a thread which created this view).
            postInvalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is used for both sides; the height spec is not used.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWith = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(desiredWith, desiredWith);

        // Recomputed on every measure, so later size changes update the bounds. Inset by half the
        // stroke so the ring stays inside the view; for example, an 8 px stroke is inset 4 px plus
        // the view padding.
        {
            float padding = ringStrokeWidth / 2f;
            float left = getPaddingLeft() + padding;
            float top = getPaddingTop() + padding;
            float right = desiredWith - padding - getPaddingRight();
            float bottom = desiredWith - padding - getPaddingBottom();
            arcBounds = new RectF(left, top, right, bottom);
        }
    }
}
