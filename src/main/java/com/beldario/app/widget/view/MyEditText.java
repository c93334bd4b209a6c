package com.beldario.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.util.ClickThrottle;

/** 光标始终保持在末尾的输入框 */
public class MyEditText extends AppCompatEditText {

  /**
   * Every selection, including a dragged range, collapses back to the end of the text, so the
   * caret can never sit in the middle.
   */
  public MyEditText(Context context) {
    super(context);
  }

  public MyEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  // 重写光标位置,保证光标永远在最后面
  @Override
  public void onSelectionChanged(int selStart, int selEnd) {
    super.onSelectionChanged(selStart, selEnd);
    setSelection(getText().length());
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // A down event is swallowed whenever ClickThrottle.isFastClick() returns true, so that tap never
    // reaches the editor; the later events of the same gesture still go to super.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (ClickThrottle.isFastClick()) {
        return true;
      }
    }
    return super.onTouchEvent(event);
  }
}
