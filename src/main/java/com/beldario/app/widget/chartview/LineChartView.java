/*
 * Draws a line chart of per-day values with a y-axis scale, x labels, grid lines and a floating
 * box that shows the date and value of one selected point. The constructor reads styled
 * attributes. Then initData builds placeholder beans and labels, either for the week's dates when
 * smoothCurve is set or for every day of the current month. After that, initPaints creates the
 * paints and fixes contentLeft, contentBottom and the content size. onMeasure derives xSpacing
 * from the given width. onDraw recomputes valueStep, the dialog size and the points before
 * drawing. updateData copies values into matching beans and rescales the y-axis, and touches move
 * selectedIndex.
 */
package com.beldario.app.widget.chartview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.beldario.app.R;
import com.beldario.app.bean.TurnoversFlowBean;

import app.util.DateUtils;
import util.DensityUtils;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 流水折线图表
 */
public class LineChartView extends View {
    /**
     * One bean per x position; its size sets the point count, and selectedIndex must stay a valid
     * index here because initDialog and drawSelectedDialog call get(selectedIndex).
     */
    public List<TurnoversFlowBean> flowBeans = new ArrayList<>();
    /**
     * Always six tick values: initData adds them and updateData only overwrites them in place with
     * set, so the count never changes.
     */
    public List<Integer> yAxisValues = new ArrayList<>();
    /**
     * In the month branch, one entry per day, with an empty string for days whose date is not
     * shown; in the week branch, one entry per date.
     */
    public List<String> xLabels = new ArrayList<>();
    /**
     * Pixel gap between neighbouring points; onMeasure overwrites it unless the width mode is
     * AT_MOST.
     */
    public int xSpacing = 80;//x轴单位间距
    public int ySpacing = 80;//y轴单位间距
    public int contentWidth;//图表主体宽度
    public int contentHeight;//图表主体高度
    public int contentLeft;//图表主体左边界
    public int contentBottom;//图表主体底边界
    /**
     * Value covered by one ySpacing, taken as yAxisValues[1] - yAxisValues[0]; initPoints divides
     * by it.
     */
    public int valueStep;//纵坐标值变化步进量

    /**
     * Both dialog sizes come from initDialog; dialogHeight is also the band reserved above the
     * chart, since contentBottom includes it and touches above it are ignored.
     */
    public int dialogWidth;//对话框宽度
    public int dialogHeight;//对话框高度
    public Rect xLabelRect;//下侧日期标签的尺寸
    public Rect yLabelRect;//y轴值标签的尺寸
    public int yAxisLabelWidth;//y轴值标签的宽度
    public int labelHeight;//x轴和y轴标签的最大高度

    /**
     * Starts at 0, the first bean, until a touch or updateData moves it.
     */
    public int selectedIndex;//选中的flowBean索引
    public Paint dialogPaint;
    public Paint dialogTextPaint;
    public Paint linePaint;
    public Paint pointPaint;
    public Paint gridPaint;
    public Paint axisPaint;
    public Paint textPaint;
    public Paint highlightPaint;
    public Rect dialogDateBounds;
    public Rect dialogValueBounds;

