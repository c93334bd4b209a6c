/*
 * Uses each string item directly as its step title with no icons: returning 0 for both icon ids
 * makes the base view draw circles, and cumulative mode marks every step up to the current one as
 * finished.
 */
package com.beldario.app.widget.stepview;

import android.content.Context;
import android.util.AttributeSet;

public class StringStepView extends BaseStepView<String> {

    public StringStepView(Context context) {
        super(context);
    }

    public StringStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getStepTitle(int position) {
        return getItem(position);
    }

    @Override
    public int getIconId(int position) {
        return 0;
    }

    @Override
    public int getFinishedIconId(int position) {
        return 0;
    }

    @Override
    public boolean isExactStepMode() {
        return false;
    }
}
