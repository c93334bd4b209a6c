package com.beldario.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose letters have a thin dark outline, so they read on pictures.
 */
public class StrokeTextView extends AppCompatTextView {

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShadowLayer(2 * getResources().getDisplayMetrics().density, 0, 0, Color.argb(160, 0, 0, 0));
    }
}
