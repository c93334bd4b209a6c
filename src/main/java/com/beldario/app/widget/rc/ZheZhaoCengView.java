/*
 * A FrameLayout that wraps whatever background it has at construction in a MaskDrawable. After
 * every layout it gives that drawable a circle path centred in the view and requests a redraw.
 */
package com.beldario.app.widget.rc;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldario.app.R;

import drawable.MaskDrawable;

public class ZheZhaoCengView extends FrameLayout {
    
    public MaskDrawable mask;
    
    public ZheZhaoCengView(@NonNull Context context) {
        this(context, null);
    }

    public ZheZhaoCengView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZheZhaoCengView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mask = new MaskDrawable(getBackground());
        setBackground(mask);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The path depends on the current size and padding, so it is rebuilt on every layout pass.
        updateMask();
    }

    public final void updateMask() {
        Path p = new Path();
        
        // 获取边框宽度（将dp转换为px）
        int strokeWidth = getResources().getDimensionPixelSize(R.dimen.qr_scan_stroke_width);
        
        // 计算考虑边框宽度后的半径
        int layoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: width 300, padding 20 on each side, stroke 4 px gives layoutWidth 260 and
        // radius 130 - 8 = 122. The centre below uses the full width and height, ignoring padding.
        int radius = (layoutWidth / 2) - strokeWidth * 2 ;
        
        // 添加圆形路径
        p.addCircle(getWidth() / 2, getHeight() / 2, radius, Path.Direction.CW);
        
        mask.setPath(p);
        postInvalidate();
    }
    
}
