/*
 * Lets an edit field scroll its own text inside a scrolling parent by asking the parent not to
 * intercept move events while the text can scroll, and releasing that request on every other
 * action.
 */
package com.beldario.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextWithScrollView extends AppCompatEditText {
    public EditTextWithScrollView(Context context) {
        super(context);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE && canScroll()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);
    }

    public final boolean canScroll() {
        int scrollY = this.getScrollY();
        int innerH = this.getLayout().getHeight();
        int outerH = this.getHeight() - this.getCompoundPaddingTop() - this.getCompoundPaddingBottom();
        if (innerH - outerH == 0) {
            return false;
        }
        // innerH is the full text height and outerH the visible text area. Example: innerH 500,
        // outerH 200, scrollY 0 gives 0 < 299, so true; innerH 100 with outerH 200 gives 0 < -101,
        // so false.
        if (scrollY > 0 || scrollY < (innerH - outerH - 1)) {
            return true;
        }
        return false;
    }
}
