/*
 * TextView that, when it has a left compound drawable, shifts its drawing so the drawable, its
 * padding and the measured text are centered together across the view's width.
 */
package com.beldario.app.widget.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CenterTextView extends AppCompatTextView {

    public CenterTextView(@NonNull Context context) {
        this(context,null);
    }

    public CenterTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CenterTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawable = drawables[0];
            // The shift is half the width left over after the text, drawable and drawable padding.
            // For example, width 200, text 80, drawable 24 and padding 8 give (200 - 112) / 2 =
            // 44. With no left drawable the canvas is left unshifted.
            if (drawable != null) {
                //计算文本的宽度
                float textWidth = getPaint().measureText(getText().toString());
                //获取间距
                int drawablePadding = getCompoundDrawablePadding();
                //获取图片的宽度
                int drawableWidth = drawable.getIntrinsicWidth();
                //计算左偏移
                float left = (getWidth() - (textWidth + drawableWidth + drawablePadding)) / 2;
                //画布位移
                canvas.translate(left, 0);
            }
        }
        super.onDraw(canvas);
    }
}
