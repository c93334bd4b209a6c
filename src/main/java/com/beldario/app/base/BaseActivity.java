/*
 * Base activity that pairs a screen with a lifecycle-aware presenter and gives it the view
 * callbacks presenters call: toasts, a keyword-driven tip dialog and a loading dialog.
 * initialize() builds the presenter and the loading dialog before handing over to the parent.
 * showLoading and hideLoading toggle that single dialog, and onDestroy dismisses and drops it so
 * later calls do nothing.
 */
package com.beldario.app.base;

import androidx.annotation.StringRes;

import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.ui.activity.mine.HealthConditionActivity;
import com.beldario.app.widget.dialog.CommonDialog;

import app.util.LogUtils;
import app.util.StringUtils;

import app.mvp.BaseView;

import callback.DialogCallback;

import loading.LoadingDialog;

public abstract class BaseActivity<P extends BaseRxPresenter> extends SimpleActivity implements BaseView {

    /**
     * Set by initialize(); stays null when createPresenter returns null, and each use in this
     * class checks for that.
     */
    public P presenter;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void initialize() {
        // The presenter and loading dialog are created before super.initialize() so anything that
        // call reaches can already use them; registering the presenter as a lifecycle observer
        // lets it follow this activity's lifecycle events.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.setLifecycleOwner(this);
            getLifecycle().addObserver(presenter);
        }
        loadingDialog = new LoadingDialog(this);
        super.initialize();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showToast(String message) {
        // Blank or empty text is dropped silently; the resource-id overload below has no such
        // check.
        if (!StringUtils.isBlank(message)) ToastUtils.show(message);
    }

    public void showToast(@StringRes int message) {
        ToastUtils.show(message);
    }

    public void showTip(String message) {
        showToast(message);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void showTipDialog(String message) {
        // message must not be null, since each branch calls contains on it. Text matching none of
        // the four phrases keeps the dialog's default name, mode and button labels.
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setTitle(getResources().getString(R.string.text_tip));
        commonDialog.setMessage(message);

        if (message.contains("健康打卡")) {
            commonDialog.setWindowName("HealthyDialog");
            commonDialog.setWindowMode(10000);
            commonDialog.setHideButtons(false);
            commonDialog.setTitleCenter(false);
            commonDialog.setNegativeText("暂不填写");
            commonDialog.setPositiveText("立即填写");
        } else if (message.contains("重新登录")) {
            commonDialog.setWindowName("LoginDialog");
            commonDialog.setWindowMode(11000);
            commonDialog.setHideButtons(true);
            commonDialog.setTitleCenter(false);
            commonDialog.setNegativeText("取消");
            commonDialog.setPositiveText("确定");
        } else if (message.contains("封禁状态")) {
            commonDialog.setWindowName("OtherDialog");
            commonDialog.setWindowMode(3);
            commonDialog.setHideButtons(false);
            commonDialog.setTitleCenter(false);
            commonDialog.setNegativeText("暂不修改");
            commonDialog.setPositiveText("继续修改");
        } else if (message.contains("最新补丁")) {
            commonDialog.setWindowName("PatchDialog");
            commonDialog.setWindowMode(10050);
            commonDialog.setHideButtons(true);
            commonDialog.setTitleCenter(false);
            commonDialog.setNegativeText("取消");
            commonDialog.setPositiveText("确定");
        }
        // The callback tests the same phrases again: confirming a health check-in message opens
        // HealthConditionActivity, confirming a re-login message quits through App, and cancelling
        // a ban-status message finishes this activity; every other button press does nothing here.
        commonDialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                if (message.contains("健康打卡")) {
                    jumpTo(HealthConditionActivity.class);
                } else if (message.contains("重新登录")) {
                    App.getInstance().quit(getContext(), true);
                }
            }

            @Override
            public void onCancel() {
                if (message.contains("封禁状态")) {
                    finish();
                }
            }
        });
        showDialog(commonDialog);
    }

    public LoadingDialog loadingDialog;

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            // The isShowing check makes repeated calls harmless while the dialog is already up.
            if (!loadingDialog.isShowing()) {
                LogUtils.logErrorWithTag(getLogTag(), "BaseActivity####showLoading####");
                loadingDialog.show();
            }
        }
    }

    @Override
    public void hideLoading(boolean success) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                LogUtils.logErrorWithTag(getLogTag(), "BaseActivity####hideLoading####");
                // The flag only chooses which dismiss variant runs; nothing happens when the
                // dialog is not showing.
                if (success) loadingDialog.dismissSuccess(null);
                else loadingDialog.dismissFailure(null);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing first keeps a visible dialog from outliving the activity; nulling afterwards
        // turns later showLoading and hideLoading calls into no-ops.
        hideLoading(false);
        loadingDialog = null;
        super.onDestroy();
    }
}
