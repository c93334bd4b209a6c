/*
 * Click listener that passes a click on to onNoRepeatClick only when ClickThrottle does not report
 * it as a fast repeat.
 */
package app.listener;

import android.view.View;

import app.util.ClickThrottle;

public abstract class NoRepeatClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isFastClick()) {
            onNoRepeatClick(v);
        }
    }

    public abstract void onNoRepeatClick(View v);
}
