/*
 * Vertical letter index bar: onDraw lays the letters out as a block centered in the view, and
 * touches are mapped back to a letter by their height. When a touch lands on a different in-range
 * letter, the listener is told, dialogText shows that letter, and it is highlighted. Lifting the
 * finger hides dialogText but keeps the highlight.
 */
package com.beldario.app.widget.myview;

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

	public interface OnLetterChangeListener {
		void onLetterChanged(String letter);
	}

	// 右侧字母列表
	public String[] letters;
	// 选中的索引
	public int      selectedIndex  = -1;
	public float    itemHeight;
	public Paint    paint          = new Paint();
	public TextView dialogText;
	public OnLetterChangeListener listener;

	public LetterListview(Context context) {
		this(context, null);
	}

	public LetterListview(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LetterListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDialogText(TextView tv) {
		dialogText = tv;
	}

	public void updateLetters(String[] data) {
		this.letters = data;
		invalidate();
	}

	/**
	 * Unlike updateLetters, this does not invalidate, so the new letters appear only on the next
	 * redraw.
	 */
	public void setCharStr(String[] data) {
		letters = data;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int currenttIndex = selectedIndex;
		// offset is the empty space above the centered block, and itemHeight comes from the last
		// onDraw. For example, height 600, 26 letters and itemHeight 20 give offset 40, so y 95
		// maps to (95 - 40) / 20 = 2.75, truncated to 2.
		float offset = (getHeight() - letters.length * itemHeight) / 2;
		final float y = event.getY();
		int tempIndex = (int)((y - offset ) / itemHeight);
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				if (dialogText != null) dialogText.setVisibility(View.INVISIBLE);
				break;
			default:
				if (currenttIndex != tempIndex) {
					if (tempIndex >= 0 && tempIndex < letters.length) {
						if (listener != null) {
							listener.onLetterChanged(letters[tempIndex]);
						}
						if (dialogText != null) {
							dialogText.setText(letters[tempIndex]);
							dialogText.setVisibility(View.VISIBLE);
						}
						selectedIndex = tempIndex;
						invalidate();
					}
				}
				break;
		}
		// Returning true consumes every event, so the bar receives the whole gesture.
		return true;
	}


	// 更新选中的索引
	public void setSelected(String letter) {
		// Selects the first equal letter without notifying the listener; an unknown letter leaves
		// the selection unchanged.
		for (int i = 0; i < letters.length; i++) {
			if (letters[i].equals(letter)) {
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
		int height = getHeight(); // 获取对应高度
		// 设置画笔
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.DEFAULT);
		paint.setTextSize(DensityUtils.spToPx(getContext(), 14));
		// 移动画布到中心
		canvas.translate(width / 2, height / 2);
		// 计算每一个字母对应的高度
		float start;

		Paint.FontMetrics metrics = paint.getFontMetrics();
		float top = Math.abs(metrics.top);
		float ascent = Math.abs(metrics.ascent);
		float descent = metrics.descent;
		float bottom = metrics.bottom;
		// Each row is |top| + bottom tall. Upper rows take baselines down from the block's top
		// edge and lower rows up from its bottom edge, and an odd count's middle row is centered
		// on the origin. For example, with 5 letters half is 2.0, so rows 0 and 1 are upper, row 2
		// is the middle and rows 3 and 4 are lower.
		itemHeight = top + bottom;
		int size = letters.length;
		float halfSizeHeight = size * itemHeight;
		float half = (size - 1) / 2f;
		for (int i = 0; i < size; i++) {
			float x  = paint.measureText(letters[i]);
			if (i < half) {
				// 上半部分
				start =- (halfSizeHeight /2 - itemHeight * i - top);
			} else if (i > half) {
				// 下半部分
				start = halfSizeHeight / 2 - itemHeight * (size - i - 1) - bottom;
			} else {
				// 正中间
				start = (ascent - descent) / 2f;
			}
			// The selected letter gets a filled circle of radius itemHeight / 2 and white text;
			// the color is set again for every letter.
			if (i == selectedIndex) {
				paint.setColor(0xff3333ff);
				canvas.drawCircle(0, start - x / 2, itemHeight / 2, paint);
				paint.setColor(Color.WHITE);
			} else {
				paint.setColor(Color.BLACK);
			}
			canvas.drawText(letters[i], -x / 2, start, paint);
		}
	}


	public void setOnLetterChangeListener(OnLetterChangeListener listener) {
		this.listener = listener;
	}
}
