/*
 * A swipe-to-open control built on the daimajia SwipeLayout: the user drags btnOpen out from the
 * left edge. On open, the DragListener is called at once, or, when countDownEnabled is true, 3.2
 * seconds after a frame animation starts on ivFrames. While swiping is enabled, a looping hint
 * animation moves two dots and a hand sideways. The delay runs through CountDownHandler, which
 * holds the view weakly. onDetachedFromWindow stops both animations and clears pending messages.
 * The constructor runs initView, and the other methods rely on the view fields it fills.
 */
package com.beldario.app.widget.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daimajia.swipe.SwipeLayout;
import com.beldario.app.R;

import app.util.LogUtils;
import app.util.StringUtils;

import java.lang.ref.WeakReference;

public class SwipeDragView extends LinearLayout {

  public static final String TAG = SwipeDragView.class.getSimpleName();

  /**
   * Message code posted by startFrames and matched in handleMessage.
   */
  private static final int DIALOG_MESSAGE = 22222;

  public View viewContent;

  public ImageView ivHint;

  public View btnOpen; // 左滑拖出的部分，作为展开按钮

  public ImageView ivFrames; // 图片帧动画

  public SwipeLayout swipeLayout;

  public ImageView ivPulseLeft; // 左边移动的圆点
  public ImageView ivPulseRight; // 右边移动的圆点
  public ImageView ivSwipeHand; // 手指
  public View closeBackground; // 关闭按钮背景
  public TextView tvClose; // 关闭按钮文字

  /**
   * Read by setSwipeEnable so that repeated enables do not start a second animator set on the same
   * views.
   */
  public boolean isAnimating = false; // 是否正在播放圆点、手势等动画
  public boolean countDownEnabled = true; // 是否在帧动画执行完后再通知回调
  public DragListener listener;
  public Context context;
  /**
   * Pixel size of R.dimen.drag_distance; the hint animations move in multiples of it.
   */
  public int dragDistance; // 动画位移的单位距离
  public AnimatorSet animatorSet; // 控制点和手势动画的容器
  public CountDownHandler handler;
  public AnimationDrawable frameAnimation; // 帧动画

  public SwipeDragView(Context context) {
    this(context, null);
  }