    //所有点
    public Point[] points;
    /**
     * Besides the line style, this flag picks week or month placeholders in initData and adds a ¥
     * prefix to dialog values when false.
     */
    public boolean smoothCurve;//是否设置为平滑曲线
    public int lineColor;//线条颜色
    public int pointRadius;//线条顶点radius
    public int gridColor;//背景网格颜色
    public int gridStrokeWidth;//背景网格线条宽度
    public int axisColor;//坐标轴颜色
    public int axisStrokeWidth;//坐标轴线条宽度
    public int textColor;//x和y轴值颜色
    public float textSize;//x和y轴刻度值字体大小
    public int padding;//文字与边界的间距

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initData must run before initPaints, because initPaints measures the last x label and last y
     * value and its initDialog call reads flowBeans.get(selectedIndex).
     */
    public LineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineChartView);
        lineColor = typedArray.getColor(5, Color.RED);
        pointRadius = typedArray.getDimensionPixelSize(6, DensityUtils.dp2px(context, 1.5f));
        gridColor = typedArray.getColor(0, Color.GRAY);
        gridStrokeWidth = typedArray.getDimensionPixelSize(3, DensityUtils.dp2px(context, 1f));
        axisColor = typedArray.getColor(1, Color.LTGRAY);
        axisStrokeWidth = typedArray.getDimensionPixelSize(2, DensityUtils.dp2px(context, 0.5f));
        textColor = typedArray.getColor(7, Color.GRAY);
        textSize = (float) typedArray.getDimensionPixelSize(9, DensityUtils.sp2px(context, 14f));
        // padding is used as the text gap, the dialog's inner margin and its corner radius.
        padding = (int) typedArray.getDimensionPixelSize(8, DensityUtils.dp2px(context, 8f));
        smoothCurve = typedArray.getBoolean(4, true);
        typedArray.recycle();

        // 初始化数据
        initData();
        // 初始化画笔
        initPaints();
    }

    /**
     * 初始化数据
     */
    public final void initData() {
        LogUtils.logErrorWithTag("LineChartView", "----initData----");
        // Week mode gives each date from DateUtils.getWeekDates both a label and an empty bean
        // with that date.
        if (smoothCurve) {
            //获取本周日期
            List<String> weekDays = DateUtils.getWeekDates();
            for (int i = 0; i < weekDays.size(); i++) {
                String weekDay = weekDays.get(i);
                xLabels.add(weekDay);
                TurnoversFlowBean flowBean = new TurnoversFlowBean();
                flowBean.setDate(weekDay);
                flowBeans.add(flowBean);
            }
        } else {
            //获取当月最后一天
            int monthLast = DateUtils.getLastDayOfMonth();
            int currentMonth = DateUtils.getCurrentMonth();
            String currentMonthStr = currentMonth + "";
            if (currentMonth < 10) {
                currentMonthStr = "0" + currentMonth;
            }
            for (int i = 1; i <= monthLast; i++) {
                TurnoversFlowBean flowBean = new TurnoversFlowBean();
                String dayStr = i + "";
                if (i < 10) {
                    dayStr = "0" + i;
                }
                //初始化默认值
                flowBean.setDate(currentMonthStr + "-" + dayStr);
                //设置5的整数位
                if (i == 1 || ((i % 5 == 0) && i != 30) || (monthLast == i)) {
                    flowBean.setShowDate(true);
                }

                if (flowBean.isShowDate()) {
                    xLabels.add(flowBean.getDate());
                } else {
                    xLabels.add("");
                }

                flowBeans.add(flowBean);
            }
        }

        // Default scale is 0 to 50 in steps of 10, so valueStep starts at 10.
        int[] yValues = {0, 10, 20, 30, 40, 50};
        for (int i = 0; i < yValues.length; i++) {
            yAxisValues.add(yValues[i]);
        }
    }

    /**
     * super is not called, so onTouchEvent and touch listeners never run, and true is returned for
     * every event, whether or not it lands in the chart.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int selectedIndexPre = selectedIndex;
        // Only touches right of contentLeft and between the dialog's bottom and padding below
        // contentBottom count.
        if (event.getX() > contentLeft && event.getY() > dialogHeight && event.getY() < (contentBottom + padding)) {
            int offsetX = (int) (event.getX() - contentLeft);
            // Truncation selects the point at or left of the touch, e.g. with xSpacing 80, a touch
            // 170 px right of contentLeft gives index 2.
            int index = (int) ((offsetX * 1.0 / xSpacing));
            if (selectedIndexPre != index && 0 <= index && index < flowBeans.size()) {
                selectedIndex = index;
                // Redraws only the area from contentLeft to the right edge and from the top down
                // to contentBottom, which holds the dialog, lines and points; the x labels below
                // do not change.
                postInvalidate(contentLeft, 0, getWidth(), contentBottom);
            }
        }
        return true;
    }

    /**
     * 初始化悬浮弹窗
     */
    public final void initDialog() {
        LogUtils.logErrorWithTag("LineChartView", "----initDialog----");
        TurnoversFlowBean turnoversFloBean = flowBeans.get(selectedIndex);
        String flowDate = turnoversFloBean.getDate();
        String flowValue = turnoversFloBean.getNumber() + "";
        if (!smoothCurve) {
            flowValue = "" + "¥" + flowValue;
        }
        dialogDateBounds = new Rect();
        dialogValueBounds = new Rect();
        dialogTextPaint.setTextSize(textSize);
        dialogTextPaint.getTextBounds(flowDate, 0, flowDate.length(), dialogDateBounds);
        dialogTextPaint.setTextSize(textSize * 1.2f);
        dialogTextPaint.getTextBounds(flowValue, 0, flowValue.length(), dialogValueBounds);

        // 间距 + 日期宽度或者值宽度 + 间距
        dialogWidth = padding + Math.max(dialogDateBounds.width(), dialogValueBounds.width()) + padding;
        // 间距 + 日期高度 + 间距 + 值高度 + 间距
        dialogHeight = padding + dialogDateBounds.height() + padding + dialogValueBounds.height() + padding;
    }

    /**
     * 初始化checkpoints
     */
    public final Point[] initPoints() {
        LogUtils.logErrorWithTag("LineChartView", "----initPoints----");
        Point[] points = new Point[flowBeans.size()];
        for (int i = 0; i < flowBeans.size(); i++) {
            float number = flowBeans.get(i).getNumber();
            //此点y值=底部-当前数值对应像素值
            int pointY = (int) (contentBottom * 1.0 - (ySpacing * number * 1.0 / valueStep));
            //此点x值=左边界+索引对应的横向偏移
            int pointX = contentLeft + (i * xSpacing);
            points[i] = new Point(pointX, pointY);
        }
        return points;
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        // The line's stroke width is pointRadius, so line thickness follows the point radius.
        linePaint.setStrokeWidth(pointRadius);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);

        pointPaint = new Paint();
        // The draw methods switch this colour per point, between lineColor for the selected point
        // and white for the others.
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);

        gridPaint = new Paint();
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(gridStrokeWidth);
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);

        axisPaint = new Paint();
        axisPaint.setColor(axisColor);
        axisPaint.setStrokeWidth(axisStrokeWidth);
        axisPaint.setAntiAlias(true);
        axisPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        linePaint.setTypeface(Typeface.DEFAULT);

        // 浮窗背景画笔
        dialogPaint = new Paint();
        dialogPaint.setColor(lineColor);
        dialogPaint.setStyle(Paint.Style.FILL);
        dialogPaint.setAntiAlias(true);

        // 浮窗文字画笔
        dialogTextPaint = new Paint();
        dialogTextPaint.setTextSize(textSize);
        dialogTextPaint.setColor(Color.WHITE);
        dialogTextPaint.setAntiAlias(true);
        dialogTextPaint.setTypeface(Typeface.DEFAULT);

        // 选定点的高亮线
        highlightPaint = new Paint();
        highlightPaint.setColor(lineColor);
        highlightPaint.setStrokeWidth(axisStrokeWidth);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.STROKE);

        // 初始化对话框
        initDialog();

        // 初始化x轴和y轴上的文本宽度
        yLabelRect = new Rect();
        xLabelRect = new Rect();
        // Measured only here, from the last y tick (50 at this point) and the last x label;
        // updateData does not rerun this.
        textPaint.getTextBounds(Integer.toString(yAxisValues.get(yAxisValues.size() - 1)), 0, Integer.toString(yAxisValues.get(yAxisValues.size() - 1)).length(), yLabelRect);
        textPaint.getTextBounds(xLabels.get(xLabels.size() - 1), 0, xLabels.get(xLabels.size() - 1).length(), xLabelRect);
        // Y轴标签最大宽度
        yAxisLabelWidth = Math.max(yLabelRect.width(), xLabelRect.width());
        labelHeight = Math.max(yLabelRect.height(), xLabelRect.height());

        // 图表左边界的位置
        contentLeft = yAxisLabelWidth + padding + gridStrokeWidth;
        // 图表底边界的位置
        contentBottom = ySpacing * (yAxisValues.size() - 1) + labelHeight + padding + dialogHeight;

        // 纵坐标数值步进量，以此计算坐标
        if (yAxisValues.size() >= 2) {//因为使用后面的减前面的，所以需要size>=2
            valueStep = yAxisValues.get(1) - yAxisValues.get(0);
        }
        //计算xy轴的边界
        contentWidth = (flowBeans.size() - 1) * xSpacing;//因为点计算时从第0个点开始，所以总宽度需要减1
        contentHeight = (yAxisValues.size() - 1) * ySpacing;
        LogUtils.logErrorWithTag("LineChartView", "----initView----viewHeight=" + (contentBottom + gridStrokeWidth + DensityUtils.dp2px(getContext(), textSize)));
    }

    /**
     * 更新数据
     */
    public void updateData(List<TurnoversFlowBean> flowBeans) {
        LogUtils.logErrorWithTag("LineChartView", "----updateData----");
        if (flowBeans != null && flowBeans.size() > 0) {
            int maxFlowValue = 0;//用于计算Y轴的最大值
            for (TurnoversFlowBean floBean : flowBeans) {
                int number = (int) floBean.getNumber();
                maxFlowValue = Math.max(maxFlowValue, number);
                if (!smoothCurve) {//日折现图需要日期格式转换
                    floBean.setDate(DateUtils.convertDateFormat(floBean.getDate(), "yyyy-MM-dd",
                            "MM-dd"));
                }
                int indexOf = this.flowBeans.indexOf(floBean);
                if (indexOf >= 0) {
                    this.flowBeans.get(indexOf).setNumber(floBean.getNumber());
                    // Selection moves to each matched bean whose value equals the running maximum
                    // at its turn, so the last such bean wins.
                    if (maxFlowValue == number) {
                        selectedIndex = indexOf;
                    }
                }
            }
            //重新计算纵坐标的值
            int flowValueStep = (maxFlowValue / 50) + 1;
            for (int i = 0; i < yAxisValues.size(); i++) {
                int value = i * flowValueStep * 10;
                yAxisValues.set(i, value);
            }
            // Only a redraw, not a new layout; onDraw recomputes valueStep from the new ticks, so
            // the view's size stays the same.
            postInvalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int viewWidth = widthSize;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // AT_MOST sizes the width to fit the current xSpacing; otherwise xSpacing is fitted to the
        // width, e.g. width 1080, contentLeft 60, padding 24 and 31 beans give (1080 - 60 - 24) /
        // 30 = 33 after integer division.
        if (widthMode == MeasureSpec.AT_MOST) {
            viewWidth = contentLeft + (flowBeans.size() - 1) * xSpacing + padding;//确保X坐标等间距
        } else {
            xSpacing = (widthSize - contentLeft - padding) / (flowBeans.size() - 1);
        }
        // 图表底边界 + 最高的标签高度 + 两倍间距
        int viewHeight = contentBottom + labelHeight + padding * 2;
        LogUtils.logErrorWithTag("LineChartView", "----onMeasure----mXAxisSpace=" + xSpacing + "----mYAxisSpace=" + ySpacing);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Ticks, values and xSpacing can change after construction, so valueStep, dialog bounds and
     * points are rebuilt on each draw, and the dialog is drawn last so it sits on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtils.logErrorWithTag("LineChartView", "----onDraw----");
        if (yAxisValues.size() >= 2) {//因为使用后面的减前面的，所以需要size>=2
            valueStep = yAxisValues.get(1) - yAxisValues.get(0);
        }
        initDialog();
        points = initPoints();
        // 1.绘制Y轴
        for (int i = 0; i < yAxisValues.size(); i++) {
            // The bottom line uses gridPaint and the upper lines use axisPaint.
            if (i == 0) {
                // y=0处的网格线
                canvas.drawLine(contentLeft,
                        contentBottom - ySpacing * i,
                        contentLeft + (flowBeans.size() - 1) * xSpacing,
                        contentBottom - ySpacing * i, gridPaint);
            } else {
                // 每隔分段上的横轴
                canvas.drawLine(contentLeft,
                        contentBottom - ySpacing * i,
                        contentLeft + (flowBeans.size() - 1) * xSpacing,
                        contentBottom - ySpacing * i, axisPaint);
            }
            int yIndexValueHorizontalY = contentBottom - ySpacing * i;
            // Y labels end at yAxisLabelWidth, with their baseline on the grid line.
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(yAxisValues.get(i) + "",
                    yAxisLabelWidth,
                    yIndexValueHorizontalY,
                    textPaint);
        }
        // Y轴纵轴
        canvas.drawLine(contentLeft, contentBottom, contentLeft, contentBottom - contentHeight, gridPaint);

        // 2.绘制X轴
        for (int i = 0; i < xLabels.size(); i++) {
            // The last x label is right-aligned so its text ends 1.5 × pointRadius past the last
            // point; the others are centred under their points.
            if (i == xLabels.size() - 1) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(xLabels.get(i),
                        contentLeft + xSpacing * i + pointRadius * 1.5f,
                        contentBottom + xLabelRect.height() + padding,
                        textPaint);
            } else {
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(xLabels.get(i),
                        contentLeft + xSpacing * i,
                        contentBottom + xLabelRect.height() + padding,
                        textPaint);
            }
        }

        // 3.绘制点和线
        if (smoothCurve) {
            drawCurveLine(canvas);
        } else {
            drawStraightLines(canvas);
        }

        // 4.绘制浮窗
        drawSelectedDialog(canvas);
    }

    /**
     * 绘制点和线
     */
    public final void drawStraightLines(Canvas canvas) {
        LogUtils.logErrorWithTag("LineChartView", "----drawLine----");
        for (int i = 0; i < points.length; i++) {
            Point currentPoint = points[i];
            //先画线，再画点，最后用内圈覆盖
            if (i != points.length - 1) {
                Point nextPoint = points[i + 1];
                canvas.drawLine(currentPoint.x, currentPoint.y, nextPoint.x, nextPoint.y, linePaint);
            }
            if (i == selectedIndex) {
                pointPaint.setColor(lineColor);
                canvas.drawLine(currentPoint.x, dialogHeight / 2f, currentPoint.x, contentBottom, highlightPaint);
            } else {
                pointPaint.setColor(Color.WHITE);
            }
            canvas.drawCircle(currentPoint.x, currentPoint.y, pointRadius * 1.5f, linePaint);
            canvas.drawCircle(currentPoint.x, currentPoint.y, pointRadius, pointPaint);
        }
    }

    /**
     * 绘制贝塞尔平滑曲线.
     */
    public final void drawCurveLine(Canvas canvas) {
        LogUtils.logErrorWithTag("LineChartView", "----drawScrollLine----");
        for (int i = 0; i < points.length; i++) {
            Point currentPoint = points[i];
            //先画线，再画点，最后用内圈覆盖
            if (i != points.length - 1) {
                Point nextPoint = points[i + 1];
                int midX = (currentPoint.x + nextPoint.x) / 2;
                //控制点
                Point p1 = new Point();
                Point p2 = new Point();
                p1.y = currentPoint.y;
                p1.x = midX;
                p2.y = nextPoint.y;
                p2.x = midX;
                Path path = new Path();
                path.moveTo(currentPoint.x, currentPoint.y);
                //三次贝塞尔曲线连到下一个点
                path.cubicTo(p1.x, p1.y, p2.x, p2.y, nextPoint.x, nextPoint.y);
                canvas.drawPath(path, linePaint);
            }
            if (i == selectedIndex) {
                pointPaint.setColor(lineColor);
                canvas.drawLine(currentPoint.x, dialogHeight / 2f, currentPoint.x, contentBottom, highlightPaint);
            } else {
                pointPaint.setColor(Color.WHITE);
            }
            canvas.drawCircle(currentPoint.x, currentPoint.y, pointRadius * 1.5f, linePaint);
            canvas.drawCircle(currentPoint.x, currentPoint.y, pointRadius, pointPaint);
        }
    }

    /**
     * 绘制选定点的浮窗
     */
    public final void drawSelectedDialog(Canvas canvas) {
        LogUtils.logErrorWithTag("LineChartView", "----drawDialog----");
        TurnoversFlowBean turnoversFlowBean = flowBeans.get(selectedIndex);
        String flowDate = turnoversFlowBean.getDate();
        String flowValue = turnoversFlowBean.getNumber() + "";
        if (!smoothCurve) {
            flowValue = "" + "¥" + flowValue;
        }
        int dialogLeft = points[selectedIndex].x - dialogWidth / 2;
        int dialogRight = points[selectedIndex].x + dialogWidth / 2;
        if (dialogLeft < contentLeft) {
            dialogLeft = points[selectedIndex].x;
            dialogRight = points[selectedIndex].x + dialogWidth;
        }
        if (dialogRight > getWidth()) {
            dialogRight = points[selectedIndex].x;
            dialogLeft = points[selectedIndex].x - dialogWidth;
        }
        // 绘制带圆角的浮窗
        RectF dialogRectF = new RectF(dialogLeft, 0, dialogRight, dialogHeight);
        // padding doubles as the corner radius.
        canvas.drawRoundRect(dialogRectF, padding, padding, dialogPaint);
        //绘制浮窗文字
        dialogTextPaint.setTextSize(textSize); // 日期小一些
        canvas.drawText(flowDate, dialogLeft + padding, padding + dialogDateBounds.height(), dialogTextPaint);
        dialogTextPaint.setTextSize(textSize * 1.2f); // 金额大一些
        // The value's baseline sits padding above the box's bottom; the date's baseline is padding
        // plus the date height from the top.
        canvas.drawText(flowValue, dialogLeft + padding, dialogHeight - padding, dialogTextPaint);
    }
}
