/*
 * Lays out a text label with one icon, on either its left or its right, configured from XML
 * attributes and reported through OnMarkTextClickListener. The constructor reads every attribute
 * into fields, recycles the TypedArray and only then calls initView, which inflates the layout and
 * applies those fields, so they must be set before inflation. Touches reach the label and icons
 * only once a listener is set: without one, onInterceptTouchEvent takes the gesture and
 * onTouchEvent declines it. Clicks are throttled; both icons report onImageClick and the label
 * reports onTextClick.
 */
package com.beldario.app.widget.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.beldario.app.R;

import app.util.ClickThrottle;
import util.DensityUtils;
import app.util.StringUtils;

public class MarkTextView extends LinearLayout implements View.OnClickListener {

    public OnMarkTextClickListener listener;
    public Context context;

    public boolean showRightIcon;
    public int iconRes;
    public int iconWidth;
    public int iconHeight;
    public int iconMargin;

    public int textStyle;
    public int gravity;

    public String text;
    public int textColor;
    public int textSize;

    public TextView textView;
    public ImageView rightIcon;
    public ImageView leftIcon;

    public MarkTextView(Context context) {
        this(context, null);
    }

    public MarkTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarkTextView);

        // The numeric indices are positions within the MarkTextView styleable array, so they must
        // stay in step with its attribute order.
        showRightIcon = typedArray.getBoolean(4, false);

        // The default resource id is nonzero, so initView applies an icon image unless the
        // attribute resolves to 0.
        iconRes = typedArray.getResourceId(0, 2131230916);
        iconWidth = typedArray.getDimensionPixelSize(3, DensityUtils.dp2px(context, 16.0f));
        iconHeight = typedArray.getDimensionPixelSize(1, DensityUtils.dp2px(context, 16.0f));
        iconMargin = typedArray.getDimensionPixelSize(2, DensityUtils.dp2px(context, 4.0f));

        textStyle = typedArray.getInt(6, 0);
        gravity = typedArray.getInt(5, 0);
        textColor = typedArray.getColor(7, Color.WHITE);
        // Held in pixels; initView passes it with COMPLEX_UNIT_PX so the size is not scaled a
        // second time.
        textSize = typedArray.getDimensionPixelSize(9, DensityUtils.dp2px(context, 14.0f));
        text = typedArray.getString(8);

        typedArray.recycle();

        initView();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_mark_text_view_00aa, this, true);

        LinearLayout containerLayout = findViewById(R.id.containerLayout);

        textView = findViewById(R.id.textView);
        rightIcon = findViewById(R.id.rightIcon);
        leftIcon = findViewById(R.id.leftIcon);

        textView.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        leftIcon.setOnClickListener(this);

        // Values other than 0, 1 and 2 leave the container's gravity as the inflated layout
        // defines it; textStyle below behaves the same way for the typeface.
        switch (gravity) {
            case 0:
                containerLayout.setGravity(Gravity.CENTER_VERTICAL);
                break;
            case 1:
                containerLayout.setGravity(Gravity.TOP);
                break;
            case 2:
                containerLayout.setGravity(Gravity.BOTTOM);
                break;
        }
        switch (textStyle) {
            case 0:
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                break;
        }
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        if (!StringUtils.isEmpty(text)) {
            textView.setText(text);
        }

        // showRightIcon picks exactly one icon: true shows the right one and hides the left, false
        // does the reverse.
        rightIcon.setVisibility(showRightIcon ? VISIBLE : GONE);
        leftIcon.setVisibility(showRightIcon ? GONE : VISIBLE);
        if (iconRes != 0) {
            // Width, height and margin are pixel sizes; the margin goes on the right of the right
            // icon and on the left of the left icon.
            LinearLayout.LayoutParams params = new LayoutParams(iconWidth, iconHeight);
            if (showRightIcon) {
                params.rightMargin = iconMargin;
                rightIcon.setLayoutParams(params);
                rightIcon.setImageResource(iconRes);
            } else {
                params.leftMargin = iconMargin;
                leftIcon.setLayoutParams(params);
                leftIcon.setImageResource(iconRes);
            }
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while no listener is set takes the gesture away from the label and icons,
        // so their click listeners do not run; onTouchEvent then returns false, leaving the event
        // to the parent.
        return listener == null ? true : false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void setOnMarkTextClickListener(OnMarkTextClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // When isFastClick reports true the tap is dropped before any listener is looked up.
        if (ClickThrottle.isFastClick()) return;
        switch (v.getId()) {
            case R.id.rightIcon:
                if (listener != null)
                    listener.onImageClick();
                break;
            case R.id.leftIcon:
                if (listener != null)
                    listener.onImageClick();
                break;
            case R.id.textView:
                if (listener != null)
                    listener.onTextClick();
                break;
        }
    }

    public void setTextContent(String content) {
        // Empty or null content is ignored, so this cannot clear the label; the previous text
        // stays.
        if (!StringUtils.isEmpty(content)) {
            textView.setText(content);
        }
    }

    /**
     * Shows resId on the visible icon.
     */
    public void setIvResId(int resId) {
        iconRes = resId;
        (showRightIcon ? rightIcon : leftIcon).setImageResource(resId);
    }

    public interface OnMarkTextClickListener {

        void onImageClick();

        void onTextClick();

    }

}
