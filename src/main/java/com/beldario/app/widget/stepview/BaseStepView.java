/*
 * Draws a horizontal row of steps, each a circle or icon with a title beneath it, joined by solid
 * or dashed lines and coloured by whether it counts as finished. Subclasses supply titles, icon
 * ids and the finished rule through the abstract methods, while the item list and the one-based
 * currentStep are the shared state. The constructor reads styling once, onMeasure sizes the height
 * from it, and onDraw lays out equal slots, then calls drawStepNode for each step and afterwards
 * drawConnectLine between neighbours. All of these reuse the same paints.
 */
package com.beldario.app.widget.stepview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.beldario.app.R;

import util.DensityUtils;
import app.util.LogUtils;

import listener.OnStepChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 步骤View
 *
 */
public abstract class BaseStepView<T> extends View {
    /**
     * 当前步骤
     */
    public int currentStep = 1;
    /**
     * 待处理状态颜色
     */
    public int pendingColor;
    /**
     * 已完成状态颜色
     */
    public int finishedColor;
    /**
     * 步骤圆 半径
     */
    public int circleRadius;
    /**
     * 待处理状态字体颜色
     */
    public int pendingTextColor;
    /**
     * 已完成状态字体颜色
     */
    public int finishedTextColor;
    /**
     * 字体大小
     */
    public int textSize;
    /**
     * 文字距离底部距离 单位px
     */
    public int textTopMargin;
    /**
     * 文本Paint
     */
    public Paint textPaint;
    /**
     * 连接线
     */
    public Paint linePaint;
    /**
     * 虚线Path
     */
    public Path linePath;
    /**
     * 虚线效果
     */
    public DashPathEffect dashEffect;

    /**
     * 布局模式 3：居中均分 其他：两端对齐（5 时首尾文字分别左对齐、右对齐）
     */
    public int layoutMode;

    /**
     * 线的风格 2:实线 4:虚线
     */
    public int lineStyle;

    /**
     * Stroke width of the connecting lines in px; for dashed lines it is also the dash and gap
     * length.
     */
    public int lineWidth;

    /**
     * Width in px of one step slot, recomputed on every onDraw and read by touch handling; it
     * stays 0 until the first draw.
     */
    public int stepWidth;

    /**
     * stepView背景圆圈边框
     */
    public int strokeWidth;

    /**
     * 步骤集合
     */
    public final List<T> stepList = new ArrayList<>();

    public BaseStepView(Context context) {
        this(context, null);
    }

    public BaseStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int defaultPendingColor = context.getResources().getColor(R.color.color_0763DE);
        int defaultFinishedColor = context.getResources().getColor(R.color.color_1FBFFF);
        TypedArray a = null;
        // Built from code without attributes, the view defaults to dashed lines, whereas an XML
        // declaration defaults to solid ones.
        if (null != attrs) {
            a = context.obtainStyledAttributes(attrs, R.styleable.StepView);
            pendingColor = a.getColor(R.styleable.StepView_stepViewPendingColor, defaultPendingColor);
            finishedColor = a.getColor(R.styleable.StepView_stepViewFinishedColor, defaultFinishedColor);
            circleRadius = a.getDimensionPixelSize(R.styleable.StepView_stepViewCircleRadius, DensityUtils.dpToPx(context, 5.0F));
            pendingTextColor = a.getColor(R.styleable.StepView_stepViewPendingTextColor, defaultPendingColor);
            finishedTextColor = a.getColor(R.styleable.StepView_stepViewFinishedTextColor, defaultFinishedColor);
            textSize = a.getDimensionPixelSize(R.styleable.StepView_stepViewTextSize, DensityUtils.spToPx(context, 14.0F));
            textTopMargin = a.getDimensionPixelSize(R.styleable.StepView_stepViewTextTopMargin, DensityUtils.dpToPx(context, 10.0F));
            layoutMode = a.getInt(R.styleable.StepView_stepViewLayoutMode, 3);
            lineStyle = a.getInt(R.styleable.StepView_stepViewLineStyle, 2);
            // Dashed lines default to 1dp and solid lines to 2dp unless a width is given.
            if (lineStyle == 4) {
                lineWidth = a.getDimensionPixelSize(R.styleable.StepView_stepViewLineWidth, DensityUtils.dpToPx(context, 1.0F));
            } else {
                lineWidth = a.getDimensionPixelSize(R.styleable.StepView_stepViewLineWidth, DensityUtils.dpToPx(context, 2.0F));
            }
            strokeWidth = a.getDimensionPixelSize(R.styleable.StepView_stepViewStrokeWidth, DensityUtils.dpToPx(context, 4.0F));
            a.recycle();
        } else {
            pendingColor = defaultPendingColor;
            finishedColor = defaultFinishedColor;
            circleRadius = DensityUtils.dpToPx(context, 5.0F);
            pendingTextColor = defaultPendingColor;
            finishedTextColor = defaultFinishedColor;
            textSize = DensityUtils.spToPx(context, 14.0F);
            textTopMargin = DensityUtils.dpToPx(context, 10.0F);
            layoutMode = 3;
            lineStyle = 4;
            lineWidth = DensityUtils.dpToPx(context, 1.0F);
            strokeWidth = DensityUtils.dpToPx(context, 4.0F);
        }

