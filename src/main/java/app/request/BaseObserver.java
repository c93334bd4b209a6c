/*
 * Base Rx observer for API calls that return a BaseResponse envelope. On subscribe it checks
 * connectivity and shows a loading indicator on the attached BaseView. A code of "OK" routes the
 * data to the subclass's onSuccess; every other outcome goes to onFailure, except two specific
 * messages. One of those ends the session through App.quit and the other shows a tip dialog. It
 * also acts as a Disposable by delegating to the handle captured in onSubscribe, and the two flags
 * choose whether progress UI appears and whether failures show as an error view or a toast.
 */
package app.request;

import androidx.annotation.CallSuper;

import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.bean.base.BaseResponse;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import app.util.StringUtils;
import app.util.LogUtils;
import app.util.NetworkUtils;

import app.mvp.BaseView;

/**
 * 统一处理网络请求结果.
 *
 * @param <T> 响应实体数据泛型类型
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>>, Disposable {

    //是否显示加载进度框
    public boolean showLoading = true;
    //是否显示错误对话框
    public boolean showErrorDialog = true;
    /**
     * Null until onSubscribe runs, so isDisposed reports false and dispose does nothing before
     * then.
     */
    public Disposable disposable;
    public BaseView view;

    public abstract void onSuccess(T t);

    public BaseObserver(BaseView baseView) {
        this.view = baseView;
    }

    public BaseObserver(BaseView baseView, boolean showLoading) {
        this.view = baseView;
        this.showLoading = showLoading;
    }

    public BaseObserver(BaseView baseView, boolean showLoading, boolean showErrorDialog) {
        this.view = baseView;
        this.showLoading = showLoading;
        this.showErrorDialog = showErrorDialog;
    }


    @Override
    public boolean isDisposed() {
        return disposable != null && disposable.isDisposed();
    }

    @Override
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        // view must be non-null, because it is dereferenced here first. When offline, the observer
        // reports a failure and disposes the upstream, cancelling the request.
        boolean networkConnected = NetworkUtils.isNetworkConnected(view.getContext());
        if (networkConnected) {
            startLoading();
        } else {
            onFailure("网络连接异常");
            if (!d.isDisposed()) {
                d.dispose();
            }
        }
    }

    @Override
    public void onNext(BaseResponse<T> tBaseResponse) {
        String code = tBaseResponse.getCode();
        // The comparison is exact and case-sensitive; a null or blank code counts as a failure.
        if (!StringUtils.isBlank(code) && code.equals("OK")) {
            if (showErrorDialog) {
                // Clears a previously shown error before delivering data. Loading is not hidden
                // here; onComplete hides it.
                view.hideError();
            }
            onSuccess(tBaseResponse.getData());
        } else {
            String message = tBaseResponse.getMessage();
            // A non-OK response with a blank message falls back to a generic failure text.
            if (!StringUtils.isBlank(message)) {
                if (message.equals("未找到司机信息")) {
                    // These two branches hide loading themselves because they never reach
                    // onFailure.
                    setLoading(false);
                    ToastUtils.show("未找到司机信息，请重新登录！");
                    // Ends the session through App.quit; no error view or toast is shown for this
                    // case.
                    App.getInstance().quit(view.getContext(), true);
                } else if (message.equals("未做核酸检查")) {
                    setLoading(false);
                    view.showTipDialog(view.getContext().getString(R.string.home_do_heji));
                } else {
                    onFailure(message);
                }
            } else {
                onFailure("请求失败");
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.logError("==RxObserver==onError==" + e.getMessage());
        // Converts the throwable into display text, then takes the common failure path.
        final String errorMsg = ErrorMessageHelper.getErrorMessage(e);
        onFailure(errorMsg);
    }

    @Override
    public void onComplete() {
        LogUtils.logError("==RxObserver==onComplete==");
        // Passes true to hideLoading, while the failure paths pass false, so BaseView can tell a
        // normal finish from a failure.
        setLoading(true);
    }


    /**
     * Declared final so subclasses cannot change it; it acts only when showLoading is set.
     */
    public final void startLoading() {
        if (showLoading) {
            view.showLoading();
        }
    }

    public final void setLoading(boolean cancel) {
        if (showLoading) {
            view.hideLoading(cancel);
        }
    }

    /**
     * Overrides must call super, or the loading indicator stays up and no error is shown.
     */
    @CallSuper
    public void onFailure(String errMsg) {
        setLoading(false);
        if (showErrorDialog) {
            view.showError(errMsg);
        } else {
            view.showToast(errMsg);
        }
    }


}
