/*
 * Base screen built on PermissionActivity. onCreate inflates the subclass layout, binds views with
 * ButterKnife, then runs initialize, which applies the status-bar style and calls initListener
 * before initData. Any of the title-bar views may be missing from a layout, so every helper checks
 * for null first. Windows in the shared WindowManager2 are cleared on each pause unless an
 * AgreementListDialog is showing or skipClearWindow is set. They are cleared again on destroy when
 * the activity is finishing. Every resource lookup goes through FontScaleUtils.
 */
package com.beldario.app.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.xtoast.XToast;
import com.hjq.xtoast.draggable.SpringDraggable;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.ui.activity.mine.center.CenterSecurityActivity;
import com.beldario.app.widget.dialog.AgreementListDialog;

import app.util.FontScaleUtils;
import app.util.LogUtils;

import window.WindowManager2;

public abstract class SimpleActivity extends PermissionActivity {
    @Nullable
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @Nullable
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Nullable
    @BindView(R.id.tv_right)
    TextView tvRight;
    @Nullable
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @Nullable
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @Nullable
    @BindView(R.id.btn_right)
    Button btnRight;
    /**
     * Set in onCreate, and compared with Unbinder.EMPTY before unbinding in onDestroy.
     */
    public Unbinder unbinder;
    /**
     * Assigned in onCreate before initialize, so initListener and initData can use getContext. It
     * is null before that point, and jumpTo returns early while it is null.
     */
    public Context activityContext;
    public boolean skipClearWindow = false;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initListener();

    public boolean isImmersionEnabled() {
        return true;
    }

    public Context getContext() {
        return activityContext;
    }

    //解决系统字体大小限制
    @Override
    public Resources getResources() {
        // Every resource lookup in this activity, including layout inflation, goes through
        // applyLimitedFontScale.
        return FontScaleUtils.applyLimitedFontScale(super.getResources());
    }

    //监听系统字体大小变化
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The returned Resources are discarded; the call only runs the font-scale limiting once
        // more before the framework handles the change.
        if (FontScaleUtils.isFontScaleTooLarge(newConfig)) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logError("当前进入页面~~Act~~" + getClass().getSimpleName());
        LogUtils.logErrorWithTag(getLogTag(), "SimpleActivity====onCreate====");
        // The content view must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(getLayoutId());
        LogUtils.logErrorWithTag(getLogTag(), "SimpleActivity====onCreate====taskId=" + getTaskId());
        unbinder = ButterKnife.bind(this);
        activityContext = this;
        // Runs after activityContext is set, so the subclass hooks see a non-null context.
        initialize();
    }

    public void initialize() {
        // Subclasses that return false from isImmersionEnabled keep the default system bars.
        if (isImmersionEnabled()) {
            initImmersionBar();
        }
        initListener();
        initData();
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.purple_400)     //顶部状态栏颜色
                .navigationBarColor(R.color.theme_color_top)    //底部虚拟按键栏颜色
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void onDestroy() {
        LogUtils.logErrorWithTag(getLogTag(), "SimpleActivity====onDestroy====");
        // isFinishing tells a real exit from a recreation such as a rotation, so windows are
        // cleared only when the screen is leaving.
        if (isFinishing()) {
            try {
                WindowManager2.getInstance().clearWindows(false);     // 清除对话框
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Unbinding sets the bound view fields to null and removes their click listeners.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    //返回键时响应
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and finishes the activity directly; other keys keep their default
        // handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        return true;
    }

    @Override
    public void onPause() {
        LogUtils.logErrorWithTag(getLogTag(), "SimpleActivity====onPause====isFinishing=" + isFinishing());
        // The agreement dialog is looked up by its class's simple name so it stays up across a
        // pause; skipClearWindow lets a subclass keep every window.
        if (!isWindowShowing(AgreementListDialog.class.getSimpleName()) && !skipClearWindow) {
            try {
                clearWindow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    @Override
    public String getLogTag() {
        return SimpleActivity.class.getSimpleName();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        if (tvTitle != null) {
            tvTitle.setText(titleId);
        }
    }

    public void setRightTextVisible(boolean visibility) {
        if (tvRight == null) {
            return;
        }
        tvRight.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setRightText(CharSequence rightText) {
        if (tvRight == null) {
            return;
        }
        // Text and icon share the right slot, so showing text hides the icon.
        // setRightIconResource, by contrast, shows the icon without hiding the text.
        setRightIconVisible(false);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(rightText);
    }

    public void setRightButtonEnabled(boolean enabled) {
        if (btnRight == null) {
            return;
        }
        btnRight.setEnabled(enabled);
    }

    public void setRightButtonText(CharSequence rightText) {
        if (btnRight == null) {
            return;
        }
        setRightIconVisible(false);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(rightText);
    }

    public void setRightTextResource(@StringRes int stringId) {
        if (tvRight == null) {
            return;
        }
        setRightIconVisible(false);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(stringId);
    }

    public void setRightIconVisible(boolean visibility) {
        if (ivRight == null) {
            return;
        }
        ivRight.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setRightIconResource(@DrawableRes int resId) {
        if (ivRight == null) {
            return;
        }
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(resId);
    }

    public void setLeftIconVisible(boolean visibility) {
        if (ivLeft != null) {
            ivLeft.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    public void setSkipClearWindow(boolean flag) {
        this.skipClearWindow = flag;
    }

    public void showFloatingView() {
        // The bubble sits at the bottom-end corner, offset by half the screen height (for example
        // 960 px on a 1920 px screen), and can be dragged. Tapping its iv_missing_horse image
        // opens CenterSecurityActivity through jumpTo.
        new XToast<>(this)
                .setContentView(R.layout.include_horse)
                .setGravity(Gravity.END | Gravity.BOTTOM)
                .setYOffset(App.screenHeight / 2)
                .setDraggable(new SpringDraggable())
                .setOnClickListener(R.id.iv_missing_horse, new XToast.OnClickListener<ImageView>() {

                    @Override
                    public void onClick(XToast<?> toast, ImageView view) {
                        LogUtils.logErrorWithTag(getLogTag(), "SimpleActivity==addFloatingView====onClick========");
                        jumpTo(CenterSecurityActivity.class);
                    }
                })
                .show();
    }

    /**
     * The views a hub screen adds over its own layout: the floating entry to the security centre.
     */
    public void initBaseView() {
        showFloatingView();
    }

    public void jumpTo(Class<?> clazz) {
        // Starts nothing before onCreate has set the context, or once the activity is finishing or
        // destroyed.
        if (activityContext == null || isFinishing() || isDestroyed()) {
            return;
        }
        startActivity(new Intent(activityContext, clazz));
    }

    public void jumpToWithExtra(String key, String value, Class<?> clazz) {
        if (activityContext == null || isFinishing() || isDestroyed()) {
            return;
        }
        Intent intent = new Intent(activityContext, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    @OnClick(R.id.iv_left)
    @Optional
    public void onClickIvLeft() {
        // The only built-in click action: the left icon closes the screen.
        finish();
    }

    @OnClick(R.id.iv_right)
    @Optional
    public void onClickIvRight() {

    }

    @OnClick(R.id.tv_left)
    @Optional
    public void onClickTextLeft() {

    }

    @OnClick(R.id.tv_right)
    @Optional
    public void onClickTextRight() {

    }

    @OnClick(R.id.btn_right)
    @Optional
    public void onClickBtnRight() {

    }
}
