/*
 * Binds the step view to StepBean items: the title and both icon ids come from the bean at each
 * zero-based position, and exact-step mode is on, so only the current step is drawn as finished,
 * with its finished icon.
 */
package com.beldario.app.widget.stepview;

import android.content.Context;
import android.util.AttributeSet;

import com.beldario.app.bean.StepBean;

public class CommonStepView extends BaseStepView<StepBean> {

    public CommonStepView(Context context) {
        super(context);
    }

    public CommonStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getStepTitle(int position) {
        return getItem(position).getTitle();
    }

    @Override
    public int getIconId(int position) {
        return getItem(position).getImageId();
    }

    @Override
    public int getFinishedIconId(int position) {
        return getItem(position).getImageFinishedId();
    }

    @Override
    public boolean isExactStepMode() {
        return true;
    }
}
