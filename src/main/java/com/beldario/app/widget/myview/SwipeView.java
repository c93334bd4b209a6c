/*
 * Builds a swipe-to-confirm bar on top of SwipeLayout: a layout is inflated into this
 * LinearLayout, dragging from the left edge reveals openBackgroundView, and while swiping is on
 * three arrow images loop a sliding animation. When the layout reaches the fully open state and
 * countdown is enabled, the countdown icon's frame animation plays. Swiping is then turned off
 * through the countdown listener, and a delayed handler message turns it back on after the frames'
 * total duration. setSwipeEnabled and setEnabled decide whether the surface takes swipes or plain
 * clicks. Detaching from the window cancels the animations and any pending message.
 */
package com.beldario.app.widget.myview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daimajia.swipe.SwipeLayout;
import com.beldario.app.R;

import app.listener.NoRepeatClickListener;
import app.util.AppSettings;
import app.util.LogUtils;
import app.util.StringUtils;

import java.lang.ref.WeakReference;

/*
 *   Package com.beldario.app.widget.myview
 *
 *   ClassName SwipeView
 *
 *   Description 滑动关单布局，继承LinearLayout
 *
 */
public class SwipeView extends LinearLayout
{
	public static final String TAG = SwipeView.class.getSimpleName();
	public SwipeLayout swipeLayout;
	public View openBackgroundView;
	public ImageView leftIcon;
	public ImageView countDownIcon;
	public View closeBackgroundView;
	public ImageView arrowFirst;
	public ImageView arrowSecond;
	public ImageView arrowThird;
	public TextView closeText;
	
	/**
	 * Holds the last value given to setSwipeEnabled; setEnabled reads it to choose between swipe
	 * mode and click mode.
	 */
	public boolean swipeEnabled;
	
	/**
	 * Created in initView; it receives the delayed message that ends the countdown.
	 */
	public CountDownHandler countDownHandler;
	/**
	 * Fetched from countDownIcon on the first countdown and reused afterwards, so the icon's
	 * drawable must be an AnimationDrawable or the cast fails.
	 */
	public AnimationDrawable countDownDrawable;
	/**
	 * Read only in onOpen, so a change made through setCountDownEnabled takes effect on the next
	 * full open.
	 */
	public boolean countDownEnabled;
	
	/**
	 * Base unit in milliseconds for the arrow animations, which run for three or four times this
	 * value.
	 */
	public int animDuration;
	/**
	 * Pixel step used both for the arrow travel distances and for closeText's left margin while
	 * swiping is on.
	 */
	public int arrowOffset;
	public AnimatorSet arrowAnimator;
	/**
	 * Guards startArrowAnim and stopArrowAnim so that repeated calls neither build a second
	 * AnimatorSet nor reset idle arrows.
	 */
	public boolean arrowAnimating;
	
	public OnCountDownListener countDownListener;
	
	/**
	 * Attached to the surface view, which setSwipeEnabled enables only when swiping is off; this
	 * handler only logs.
	 */
	public final View.OnClickListener clickListener = new NoRepeatClickListener()
	{
		@Override
		public void onNoRepeatClick(View v)
		{
			LogUtils.logErrorWithTag(TAG, "====onClickListener====");
		}
	};
	
	public final SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener()
	{
		@Override
		public void onStartClose(SwipeLayout layout)
		{
			LogUtils.logErrorWithTag(TAG, "====onSwipeLayoutListener====onStartClose=");
		}
		
		@Override
		public void onHandRelease(SwipeLayout layout, float xVelocity, float yVelocity)
		{
		}
		
		@Override
		public void onOpen(SwipeLayout layout)
		{
			LogUtils.logErrorWithTag(TAG, "====onSwipeLayoutListener====onOpen=");
			// onOpen fires once the surface is fully dragged open, which is the only point where
			// the countdown is started.
			if (countDownEnabled)
			{
				startCountDownAnim();
			}
		}
		
		@Override
		public void onClose(SwipeLayout layout)
		{
			LogUtils.logErrorWithTag(TAG, "====onSwipeLayoutListener====onClose=");
		}
		
		@Override
		public void onStartOpen(SwipeLayout layout)
		{
			LogUtils.logErrorWithTag(TAG, "====onSwipeLayoutListener====onStartOpen=");
		}
		
		@Override
		public void onUpdate(SwipeLayout layout, int left, int top)
		{
		}
	};
	
