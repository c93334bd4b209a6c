/*
 * Draws rings that grow outward and fade, around a circular mask. The constructor reads colour,
 * ring count and stroke width and sizes radii by the ring count. Each layout calls updateRings,
 * which treats the view as a square of its width, computes the radii and centre, seeds the ring
 * radii, and sets the mask path to the inner circle. onDraw paints the rings, enlarges each
 * radius, wraps any ring past the outer edge back inward, and schedules its own next draw after
 * refreshDelay ms, so the loop keeps itself going.
 */
package com.beldario.app.widget.rc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldario.app.R;

import drawable.MaskDrawable;

import app.util.LogUtils;

public class ZheZhaoCengView2 extends FrameLayout {
    
    public int refreshDelay = 300;
    public int ringColor;
    public int ringCount;
    public int strokeWidth;
    public float outerRadius;  // 最外层圆半径
    public float innerRadius;  // 最内层圆半径
    public float ringSpacing;  // 圆环间的距离
    
    public Paint paint;
    public float[] radii;
    public MaskDrawable mask;
    
    public int centerX;  // 圆心x坐标
    public int centerY;  // 圆心y坐标
    public int viewWidth;  // 视图宽度
    public int viewHeight; // 视图高度
    
    public ZheZhaoCengView2(@NonNull Context context) {
        this(context, null);
    }

    public ZheZhaoCengView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZheZhaoCengView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        if (attrs != null) {
            // When attrs is null these fields keep their default of 0, so radii is empty and no
            // rings are drawn.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZheZhaoCengView);
            ringColor = typedArray.getColor(R.styleable.ZheZhaoCengView_ringColor, 
                getResources().getColor(R.color.colorPrime));
            // 获取圆环数量，默认为4
            ringCount = typedArray.getInt(R.styleable.ZheZhaoCengView_ringcount, 4);
            // 获取线条宽度，默认为6像素
            strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ZheZhaoCengView_strokeWidth, 6);
            typedArray.recycle();
        }
        
        mask = new MaskDrawable(getBackground());
        setBackground(mask);
        
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.STROKE);
        radii = new float[ringCount];  // 使用自定义的圆环数量
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LogUtils.logErrorWithTag("ZheZhaoCengView","----onLayout----");
        updateRings();
    }

    public final void updateRings() {
        // 更新视图尺寸和圆心位置，宽高都取视图宽度
        viewWidth = getWidth();
        // Height is set to the width, so all geometry assumes a square whose side is the view's
        // width, whatever its real height.
        viewHeight = viewWidth;
        
        // 计算最外层圆的半径（使用边长的一半作为半径）
        int size = Math.min(viewWidth, viewHeight);
        outerRadius = size / 2F;
        
        // 计算最内层圆的半径（考虑padding和线条宽度）
        int paddingWidth = size - getPaddingLeft() - getPaddingRight();
        // Example: width 400, padding 40 on each side, stroke 6. The outer radius is 200 and
        // paddingWidth is 320, so the inner radius is (320 - 6) / 2 = 157 and the spacing is (200
        // - 157) / 4 = 10.75.
        innerRadius = (paddingWidth - strokeWidth) / 2F;
        
        // 计算圆环间的距离
        ringSpacing = (outerRadius - innerRadius) / ringCount;
        
        // 计算中心点坐标
        centerX = viewWidth / 2;
        // The centre's y is measured down from the top padding rather than being half the height.
        // With paddingTop 40 in the example it comes to 157 + 6 + 40 = 203.
        centerY = (int) (innerRadius + strokeWidth + getPaddingTop());
        
        LogUtils.logErrorWithTag("ZheZhaoCengView","----onLayout----"+"outerRadius="+outerRadius +"=innerRadius="+innerRadius +"=distance="+ringSpacing
        +"=centerX="+centerX+"=centerY="+centerY);
        
        // Each ring's stroke is as wide as the gap between rings.
        paint.setStrokeWidth(ringSpacing);
        
        // 初始化每个透明圆的半径
        for (int i = 0; i < ringCount; i++) {
            // 从内层向外层等距分布
            radii[i] = innerRadius + (ringSpacing * (i + 1)) / 2;
            LogUtils.logErrorWithTag("ZheZhaoCengView","----onLayout----"+i+"=degree="+radii[i]);
        }
        
        Path p = new Path();
        p.addCircle(centerX, centerY, innerRadius, Path.Direction.CW);
        mask.setPath(p);
        postInvalidate();

    }
    
    /**
     * Both coordinates stay 0 until the first layout has run.
     */
    public int getCenterX() {
        return centerX;
    }
    
    public int getCenterY() {
        return centerY;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制每个透明圆
        for (int i = 0; i < ringCount; i++) {
            // 根据半径计算透明度变化
            int alpha = (int)(255 - (radii[i] * 255) / outerRadius);
            paint.setAlpha(alpha);
            
            // 绘制圆环
            canvas.drawCircle(centerX, centerY, radii[i], paint);
        }

        // 更新每个透明圆的半径
        for (int i = 0; i < radii.length; i++) {
            // Each frame adds 4 px, so at the default 300 ms delay a ring grows about 13 px per
            // second.
            radii[i] += 4;

            // 当透明圆扩散到边缘时，重置到最内层
            if (radii[i] > outerRadius) {
                // A ring that passes the outer radius restarts at the first ring's starting radius
                // (162.375 in the example).
                radii[i] = innerRadius + ringSpacing / 2;
            }
        }

        // 延迟重绘，保证图形更新
        postInvalidateDelayed(refreshDelay);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
