/*
 * Draws a vertical column of letters centred in the view, highlights the selected one with a
 * filled circle, and maps touches to a row index. onDraw sets itemHeight from the font metrics,
 * and dispatchTouchEvent relies on that value and on letters, so letters must be assigned and the
 * view drawn once before touches are mapped. A change of row notifies the listener and shows the
 * optional hint view; lifting the finger only hides the hint.
 */
package com.beldario.app.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import util.DensityUtils;

public class LetterListview extends View {

    public interface LetterChangeListener {
        void onLetterChanged(String code);
    }

    public String[] letters;
    public TextView hintView;// 选中时显示当前字母
    public LetterChangeListener listener;

    public float itemHeight;// 行高
    public Paint paint;

    public int selectedIndex = -1;// 当前选中行

    public LetterListview(Context context) {
        this(context, null);
    }

    public LetterListview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
    }

    public void updateLetters(String[] assortment) {
        this.letters = assortment;
        invalidate();
    }

    /**
     * Unlike updateLetters, this does not invalidate, so the new letters appear on the next draw.
     */
    public void setCharStr(String[] assortment) {
        this.letters = assortment;
    }

    /**
     * Selects the first equal entry and redraws; with no match the selection stays as it was, and
     * the listener is not called.
     */
    public void setSelected(String selectedItem) {
        int len = letters.length;
        for (int i = 0; i < len; i++) {
            if (letters[i].equals(selectedItem)) {
                selectedIndex = i;
                invalidate();
                break;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(DensityUtils.dp2px(getContext(), 14));
        canvas.translate(width / 2, height / 2);// 画布坐标系移动至View中心

        Paint.FontMetrics fm = paint.getFontMetrics();
        float top = Math.abs(fm.top);
        float ascent = Math.abs(fm.ascent);
        float descent = fm.descent;
        float bottom = fm.bottom;

        int len = letters.length;
        itemHeight = top + bottom;// 计算行高
        float totalHeight = itemHeight * len;// 总高度
        // Middle row index: 1 for three letters, 1.5 for four, in which case no row takes the
        // middle branch.
        float startY = (len - 1) / 2.0f;// 中间行的索引

        for (int i = 0; i < len; i++) {
            float textWidth = paint.measureText(letters[i]);// 获得当前字母的宽度
            float textY;// 当前字母的绘制y坐标

            if (i < startY) {// 上半部分
                // Rows above the middle put the baseline the absolute top below their top edge,
                // rows below put it bottom above their bottom edge. Example: three rows of height
                // 20 with top 16 and bottom 4 give total 60, so row 0 has baseline -14 and row 2
                // has 26.
                textY = -(totalHeight / 2 - itemHeight * i - top);
            } else if (i > startY) {
                textY = totalHeight / 2 - itemHeight * (len - i - 1) - bottom;
            } else {
                textY = (ascent - descent) / 2;
            }

            if (i == selectedIndex) {
                paint.setColor(0xFF3333FF);
                canvas.drawCircle(0, textY - textWidth / 2, itemHeight / 2, paint);
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }

            canvas.drawText(letters[i], -textWidth / 2, textY, paint);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int oldSelected = selectedIndex;
        final float y = event.getY();
        // Offsets y by the empty space above the centred block, then divides by row height.
        // Example: height 600 with 26 rows of 20 leaves 40 above, so y 85 gives 2.
        final int pos = (int) ((y - (getHeight() - itemHeight * letters.length) / 2) / itemHeight);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (hintView != null)
                hintView.setVisibility(View.INVISIBLE);
        } else {
            // Only a change to a valid row fires the listener, so dragging within one row reports
            // it once.
            if (oldSelected != pos && pos >= 0 && pos < letters.length) {
                if (listener != null)
                    listener.onLetterChanged(letters[pos]);

                if (hintView != null) {
                    hintView.setText(letters[pos]);
                    hintView.setVisibility(View.VISIBLE);
                }

                selectedIndex = pos;
                invalidate();
            }
        }
        // Consuming every event keeps the whole gesture here, including the ACTION_UP that hides
        // the hint.
        return true;
    }

    /**
     * 设置悬浮窗
     */
    public void setDialogText(TextView dialogText) {
        this.hintView = dialogText;
    }

    public void setOnLetterChangeListener(LetterChangeListener listener) {
        this.listener = listener;
    }

}
