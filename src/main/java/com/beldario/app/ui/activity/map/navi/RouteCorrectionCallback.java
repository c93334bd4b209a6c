/*
 * Dialog callback for turning route correction off: confirming unchecks the switch and re-plans
 * through updateNaviData(false), while cancelling sets the switch back on.
 */
package com.beldario.app.ui.activity.map.navi;

import callback.DialogCallback;

/**
 * 关闭线路纠正确认弹窗回调
 */
public class RouteCorrectionCallback implements DialogCallback {
    private final RouteNaviActivity activity;

    public RouteCorrectionCallback(RouteNaviActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.setRouteCorrectionChecked(false);
        activity.updateNaviData(false);
    }

    @Override
    public void onCancel() {
        activity.setRouteCorrectionChecked(true);
    }
}
