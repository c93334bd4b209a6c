/*
 * Fragment counterpart of the base activity: it binds a presenter to the fragment lifecycle and
 * supplies toasts, a tip dialog and a loading dialog. Both the presenter and the loading dialog
 * are rebuilt each time the view is created, and the dialog is released in onDestroyView, so these
 * helpers follow the view's lifetime rather than the fragment's.
 */
package com.beldario.app.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public abstract class BaseFragment<P extends BaseRxPresenter> extends SimpleFragment implements BaseView {

    public P presenter;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // onViewCreated can run again on the same fragment instance when its view is recreated, so
        // the previous presenter is unregistered and its disposables cleared before a new one
        // replaces it; otherwise two presenters would observe the same lifecycle.
        if (presenter != null) {
            getLifecycle().removeObserver(presenter);
            presenter.clearDisposables();
        }
        presenter = createPresenter();
        // The observed lifecycle is the fragment's own, not the view lifecycle.
        if (presenter != null) {
            presenter.setLifecycleOwner(this);
            getLifecycle().addObserver(presenter);
        }
        loadingDialog = new LoadingDialog(getContext());
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showToast(String message) {
        // Returns early when the fragment has no context, so results arriving after it is detached
        // show nothing.
        if (getContext() == null) return;
        if (!StringUtils.isBlank(message)) ToastUtils.show(message);
    }

    public void showToast(@StringRes int message) {
        if (getContext() == null) return;
        ToastUtils.show(message);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void showTipDialog(String message) {
        // Only the health check-in and re-login phrases get custom labels here; any other message,
        // including the ban and patch phrases the activity version handles, keeps the dialog
        // defaults, and cancelling never does anything.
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
        }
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
            }
        });
        showDialog(commonDialog);
    }

    public LoadingDialog loadingDialog;

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                LogUtils.logErrorWithTag(getLogTag(), "BaseFragment####showLoading####");
                loadingDialog.show();
            }
        }
    }

    @Override
    public void hideLoading(boolean success) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                LogUtils.logErrorWithTag(getLogTag(), "BaseFragment####hideLoading####");
                if (success) loadingDialog.dismissSuccess(null);
                else loadingDialog.dismissFailure(null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        hideLoading(false);
        // A fresh dialog is made in the next onViewCreated; until then show and hide calls are
        // skipped by their null checks.
        loadingDialog = null;
        super.onDestroyView();
    }
}
