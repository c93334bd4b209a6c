/*
 * Turns horizontal drags of an inflated swipe layout into an "open" action. The drag container
 * reports each drag position, which fades and scales the drag icon, and reports each release past
 * its threshold (or a tap while sliding is off). On release this view either calls OpenListener at
 * once or first runs a three-second on-screen countdown. Swipe and countdown settings come from
 * AppSettings in initView. While attached to a LifecycleOwner context, a host pause cancels the
 * countdown and slides the child back. setOnReleasedListener must be called before any release or
 * tap reaches openListener.
 */
package com.beldario.app.widget.slideview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.beldario.app.R;

import app.util.LogUtils;
import app.util.AppSettings;

/**
 * 向右滑动的组件
 * 由child（或topView）和bottomView构成
 * <p>
 * 1. 边界处理使用的是ViewDragHelper在SlideRightViewDragHelper中实现
 * 2. 布局在R.layout.layout_swipe_right_view
 */
public class RightSlideView extends RelativeLayout {
    //滑动布局
    public SlideRightViewDragHelper dragHelper;
    //滑动中画面
    public ImageView dragIcon;
    //滑动箭头动画
    public LottieAnimationView arrowAnimation;
    //释放提示文字
    public TextView tipText;
    //底部布局
    public RelativeLayout bottomView;
    //顶部布局
    public RelativeLayout topView;
    //倒计时文字
    public TextView countDownText;

    /**
     * Set only through setOnReleasedListener; the countdown's onFinish and the release handler
     * both read it when they fire, so replacing it later still takes effect.
     */
    public OpenListener openListener;
    //false的话，就不能滑动
    public boolean slideEnabled = false;
    //false的话，就不能点击
    public boolean clickEnabled = true;
    //是否倒计时结束后再打开
    public boolean needTimeCountDown = false;

    /**
     * Mirrors the last value passed to setEnabledAll; the drag container's own enabled flag starts
     * as true and changes only through setEnabledAll.
     */
    public boolean enabledAll = false;

    /**
     * Held in a field so the same observer instance is added in onAttachedToWindow and removed in
     * onDetachedFromWindow.
     */
    private final LifecycleEventObserver lifecycleObserver =
            (o, event) -> onLifecycleEvent(o, event);

    //倒计时
    public CountDownTimer countDownTimer = new CountDownTimer(3000L, 1000L) {

        // Opens first, then clears the number shown by the last tick.
        @Override
        public void onFinish() {
            if (openListener != null) {
                openListener.open();
            }
            countDownText.setText("");
        }

        // Shows whole seconds rounded up: with 3000 ms total and 1000 ms ticks, 2999 ms gives 2+1
        // = "3", 1999 gives "2", 999 gives "1".
        @Override
        public void onTick(long millisUntilFinished) {
            //倒计时显示
            countDownText.setText("" + (millisUntilFinished / 1000 + 1));
        }
    };

    //创建
    public RightSlideView(Context context) {
        super(context);
        // Every constructor inflates and binds the children, so the child view fields are set
        // before any setter can be used.
        initView();
    }

    public RightSlideView(Context context, AttributeSet arr) {
        super(context, arr);
        initView();
    }

    public RightSlideView(Context context, AttributeSet arr, int defStyleAttr) {
        super(context, arr, defStyleAttr);
        initView();
    }

    private void onLifecycleEvent(
            @NonNull LifecycleOwner lifecycleOwner,
            @NonNull Lifecycle.Event event) {

        // Pausing the host cancels a running countdown and returns a released child, so the view
        // is not left open or counting on return.
        if (event == Lifecycle.Event.ON_PAUSE) {
            resetSlide();
        }
    }

    //初始化布局
    public final void initView() {
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_swipe_right_view, this, true);
        //获取配置信息 是否可滑动
        slideEnabled = AppSettings.isSwipeEnabled();
        needTimeCountDown = AppSettings.isAllowTimeOut();
        bottomView = findViewById(R.id.page_flip_bottom_view);
        dragIcon = findViewById(R.id.flip_close_drag_icon);
        countDownText = findViewById(R.id.lobby_flip_down_time);
        arrowAnimation = findViewById(R.id.lobby_arrow_animation);
        tipText = findViewById(R.id.page_flip_release_text);
        dragHelper = findViewById(R.id.swipe_right_view_layout);
        topView = findViewById(R.id.page_flip_top_view);

        dragHelper.setSlideEnabled(slideEnabled);
        arrowAnimation.setVisibility(slideEnabled ? VISIBLE : GONE);
        // Hidden until a drag reaches more than 20% of the fade range (see updateDragIcon).
        dragIcon.setVisibility(INVISIBLE);

        //拖拽进度缩放效果
        dragHelper.setOnScroolListener((int left, int dx) -> updateDragIcon(left));