  public SwipeDragView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SwipeDragView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    this.context = context;
    // context must be assigned before initView, which inflates from it and reads the drag
    // dimension.
    initView();
  }

  public final void initView() {
    LogUtils.debug(TAG, "----initView----");
    handler = new CountDownHandler(this);
    // attachToRoot true adds the inflated layout under this LinearLayout, so the findViewById
    // calls below search it.
    LayoutInflater.from(context).inflate(R.layout.layout_widget_swipe_drag, this, true);
    swipeLayout = findViewById(R.id.swipeLayout);
    btnOpen = findViewById(R.id.btnOpen);

    ivHint = findViewById(R.id.ivHint);
    ivFrames = findViewById(R.id.ivFrames);

    viewContent = findViewById(R.id.viewContent);

    ivPulseLeft = findViewById(R.id.ivPulseLeft);
    ivPulseRight = findViewById(R.id.ivPulseRight);

    ivSwipeHand = findViewById(R.id.ivSwipeHand);

    tvClose = findViewById(R.id.tvClose);
    closeBackground = findViewById(R.id.closeBackground);
    // 收缩模式
    swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
    // 可左滑拖出的区域
    swipeLayout.addDrag(SwipeLayout.DragEdge.Left, btnOpen);
    // 右滑禁止
    swipeLayout.setRightSwipeEnabled(false);
    swipeLayout.addSwipeListener(new SwipeCallback());
    dragDistance = context.getResources().getDimensionPixelSize(R.dimen.drag_distance);
    // Enabling here starts the hint animation at construction, because isAnimating is still false.
    setSwipeEnable(true);
  }

  /** 开始圆点移动、手指划动的动画 */
  public final void startHintAnimation() {
    isAnimating = true;
    ivPulseLeft.setVisibility(View.VISIBLE);
    ivPulseRight.setVisibility(View.VISIBLE);
    ivSwipeHand.setVisibility(View.VISIBLE);

    // Example with dragDistance 20px: both dots slide to 60px over 2.4s and repeat forever; the
    // hand goes 0 to 80px once in 3.2s, then loops 20 to 80px every 2.4s.
    ObjectAnimator pulseLeftAnimator = ObjectAnimator.ofFloat(ivPulseLeft, "translationX",
        dragDistance * 3);
    pulseLeftAnimator.setDuration(2400);
    pulseLeftAnimator.setRepeatCount(ValueAnimator.INFINITE);

    ObjectAnimator pulseRightAnimator = ObjectAnimator.ofFloat(ivPulseRight, "translationX",
        dragDistance * 3);
    pulseRightAnimator.setDuration(2400);
    pulseRightAnimator.setRepeatCount(ValueAnimator.INFINITE);

    // 手势首次划动动画
    ObjectAnimator yinshenAnimator = ObjectAnimator.ofFloat(ivSwipeHand, "translationX", 0, dragDistance
        * 4);
    yinshenAnimator.setDuration(3200);
    yinshenAnimator.setRepeatCount(0);
    // 手势循环划动动画
    ObjectAnimator swipeAnimator = ObjectAnimator.ofFloat(ivSwipeHand, "translationX", dragDistance,
        dragDistance * 4);
    swipeAnimator.setDuration(2400);
    swipeAnimator.setRepeatCount(ValueAnimator.INFINITE);
    AnimatorSet swipeSet = new AnimatorSet();
    swipeSet.setInterpolator(new LinearInterpolator());
    // after() makes the looping hand run start only when the one-shot first pass ends.
    swipeSet.play(swipeAnimator).after(yinshenAnimator);

    animatorSet = new AnimatorSet();
    animatorSet.setInterpolator(new LinearInterpolator());
    animatorSet.playTogether(pulseLeftAnimator, pulseRightAnimator, swipeSet);

    // Each call builds a new set and overwrites animatorSet, so stopHintAnimation can cancel only
    // the latest one.
    animatorSet.start();
  }

  /** 播放帧动画，3.2秒后通知回调 */
  public final void startFrames() {
    if (frameAnimation == null) {
      // The ivFrames drawable is cast and kept on first use, so that image must be an
      // AnimationDrawable or this throws ClassCastException.
      frameAnimation = (AnimationDrawable) ivFrames.getDrawable();
    }
    frameAnimation.start();
    // The 3200 ms delay is the countdown before DIALOG_MESSAGE reaches handleMessage and calls
    // onSwipeOpened.
    handler.sendEmptyMessageDelayed(DIALOG_MESSAGE, 3200L);
  }

  /** 停止圆点移动、手指划动的动画 */
  public final void stopHintAnimation() {
    isAnimating = false;
    ivPulseLeft.setVisibility(View.INVISIBLE);
    ivPulseRight.setVisibility(View.INVISIBLE);
    ivSwipeHand.setVisibility(View.INVISIBLE);
    if (animatorSet != null) {
      // cancel stops the set where it is; the views are hidden, not reset.
      animatorSet.cancel();
    }
  }

  /** 停止帧动画 */
  public final void stopFrameAnimation() {
    if (frameAnimation != null && frameAnimation.isRunning()) {
      frameAnimation.stop();
    }
  }

  /**
   * Implement this method to do last initialization when the view is being detached from the window.
   * This will be called when the last Surface used by the view is destroyed.
   */
  @Override
  public void onDetachedFromWindow() {
    stopHintAnimation();
    stopFrameAnimation();
    if (handler != null) {
      // Passing null removes every pending message, so a countdown started by startFrames cannot
      // call the listener after detachment.
      handler.removeCallbacksAndMessages(null);
    }
    super.onDetachedFromWindow();
  }

  /**
   * 关闭按钮及其背景的颜色
   *
   * @param colorId 颜色资源
   */
  public void setBtnCloseBackgroundColor(@ColorRes int colorId) {
    int color = context.getResources().getColor(colorId);
    tvClose.setBackgroundColor(color);
    closeBackground.setBackgroundColor(color);
  }

  /**
   * 关闭按钮文字
   *
   * @param text 关闭按钮文字
   */
  public void setBtnCloseText(String text) {
    // Text that StringUtils.isEmpty accepts leaves the current label unchanged.
    if (!StringUtils.isEmpty(text)) {
      tvClose.setText(text);
    }
  }

  /**
   * 展开按钮的背景颜色
   *
   * @param colorId 颜色资源
   */
  public void setBtnOpenBackgroundColor(@ColorRes int colorId) {
    int color = context.getResources().getColor(colorId);
    btnOpen.setBackgroundColor(color);
  }

  /**
   * 是否开启滑动完成后倒计时再执行回调
   *
   * @param countDownEnabled 是否开启滑动完成后倒计时再执行回调
   */
  public void setCountDownEnable(boolean countDownEnabled) {
    this.countDownEnabled = countDownEnabled;
  }

  /**
   * 设置滑动完成监听
   *
   * @param listener 滑动完成监听
   */
  public void setSwipeDragListener(DragListener listener) {
    this.listener = listener;
  }

  /**
   * 滑动是否有效
   *
   * @param isSwipeEnable 滑动是否有效
   */
  public void setSwipeEnable(boolean isSwipeEnable) {
    LogUtils.debug(TAG, "----ivClose----setSwipeEnable----" + isSwipeEnable);
    // The isAnimating checks make a repeated call with the same value do nothing beyond setting
    // the swipe flag.
    swipeLayout.setSwipeEnabled(isSwipeEnable);
    if (isSwipeEnable) {
      if (!isAnimating) {
        startHintAnimation();
      }
    } else {
      if (isAnimating) {
        stopHintAnimation();
      }
    }
  }

  /** 关闭拉开效果 */
  public void closeSwipe() {
    swipeLayout.close();
  }

  public interface DragListener {
    void onSwipeOpened();
  }

  public static class CountDownHandler extends Handler {

    public WeakReference<SwipeDragView> viewRef;

    public CountDownHandler(SwipeDragView swipeDragView) {
      // A weak reference lets the view be collected while a delayed message is still queued;
      // handleMessage then does nothing.
      viewRef = new WeakReference<>(swipeDragView);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      SwipeDragView questionBottomView = viewRef.get();
      if (questionBottomView != null) {
        switch (msg.what) {
          case DIALOG_MESSAGE:
            LogUtils.debug(getLogTag(), "=======handleMessage========");
            // The listener is read at delivery time, so one set after the swipe opened but before
            // 3.2 seconds have passed still gets the call.
            if (getListener(questionBottomView) != null) {
              getListener(questionBottomView).onSwipeOpened();
            }
            break;
        }
      }
    }
  }

  public class SwipeCallback implements SwipeLayout.SwipeListener {

    public SwipeCallback() {
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
      LogUtils.debug(getLogTag(), "=======onStartOpen========");
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
      LogUtils.debug(getLogTag(), "=======onStartClose========");
    }

    @Override
    public void onUpdate(SwipeLayout layout, int scrollX, int scrollY) {
    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
    }

    @Override
    public void onOpen(SwipeLayout layout) {
      LogUtils.debug(getLogTag(), "########onOpen========");
      // Each open starts a fresh frame run and queues another delayed message, so opening twice
      // within 3.2 seconds calls the listener twice.
      if (isCountDownEnabled(SwipeDragView.this)) {
        SwipeDragView.startFrames(SwipeDragView.this);
      } else {
        if (getListener(SwipeDragView.this) != null) {
          getListener(SwipeDragView.this).onSwipeOpened();
        }
      }
    }

    @Override
    public void onClose(SwipeLayout layout) {
      LogUtils.debug(getLogTag(), "=======onClose========");
    }
  }

  /**
   * These static accessors let the static CountDownHandler and the inner callback reach the view's
   * fields and startFrames.
   */
  public static String getLogTag() {
    return TAG;
  }

  public static boolean isCountDownEnabled(SwipeDragView swipeDragView) {
    return swipeDragView.countDownEnabled;
  }

  public static DragListener getListener(SwipeDragView swipeDragView) {
    return swipeDragView.listener;
  }

  public static void startFrames(SwipeDragView swipeDragView) {
    swipeDragView.startFrames();
  }
}
