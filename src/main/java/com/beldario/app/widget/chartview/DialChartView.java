/*
 * Draws a square dial of 72 short tick marks around a circle, in which a leading share of the
 * ticks is lit to show a percentage. setProgress stores a target value and asks for a redraw. Each
 * onDraw then works out the radius from the width and draws every tick, turning the canvas by 5
 * degrees between ticks. It moves the shown value one step toward the target, and schedules
 * another frame until the two are equal, so changes animate one unit per frame.
 */
package com.beldario.app.widget.chartview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.beldario.app.R;
import util.DensityUtils;

/**
 * 仪表盘控件
 */

public class DialChartView extends View {


    // 一共72个刻度
    private static final int TICK_COUNT = 72;
    // 高亮色（已进入的颜色）
    public static final int ACTIVE_TICK_COLOR = Color.parseColor("#FFFFFF");
    // 暗色（未进入的颜色）
    public static final int INACTIVE_TICK_COLOR = Color.parseColor("#40000000");

    public int offsetX, offsetY;
    public int strokeWidth;
    public int viewWidth, viewHeight;
    public int textColor, ringColor;
    public int textSize;
    public int radius;

    /**
     * Target value set through setProgress; the annotation documents 0 to 100, but the setter
     * itself does not clamp.
     */
    public int progress = 0;
    /**
     * Value actually drawn, which trails progress and is moved one step per drawn frame.
     */
    public int animatedProgress = 0;

    public int subTextSize;

    public Paint ringPaint;
    public Paint tickPaint;

    public Path path;
    public Paint progressPaint;

    public Paint centerTextPaint;

    public Paint textPaint;


    public DialChartView(Context context) {
        this(context, null);
    }

    public DialChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        offsetX = 0;
        offsetY = 0;
        progress = 0;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DialChartView);
        ringColor = typedArray.getColor(R.styleable.DialChartView_ringColor, ACTIVE_TICK_COLOR);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.DialChartView_strokeWidth,
                DensityUtils.dpToPx(context, 2.0F));
        textColor = typedArray.getColor(R.styleable.DialChartView_textColor, ACTIVE_TICK_COLOR);
        textSize = typedArray.getDimensionPixelSize(R.styleable.DialChartView_textSize,
                DensityUtils.spToPx(context, 16.0F));
        subTextSize = typedArray.getDimensionPixelSize(R.styleable.DialChartView_subTextSize,
                DensityUtils.spToPx(context, 14.0F));

        typedArray.recycle();

        ringPaint = new Paint();
        ringPaint.setColor(ringColor);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);


        tickPaint = new Paint(); // 初始化刻度画笔
        tickPaint.setColor(textColor);
        tickPaint.setStrokeWidth(strokeWidth);
        tickPaint.setTextSize(textSize);
        tickPaint.setAntiAlias(true);
        tickPaint.setTypeface(Typeface.DEFAULT);


        textPaint = new Paint(); // 中心文字画笔
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(strokeWidth / 2);
        textPaint.setTextSize(subTextSize);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT);



        // 进度画笔
        progressPaint = new Paint();
        progressPaint.setColor(ringColor);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE); // 设置为描边样式，适用于圆环

        innerPaint = new Paint();
        innerPaint.setColor(ringColor);
        innerPaint.setStrokeWidth(strokeWidth/2);
        innerPaint.setAntiAlias(true);
        innerPaint.setStyle(Paint.Style.STROKE); // 设置为描边样式，适用于圆环

        centerTextPaint = new Paint();
        centerTextPaint.setColor(ringColor);
        centerTextPaint.setAntiAlias(true);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setFakeBoldText(true);

        path = new Path();

    }

    /**
     * invalidate must follow the assignment, otherwise the dial keeps showing the old value until
     * something else triggers a redraw.
     */
    public void setProgress(@IntRange(from = 0, to = 100) int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is forced to equal the measured width, keeping the dial square.
        setMeasuredDimension(width, width);
    }

    public Paint innerPaint;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewWidth = getWidth();
        viewHeight = viewWidth;
        // Subtracting the stroke width keeps the outermost tick stroke inside the view bounds.
        radius = (viewWidth - strokeWidth) / 2;
        drawDial(canvas);
    }

    public final void drawDial(Canvas canvas) {
        // 绘制72个刻度
        int activeTickCount = (int) (animatedProgress * 3.6f); // 高亮部分对应的角度
        // 72 turns of 360 / 72 = 5 degrees add up to 360, so the canvas ends in its starting
        // orientation without a save and restore.
        for (int i = 0; i < TICK_COUNT; i++) { // 这里循环取决于你想要的刻度数目
            if (activeTickCount > i * 5) {
                tickPaint.setColor(ACTIVE_TICK_COLOR);
            } else {
                tickPaint.setColor(INACTIVE_TICK_COLOR);
            }
            // 绘制垂直的刻度线
            float startX = viewWidth / 2;
            float startY = viewHeight / 2 - radius;
            float stopX = viewWidth / 2;
            // Each tick runs from the top of the circle inward, toward the centre, by eight stroke
            // widths.
            float stopY = viewHeight / 2 - radius + strokeWidth * 8; // 刻度线长度为8倍线宽
            canvas.drawLine(startX, startY, stopX, stopY, tickPaint);
            // 旋转画布以绘制下一个刻度
            canvas.rotate(360 / TICK_COUNT, viewWidth / 2, viewHeight / 2);
        }
        // Moves by 1 per frame toward progress, counting up or down until it reaches it.
        if (animatedProgress < progress) {
            // Going from 0 to 100 therefore takes 100 redraws, each scheduled by the drawing pass
            // before it.
            animatedProgress++;
            postInvalidate(); // 强制重新绘制
        } else if (animatedProgress > progress) {
            animatedProgress--;
            postInvalidate(); // 强制重新绘制
        }

    }
}
