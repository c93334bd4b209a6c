/*
 * EditText with a clear icon in the right compound drawable slot. The icon shows only while the
 * field has focus and holds text, and releasing a touch over that slot empties the field. The view
 * registers itself as its own focus listener and text watcher, so calling setOnFocusChangeListener
 * from outside replaces the focus half of this behaviour.
 */
package com.beldario.app.widget.myview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.beldario.app.R;

public class ClearEditText extends AppCompatEditText implements
        View.OnFocusChangeListener,
        TextWatcher {

    public Drawable clearIcon;
    public boolean focused;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon();
    }

    /**
     * The right drawable from XML is used if one exists, otherwise icon_delete. setBounds is
     * required because setCompoundDrawables draws with the drawable's current bounds.
     */
    public final void initClearIcon() {
        clearIcon = getCompoundDrawables()[2];
        if (null == clearIcon) clearIcon = getResources().getDrawable(R.mipmap.icon_delete);
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    // onFocusChangeListener

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;
        if (hasFocus) setClearIconVisible(getText().length() > 0);
        else setClearIconVisible(false);
    }

    // TextWatcher

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused) setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    //onTouchEvent

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawable = getCompoundDrawables()[2];
            if (null != drawable) {
                // The hit zone is the right compound column, from where the total right padding
                // begins to where the plain right padding begins. It is checked only while the
                // icon is shown, and the event still reaches super.
                boolean touch = event.getX() > getWidth() - getTotalPaddingRight()
                        && event.getX() < getWidth() - getPaddingRight();
                if (touch) setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // The other three compound drawables are passed back unchanged, so only the right slot
        // changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

}