	public SwipeView(Context context)
	{
		this(context, null);
	}
	
	public SwipeView(Context context, @Nullable AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public SwipeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		// Attributes are read by index from the SwipeView styleable. When an attribute is absent,
		// the value falls back to AppSettings, or to 800 ms for the duration.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwipeView);
		swipeEnabled = typedArray.getBoolean(2, AppSettings.isSwipeEnabled());
		countDownEnabled = typedArray.getBoolean(1, AppSettings.isAllowTimeOut());
		animDuration = typedArray.getInteger(0, 800);
		arrowOffset = context.getResources().getDimensionPixelSize(R.dimen.dimen_app_00ab);
		typedArray.recycle();
		// Must run after the fields above are set, because initView ends by applying swipeEnabled
		// through setSwipeEnabled.
		initView();
	}
	
	public final void initView()
	{
		LogUtils.logErrorWithTag(TAG, "----initView----");
		// attachToRoot is true, so the inflated children become children of this view and the
		// findViewById calls below can find them.
		LayoutInflater.from(getContext()).inflate(R.layout.layout_swipe_view_00d3, this, true);
		swipeLayout = findViewById(R.id.swipe_layout);
		openBackgroundView = findViewById(R.id.open_view_bg);
		leftIcon = findViewById(R.id.open_view_icon);
		countDownIcon = findViewById(R.id.count_down_icon);
		closeBackgroundView = findViewById(R.id.close_view_bg);
		arrowFirst = findViewById(R.id.arrow_1);
		arrowSecond = findViewById(R.id.arrow_2);
		arrowThird = findViewById(R.id.arrow_3);
		closeText = findViewById(R.id.close_view_text);
		// In LayDown mode openBackgroundView stays in place while the surface slides over it; only
		// the left edge is registered and right swipes are turned off.
		swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
		swipeLayout.addDrag(SwipeLayout.DragEdge.Left, openBackgroundView);
		swipeLayout.setRightSwipeEnabled(false);
		swipeLayout.addSwipeListener(swipeListener);
		swipeLayout.getSurfaceView().setOnClickListener(clickListener);
		// Must exist before setSwipeEnabled or a countdown runs; it keeps only a weak reference to
		// this view.
		countDownHandler = new CountDownHandler(this);
		initCountDownListener();
		// Applies the starting mode: swiping on starts the arrow loop and disables surface clicks,
		// and swiping off does the reverse.
		setSwipeEnabled(swipeEnabled);
	}
	
	public final void initCountDownListener()
	{
		countDownListener = new OnCountDownListener()
		{
			@Override
			public void onStart()
			{
				LogUtils.logErrorWithTag(TAG, "====onCountDownListener====onStart=");
				// Calls swipeLayout directly rather than setSwipeEnabled, so the swipeEnabled
				// field, the arrows and the close-text margin stay as they are during the
				// countdown.
				swipeLayout.setSwipeEnabled(false);
			}
			
			@Override
			public void onEnd()
			{
				LogUtils.logErrorWithTag(TAG, "====onCountDownListener====onEnd=");
				swipeLayout.setSwipeEnabled(true);
			}
		};
	}
	
	/**
	 * Converts a colour resource id to a colour value and paints both the close background and the
	 * text's own background with it, so the two match.
	 */
	private void setCloseBackgroundColor(@ColorRes int color)
	{
		color = getContext().getResources().getColor(color);
		closeBackgroundView.setBackgroundColor(color);
		closeText.setBackgroundColor(color);
	}
	
	/**
	 * Replaces closeText's layout params with full-width, wrap-height FrameLayout params. With
	 * swiping on, the text starts arrowOffset pixels in; with swiping off, it starts at the left
	 * edge.
	 */
	private void setCloseLeftMargin(boolean swipeEnabled)
	{
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		if (swipeEnabled)
		{
			layoutParams.leftMargin = arrowOffset;
		} else
		{
			layoutParams.leftMargin = 0;
		}
		closeText.setLayoutParams(layoutParams);
	}
	