        // This one paint serves circles, solid lines, icons and titles, so each draw call sets the
        // colour, style and alignment it needs before drawing.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textPaint.setTextSize(textSize);
        // The dashed-line paint, path and effect exist only for style 4, and the dashed branch of
        // drawConnectLine depends on them.
        if (lineStyle == 4) {
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            linePath = new Path();
            // Dash and gap both equal lineWidth, e.g. a 3px line draws 3px on and 3px off.
            dashEffect = new DashPathEffect(new float[]{lineWidth, lineWidth}, 0f);
        }
    }

    /**
     * 获取步骤标题
     */
    public abstract String getStepTitle(int position);

    public abstract int getIconId(int position);

    public abstract int getFinishedIconId(int position);

    public abstract boolean isExactStepMode();


    /**
     * 获取当前文本字体高度
     */
    private int getFontHeight() {
        // Ascent is negative, so the difference is the full line height, rounded up to whole
        // pixels.
        float fontMetrics = textPaint.descent() - textPaint.ascent();
        return (int) (Math.ceil(fontMetrics));
    }

    /**
     * 获取步骤点的个数
     */
    private int getStepCount() {
        return stepList.size();
    }

    /**
     * 设置当前步骤
     */
    public void setSelectedStep(int position) {
        // Only the upper bound is clamped to the list size; e.g. 7 on a 5-item list becomes 5, and
        // any position on an empty list becomes 0.
        currentStep = position > stepList.size() ? stepList.size() : position;
        invalidate();
    }

    public T getItem(int position) {
        return stepList.get(position);
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setStepList(List<T> stepList) {
        this.stepList.clear();
        if (stepList != null && stepList.size() > 0) {
            this.stepList.addAll(stepList);
        }
        // Always restarts at step 1, which clamps to 0 when the new list is null or empty.
        setSelectedStep(1);
    }

    /**
     * 是否已完成
     */
    public final boolean isStepFinished(int step) {
        // Exact mode treats only the current step as finished; otherwise every step up to it
        // counts, e.g. with currentStep 3, steps 1 to 3 are finished.
        if (isExactStepMode()) {
            return step == currentStep;
        }
        return step <= currentStep;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int stepCount = getStepCount();
        if (stepCount == 0) {
            return;
        }

        float top = textPaint.ascent();
        float bottom = textPaint.descent();

        int fontHeight = (int) (Math.ceil(bottom - top));
        int offsetY = -(int) (top + bottom) / 2;
        // Outer radius of a node including its ring, used for node size, icon bounds and line
        // spacing.
        int offsetRadius = circleRadius + strokeWidth;

        //步骤点 y轴 坐标
        int posY = getPaddingTop() + offsetRadius;

        //每个步骤占用的宽度
        stepWidth = calcStepWidth(stepCount, offsetRadius);

        // Steps are one-based here; drawStepNode converts them to the zero-based item position.
        for (int i = 1; i <= stepCount; i++) {
            // 居中3和两边对齐5
            drawStepNode(canvas, i, offsetY, fontHeight, offsetRadius, calcNodeCenterX(i, stepWidth, offsetRadius), posY);
        }

        // Half length of each line: node centres are stepWidth apart and each line stops two
        // offsetRadius short of a centre, e.g. stepWidth 100 and offsetRadius 10 give 30, so a
        // line centred at 100 spans 70 to 130 between node edges at 60 and 140.
        int adjusterX = stepWidth / 2 - offsetRadius * 2;
        //绘制连接线
        for (int i = 1; i < stepCount; i++) {
            // Line i takes its colour from whether its left-hand step i is finished.
            int centerX = calcLineCenterX(i, stepWidth, offsetRadius);
            drawConnectLine(canvas, i, centerX - adjusterX, centerX + adjusterX, posY);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int beforeCurrentStep = currentStep;
        int stepCount = getStepCount();
        int action = event.getAction();
        // Maps the touch x to the one-based slot it falls in; the result is only logged.
        int newStep = (int) (event.getX() / stepWidth) + 1;
        LogUtils.logError("=oldCurrentStep=" + beforeCurrentStep + "=mCurrentStep=" + currentStep + "=step=" + newStep);
        switch (action) {
            case MotionEvent.ACTION_UP:
                // On release currentStep is set back to its value at entry and the view is
                // redrawn, so a touch never changes the step.
                currentStep = beforeCurrentStep;
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
            default:
                break;
        }
        // Returning true consumes every touch sequence.
        return true;
    }

    public void setOnStepChangedListener(OnStepChangedListener onStepChangedListener) {

    }

    /**
     * 绘制连接线
     *
     * @param startStep 当前需要绘制的步骤
     */
    public final void drawConnectLine(Canvas canvas, int startStep, int sX, int eX, int posY) {
        // Style 2 draws a solid line with the shared text paint; any other style takes the dashed
        // path branch.
        if (lineStyle == 2) {
            textPaint.setColor(isStepFinished(startStep) ? finishedColor : pendingColor);
            textPaint.setStrokeWidth(lineWidth);
            canvas.drawLine(sX, posY, eX, posY, textPaint);
        } else {
            //画虚线前准备工作
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(lineWidth);
            linePaint.setColor(isStepFinished(startStep) ? finishedColor : pendingColor);
            linePaint.setPathEffect(dashEffect);
            // The path is reset so segments from earlier lines are not drawn again.
            linePath.reset();

            //画虚线
            linePath.moveTo(sX, posY);
            linePath.lineTo(eX, posY);
            canvas.drawPath(linePath, linePaint);
        }
    }


    /**
     * 绘制分步点和步骤标题
     *
     * @param step       步骤
     * @param offsetY    步骤标题 Y轴drawText 修正位置
     * @param fontHeight 当前文本字体高度
     * @param offsetRadius      偏移半径 依据点半径而偏移距离
     * @param posX       步骤标题 当前绘制点中心位置X坐标
     * @param posY       步骤标题 步骤点 绘制的Y轴位置
     */
    public final void drawStepNode(Canvas canvas, int step, int offsetY, int fontHeight, int offsetRadius, int posX, int posY) {
        int position = step - 1;

        String title = getStepTitle(position);


        // A positive resource id means an icon replaces the drawn circle.
        int imageRes = isStepFinished(step) ? getFinishedIconId(position) : getIconId(position);


        if (imageRes > 0) {
            // The bitmap is decoded on every draw and scaled into a square of side 2 ×
            // offsetRadius centred on the node.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageRes);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Rect rect = new Rect(0, 0, width, height);
            canvas.drawBitmap(bitmap, rect, new Rect(posX - offsetRadius, posY - offsetRadius, posX + offsetRadius, posY + offsetRadius), textPaint);
        } else {
            if (isStepFinished(step)) {
                textPaint.setStrokeWidth(strokeWidth);
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setColor(pendingColor);
                // The ring is centred at circleRadius + strokeWidth/2, so its outer edge reaches
                // offsetRadius, the same size as a pending node, while the filled inner circle
                // shows the finished colour.
                canvas.drawCircle(posX, posY, circleRadius + strokeWidth / 2, textPaint);
                textPaint.setColor(finishedColor);
                textPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(posX, posY, circleRadius, textPaint);
            } else {
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(pendingColor);
                // Pending nodes are a solid circle of the full outer radius.
                canvas.drawCircle(posX, posY, offsetRadius, textPaint);
            }
        }

        // In mode 5 the end titles are aligned inward so they stay inside the view, since the end
        // nodes sit only r from the edges; with a single step, left alignment wins.
        if (layoutMode == 5 && step == 1) {
            textPaint.setTextAlign(Paint.Align.LEFT);
        } else if (layoutMode == 5 && step == getStepCount()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
        } else {
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        textPaint.setFakeBoldText(true);
        textPaint.setColor(isStepFinished(step) ? finishedTextColor : pendingTextColor);
        // Baseline sits below the node by the top margin plus half the font height.
        canvas.drawText(title, posX, posY + offsetRadius + textTopMargin + fontHeight / 2, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Height ignores the height spec: padding, node diameter, margin and one text line, e.g.
        // radius 5, stroke 4, margin 10 and font height 19 with no padding give 18 + 10 + 19 = 47.
        // Width is taken from the spec as given.
        height = getPaddingTop() + getPaddingBottom() + (circleRadius + strokeWidth) * 2 + textTopMargin + getFontHeight();
        setMeasuredDimension(width, height);
    }

    /**
     * 计算 child 中心点的 x 坐标
     */
    public final int calcNodeCenterX(int position, int width, int r) {

        // Mode 3 centres each node in its slot, e.g. slot width 100 gives 50, 150, 250; other
        // modes put the first node at r and step by width, e.g. r 10 and width 150 give 10, 160,
        // 310.
        return layoutMode == 3 ? (position * width - width / 2) : ((position - 1) * width + r);
    }

    /**
     * 计算分割线x坐标
     * @param position 索引
     * @param width 每个child的宽度
     * @param r 圆圈半径
     */
    public final int calcLineCenterX(int position, int width, int r) {
        // Midpoint between nodes position and position + 1: mode 3 gives the slot boundary, e.g.
        // 100 and 200; otherwise ((2i − 1) × width)/2 + r, e.g. 85 and 235 for the second example
        // above.
        return layoutMode == 3 ? (position * width) : ((position * 2 - 1) * width) / 2 + r;
    }

    /**
     * 计算 child 的 width
     */
    public final int calcStepWidth(int count, int r) {
        // Mode 3 splits the full width into count slots; other modes spread count − 1 gaps over
        // the width minus both end radii, with max keeping a single step from dividing by zero,
        // e.g. width 320, r 10 and 3 steps give 150.
        return layoutMode == 3 ? getWidth() / count : (getWidth() - r * 2) / Math.max(count - 1, 1);
    }
}
