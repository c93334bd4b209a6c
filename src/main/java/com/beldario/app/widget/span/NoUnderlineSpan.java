/*
 * Keeps text free of underlines by clearing the paint's underline flag when the span is drawn.
 */
package com.beldario.app.widget.span;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import androidx.annotation.NonNull;

/**
 * 去掉下划线
 */
public class NoUnderlineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