	public final void startArrowAnim()
	{
		if (arrowAnimating)
		{
			return;
		}
		LogUtils.logErrorWithTag(TAG, "----startArrowAnim----");
		arrowAnimating = true;
		arrowFirst.setVisibility(VISIBLE);
		arrowSecond.setVisibility(VISIBLE);
		arrowThird.setVisibility(VISIBLE);
		
		// A one-value ofFloat animates from the arrow's current translationX to 3 × arrowOffset.
		// With 800 ms and a 10 px offset, arrows one and two slide to 30 px over 2400 ms and then
		// restart.
		ObjectAnimator arrowOneAnim = ObjectAnimator.ofFloat(arrowFirst, "translationX", arrowOffset * 3);
		arrowOneAnim.setDuration(animDuration * 3);
		arrowOneAnim.setRepeatCount(ValueAnimator.INFINITE);
		
		ObjectAnimator arrowTwoAnim = ObjectAnimator.ofFloat(arrowSecond, "translationX", arrowOffset * 3);
		arrowTwoAnim.setDuration(animDuration * 3);
		arrowTwoAnim.setRepeatCount(ValueAnimator.INFINITE);
		
		// The third arrow first runs once from 0 to 40 px over 3200 ms. It then loops from 10 to
		// 40 px every 2400 ms, which offsets its rhythm from the other two.
		ObjectAnimator arrowThreeAnimOut = ObjectAnimator.ofFloat(arrowThird, "translationX", 0, arrowOffset * 4);
		arrowThreeAnimOut.setDuration(animDuration * 4);
		arrowThreeAnimOut.setRepeatCount(0);
		
		ObjectAnimator arrowThreeAnimIn = ObjectAnimator.ofFloat(arrowThird, "translationX", arrowOffset, arrowOffset * 4);
		arrowThreeAnimIn.setDuration(animDuration * 3);
		arrowThreeAnimIn.setRepeatCount(ValueAnimator.INFINITE);
		
		AnimatorSet threeAnimSet = new AnimatorSet();
		threeAnimSet.setInterpolator(new LinearInterpolator());
		// Orders the third arrow's two phases, so the looping phase begins only after the one-shot
		// phase ends.
		threeAnimSet.play(arrowThreeAnimIn).after(arrowThreeAnimOut);
		
		arrowAnimator = new AnimatorSet();
		arrowAnimator.setInterpolator(new LinearInterpolator());
		// The interpolator set on the outer AnimatorSet is passed to every child animation, which
		// keeps all the motion at a constant speed.
		arrowAnimator.playTogether(arrowOneAnim, arrowTwoAnim, threeAnimSet);
		arrowAnimator.start();
	}
	
	public final void startCountDownAnim()
	{
		LogUtils.logErrorWithTag(TAG, "----startCountDownAnim----" + (countDownDrawable == null));
		if (countDownDrawable == null)
		{
			countDownDrawable = (AnimationDrawable) countDownIcon.getDrawable();
		}
		countDownDrawable.start();
		
		if (countDownListener != null)
		{
			// Disables swiping for the length of the countdown, so the bar cannot be dragged again
			// while the frames play.
			countDownListener.onStart();
		}
		
		// 倒计时动画的总时长，结束后通知监听器
		int repeatTimes = 0;
		int times = 0;
		// Sums the frame durations for one pass of the animation. For example, five frames of 200
		// ms each give a 1000 ms delay; an animation with no frames gives 0, and the message
		// arrives on the next loop.
		while (repeatTimes < countDownDrawable.getNumberOfFrames())
		{
			times = times + countDownDrawable.getDuration(repeatTimes);
			repeatTimes++;
		}
		// Message code 100 is the one CountDownHandler.handleMessage acts on, and it calls onEnd.
		// Each call queues its own message.
		countDownHandler.sendEmptyMessageDelayed(100, times);
	}
	