        // Also sets the container's click flag to the opposite of slideEnabled, which selects tap
        // mode or drag mode.
        setSlideEnabled(slideEnabled);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens only when the context itself is a LifecycleOwner; otherwise nothing
        // resets the view on pause.
        if (getContext() instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) getContext();
            owner.getLifecycle().addObserver(lifecycleObserver);
        }
    }

    public boolean isEnabledAll() {
        return enabledAll;
    }

    public boolean isSlideEnabled() {
        return slideEnabled;
    }

    /**
     * 取消倒计时并将滑块复位
     */
    public void resetSlide() {
        // Cancelling here stops a pending countdown, so a reset within the three seconds prevents
        // the open call. resetSettle then animates back only if the container marked a release
        // past its threshold.
        if (countDownTimer!=null) {
            countDownTimer.cancel();
            countDownText.setText("");
        }
        //处理复原
        dragHelper.resetSettle();
    }

    public void reset() {
        resetSlide();
    }

    /**
     * 拖动图标缩放
     * 边界处理在SlideRightViewDragHelper的onViewReleased()实现的
     */
    public final void updateDragIcon(int dragOffset) {
        if (dragIcon != null) {//向右拉的距离/(宽度*0.4)
            // Maps drag offset to 0..1 over 40% of this view's width, or of the display width
            // before layout. Example: width 1000 gives a divisor of 400, so offset 100 gives 0.25
            // and offset 600 is capped at 1.0.
            float scale = Math.min(1.0f, (float) dragOffset / ((getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels) * 0.4f));
            //透明度0-1
            dragIcon.setAlpha(Math.max(0.0f, scale));
            //缩放0.1-1.1
            dragIcon.setScaleX(0.1f + scale * 1);
            // Scale runs from 0.1 at offset 0 up to 1.1 at 40% of the width; alpha above is
            // clamped so it never goes below 0.
            dragIcon.setScaleY(0.1f + scale * 1);
            //超过0.2时显示
            if (scale > 0.2f && dragIcon.getVisibility() != VISIBLE) {
                // Visibility is changed only when the 0.2 line is crossed, not on every drag
                // frame.
                dragIcon.setVisibility(VISIBLE);
            }// 不超过0.2时隐藏（INVISIBLE）
            else if (scale <= 0.2f && dragIcon.getVisibility() == VISIBLE) {
                dragIcon.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The countdown is cancelled on detach and the pause observer is removed; both are
        // available again after reattaching.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(lifecycleObserver);
        }
        super.onDetachedFromWindow();
    }

    /**
     * ----------设置各view属性的方法
     */
    public void setBottomColor(@ColorRes int color) {
        bottomView.setBackgroundColor(ResourcesCompat.getColor(getResources(), color, null));
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
        // The container's setClickEnabled also sets its slide flag to the opposite, while this
        // class's slideEnabled field stays unchanged.
        dragHelper.setClickEnabled(clickEnabled);
    }

    public void setEnabledAll(boolean enable) {

        LogUtils.logErrorWithTag("RightSlideView~LogE~~ ", "====setEnabledAll====enable=" + enable);
        dragHelper.setEnabledAll(enable);
        // The arrow follows the enabled state only when swiping is turned on in settings;
        // otherwise it keeps its current visibility.
        if (AppSettings.isSwipeEnabled()) {
            arrowAnimation.setVisibility(enable ? VISIBLE : GONE);
        }
        // The top background shows the enabled state: the selected color when enabled and the dark
        // color when disabled.
        setTopBackgroundColor(enable ? R.color.lobby_item_view_selected : R.color.bg_black_dark_color);

        this.enabledAll = enable;
    }

    public void setNeedTimeCountDown(boolean needTimeCountDown) {
        this.needTimeCountDown = needTimeCountDown;
    }

    //滑动到一定距离之后，释放事件的绑定
    public void setOnReleasedListener(OpenListener listener) {
        openListener = listener;
        // Replaces any earlier release handler. The container calls this both when a drag is
        // released past its threshold and when a tap arrives while sliding is off; the icon is
        // first forced to full size and opacity.
        dragHelper.setOnReleasedListener(() -> {
            if (dragIcon != null) {
                dragIcon.setAlpha(1.0f);
                dragIcon.setScaleY(1.0f);
                dragIcon.setScaleX(1.0f);
            }
            //开始显示倒计时文本
            if (needTimeCountDown) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    // Cancelling before starting restarts the countdown from three seconds if the
                    // view is released again while counting.
                    countDownTimer.start();
                }
            } else {
                //不需要倒计时，直接打开
                if (openListener != null) {
                    openListener.open();
                }
            }
        });
    }

    public void setSlideEnabled(boolean slideEnabled) {
        this.slideEnabled = slideEnabled;
        dragHelper.setSlideEnabled(slideEnabled);
        // Sets the helper's flag first, which also flips its click flag, then shows the arrow only
        // in slide mode.
        arrowAnimation.setVisibility(this.slideEnabled ? VISIBLE : GONE);
    }

    public void setTipText(String str) {
        tipText.setText(str);
    }

    public void setTopBackgroundColor(@ColorRes int color) {
        topView.setBackgroundColor(ResourcesCompat.getColor(getResources(), color, null));
    }

    public void setTopVisibility(int visibility) {
        topView.setVisibility(visibility);
    }

    //打开时触发
    public interface OpenListener {
        void open();
    }
}
