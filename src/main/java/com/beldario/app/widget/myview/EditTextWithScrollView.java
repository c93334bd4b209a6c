/*
 * EditText that keeps drag gestures for itself while its text can scroll, so a scrolling parent
 * does not take them.
 */
package com.beldario.app.widget.myview;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextWithScrollView extends androidx.appcompat.widget.AppCompatEditText {
	public EditTextWithScrollView(Context context) {
		super(context);
	}

	public EditTextWithScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 判断是否可以滚动
	 */
	public final boolean isScrollable() {
		int scrollY = getScrollY();
		Layout layout = getLayout();
		// Layout height minus the visible text area. For example, layout 500 and view 300 with 20
		// top and 20 bottom padding give 500 - 260 = 240, and with scrollY 0 the result is true
		// because 0 < 239. When the text fits, the range is zero or negative and the result is
		// false.
		int scrollRange =
				layout.getHeight() -
				(getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom());
		if (scrollRange == 0) {
			return false;
		}
		return scrollY > 0 || scrollY < scrollRange - 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//输入框内容是否可以滚动
		if (event.getAction() == MotionEvent.ACTION_MOVE && isScrollable()) {
			//禁止父控件拦截TouchEvent事件，由输入框自己滚动
			getParent().requestDisallowInterceptTouchEvent(true);
		} else {
			//允许父控件拦截TouchEvent事件
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		return super.onTouchEvent(event);
	}
}