	/**
	 * Cancels the arrow animation, hides the arrows and resets their translation to 0. The reset
	 * matters because the next start animates from the current translationX.
	 */
	public final void stopArrowAnim()
	{
		if (!arrowAnimating)
		{
			return;
		}
		LogUtils.logErrorWithTag(TAG, "----stopArrowAnim----");
		arrowAnimating = false;
		if (arrowAnimator != null)
		{
			arrowAnimator.cancel();
		}
		arrowFirst.setVisibility(INVISIBLE);
		arrowSecond.setVisibility(INVISIBLE);
		arrowThird.setVisibility(INVISIBLE);
		arrowFirst.setTranslationX(0);
		arrowSecond.setTranslationX(0);
		arrowThird.setTranslationX(0);
	}
	
	/**
	 * Stops only the frame animation. Any queued end message is left in place, so onEnd still
	 * fires when its delay runs out.
	 */
	public final void stopCountDownAnim()
	{
		LogUtils.logErrorWithTag(TAG, "----stopCountDownAnim----");
		if (countDownDrawable != null && countDownDrawable.isRunning())
		{
			countDownDrawable.stop();
		}
	}
	
	@Override
	public void onDetachedFromWindow()
	{
		stopArrowAnim();
		stopCountDownAnim();
		if (countDownHandler != null)
		{
			// Passing null removes every pending message, so onEnd is not called after the view
			// has left the window.
			countDownHandler.removeCallbacksAndMessages(null);
		}
		super.onDetachedFromWindow();
	}
	
	public void setOnSwipeListener(OnSwipeListener listener)
	{
	}
	
	/**
	 * Takes a colour resource id, not a colour value.
	 */
	public void setOpenBackgroundColor(@ColorRes int color)
	{
		color = getContext().getResources().getColor(color);
		openBackgroundView.setBackgroundColor(color);
	}
	
	public void setCloseText(String text)
	{
		// Blank or null text is ignored and the current label stays.
		if (!StringUtils.isBlank(text))
		{
			closeText.setText(text);
		}
	}
	
	public void setCountDownEnabled(boolean enabled)
	{
		countDownEnabled = enabled;
	}
	
	@Override
	public void setEnabled(boolean enabled)
	{
		// In swipe mode, enabled toggles swiping and the arrows. The field is then forced back to
		// true so later calls still take this branch, and surface clicks stay off. In click mode
		// only surface clickability changes. In both modes the close background turns orange when
		// enabled and gray when disabled.
		if (swipeEnabled)
		{
			setSwipeEnabled(enabled);
			this.swipeEnabled = true;
			swipeLayout.getSurfaceView().setEnabled(false);
		} else
		{
			swipeLayout.getSurfaceView().setEnabled(enabled);
		}
		setCloseBackgroundColor(enabled ? R.color.orange_middle : R.color.gray);
	}
	
	public void setSwipeEnabled(boolean swipeEnabled)
	{
		LogUtils.logErrorWithTag(TAG, "----setSwipeEnabled----swipeEnabled=" + swipeEnabled);
		this.swipeEnabled = swipeEnabled;
		// Swiping and surface clicks are kept mutually exclusive: exactly one of the two is
		// enabled after this call.
		swipeLayout.setSwipeEnabled(swipeEnabled);
		swipeLayout.getSurfaceView().setEnabled(!swipeEnabled);
		setCloseLeftMargin(swipeEnabled);
		if (swipeEnabled)
		{
			startArrowAnim();
		} else
		{
			stopArrowAnim();
		}
	}
	
	public static class CountDownHandler extends Handler
	{
		/**
		 * Being weak, this reference does not keep a detached view alive; a message that arrives
		 * after the view has been collected is dropped.
		 */
		public WeakReference<SwipeView> viewRef;
		
		public CountDownHandler(SwipeView view)
		{
			viewRef = new WeakReference<>(view);
		}
		
		@Override
		public void handleMessage(@NonNull Message msg)
		{
			super.handleMessage(msg);
			SwipeView view = viewRef.get();
			if (view == null)
			{
				return;
			}
			if (msg.what == 100)
			{
				LogUtils.logErrorWithTag(TAG, "====handleMessage====");
				if (view.countDownListener != null)
				{
					view.countDownListener.onEnd();
				}
			}
		}
	}
	
	public interface OnSwipeListener
	{
	}
	
	/**
	 * onStart is called when the countdown begins and onEnd when its delay has passed; by default
	 * they disable and re-enable swiping.
	 */
	public interface OnCountDownListener
	{
		void onStart();
		
		void onEnd();
	}
}
