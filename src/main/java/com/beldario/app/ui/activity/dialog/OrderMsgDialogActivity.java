/*
 * Shows a full-screen order alert: it reads type, title, content and an OrderMsgBean from the
 * intent, plays a sound picked by type, and runs a 30-second countdown on the confirm button
 * through CountdownHandler, closing itself when the count reaches zero. Confirm opens the order
 * serve page for the order and closes the dialog, while the close icon just closes it. Every close
 * goes through the overridden finish, which broadcasts cancel, time and destination changes when
 * the order matches the one held by AppSettings. onDestroy stops the sound and drops any pending
 * countdown messages.
 */
package com.beldario.app.ui.activity.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.bean.OrderMsgBean;
import com.beldario.app.bean.PostBean;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeCarPoolActivity;

import app.util.RxBus;
import app.util.StringUtils;
import app.util.AppSettings;
import app.util.DeviceUtils;
import app.util.ClickThrottle;
import app.util.ImageLoader;
import app.util.LogUtils;
import app.util.AudioPlayer;

import java.lang.ref.WeakReference;

/**
 * 自定义通知栏弹出框Activity
 */
public class OrderMsgDialogActivity extends SimpleActivity {

    @BindView(R.id.order_msg_tv_title)
    TextView tvTitle;
    @BindView(R.id.order_msg_tv_content)
    TextView tvContent;
    @BindView(R.id.order_msg_iv_bg)
    ImageView ivBg;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindString(R.string.dialog_button_confirm)
    String confirmText;

    /**
     * Filled in initData from the intent, then read by playSound, onClick and finish.
     */
    public String type;
    public String orderId;
    public String orderType;
    public OrderMsgBean orderMsgBean;

    /**
     * If the app is in the background it is brought to the front before the dialog starts.
     * FLAG_ACTIVITY_NEW_TASK is needed because context may be a non-activity context such as a
     * service or the application. The bean travels as a Serializable extra.
     */
    public static void start(Context context, String type, String title, String content, OrderMsgBean orderMsgBean) {
        if (App.getInstance().isBackground()) {// 判断App是否在后台
            DeviceUtils.bringAppToFront(context);
        }
        Intent starter = new Intent(context, OrderMsgDialogActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("title", title);
        starter.putExtra("content", content);
        starter.putExtra("orderMsgBean", orderMsgBean);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog_yaji_order;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        // The bean is dereferenced right away, so start must always be given a non-null
        // OrderMsgBean.
        orderMsgBean = (OrderMsgBean) intent.getSerializableExtra("orderMsgBean");
        orderId = orderMsgBean.getOrder_id();
        orderType = orderMsgBean.getOrder_type();
        // With no order id there is nothing to act on, so the dialog closes at once; finish then
        // skips its broadcasts because orderId is blank.
        if (StringUtils.isBlank(orderId)) {
            finish();
            return;
        }

        setTextOrHide(tvTitle, title);
        setTextOrHide(tvContent, content);
        ImageLoader.loadResImage(getContext(), R.drawable.dialog_bg_dache, ivBg);
        playSound();

        // 30秒倒计时，结束后自动关闭弹窗
        countdownHandler = new CountdownHandler(this);
        // The first tick, carrying 30, is sent immediately and shows "confirm(30s)". One tick
        // follows per second down to 1, and the 0 tick about 30 seconds in restores the label and
        // finishes. what = 100 is the only tag the handler acts on.
        Message message = countdownHandler.obtainMessage();
        message.what = 100;
        message.obj = 30;
        countdownHandler.sendMessage(message);

        // Each shown alert posts its order id on the app bus under "trackUploadOrderStatus".
        RxBus.getDefault().send("trackUploadOrderStatus", new PostBean("～", orderId));
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentBar()
                .init();
    }

    @Override
    public void initListener() {
        // The window fills the screen, and the decor view is padded by the status and navigation
        // bar heights so the content sits between the bars made transparent in initImmersionBar.
        Window win = getWindow();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        int navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);
        win.getDecorView().setPadding(0, statusBarHeight, 0, navigationBarHeight);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
        win.setWindowAnimations(R.style.translucent_dialog_style);
    }

    /**
     * 设置TextView可见或隐藏
     */
    public final void setTextOrHide(TextView textView, String text) {
        // A null view is ignored. Blank text hides the view with GONE so it takes no space;
        // otherwise the view is shown with the text.
        if (textView != null) {
            if (!StringUtils.isBlank(text)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 播放提醒音频
     */
    public final void playSound() {
        // A blank type plays nothing, and any type not listed below falls back to ordercomer.mp3.
        if (!StringUtils.isBlank(type)) {
            String soundfile;
            switch (type) {
                case "order_pay":
                    soundfile = "orderpay.mp3";
                    break;
                case "order_cancel":
                    soundfile = "ordercancel.mp3";
                    break;
                case "order_message":
                    soundfile = "ordermessage.mp3";
                    break;
                case "order_edit":
                    soundfile = "orderedit.mp3";
                    break;
                case "order_update_time":
                    soundfile = "orderupdatetime.mp3";
                    break;
                case "order_update_destination":
                    soundfile = "orderupdatedest.mp3";
                    break;
                default:
                    soundfile = "ordercomer.mp3";
                    break;
            }
            AudioPlayer.getInstance().play(soundfile);
        }
    }

    /**
     * 停止提醒音频
     */
    public final void stopSound() {
        // Called from onDestroy so the alert sound does not outlive the dialog.
        AudioPlayer.getInstance().stop();
    }

    @OnClick({R.id.order_msg_iv_close, R.id.btn_confirm})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_msg_iv_close:
                finish();
                break;
            case R.id.btn_confirm:
                // A second guard on top of the binding's debouncing listener; a fast repeat tap is
                // ignored.
                if (ClickThrottle.isFastClick()) return;
                if (!StringUtils.isBlank(orderId)) {
                    // 订单类型 "26" 进入拼车服务页
                    if (StringUtils.isBlank(orderType) || !orderType.equals("26")) {
                        // A blank or any other value, e.g. "12", opens OrderServeActivity; only
                        // exactly "26" opens the car-pool page.
                        OrderServeActivity.launch(OrderMsgDialogActivity.this, orderId);
                    } else {
                        OrderServeCarPoolActivity.startFromActivity(OrderMsgDialogActivity.this, orderId);
                    }
                    // finish runs after the launch, so its broadcasts still go out when the order
                    // matches.
                    finish();
                }
                break;
        }
    }

    /**
     * Holds the activity weakly so a pending delayed tick does not keep a closed dialog alive; if
     * the activity has been collected, the tick is dropped and the chain stops.
     */
    public static class CountdownHandler extends Handler {
        public WeakReference<OrderMsgDialogActivity> activityRef;

        public CountdownHandler(OrderMsgDialogActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            OrderMsgDialogActivity activity = activityRef.get();
            if (activity == null) return;
            if (msg.what == 100) {
                // obj carries the remaining seconds as a boxed Integer. Each non-zero tick shows
                // the value on the button and queues the next value one second later, e.g. 5 shows
                // "(5s)" and schedules 4.
                int timeText = (int) msg.obj;
                if (timeText == 0) {
                    activity.btnConfirm.setText(activity.confirmText);
                    activity.finish();
                } else {
                    activity.btnConfirm.setText(activity.confirmText + "(" + msg.obj + "s)");
                    // The next tick goes through the activity's current handler field. onDestroy
                    // removes all queued ticks before clearing that field, so no queued tick is
                    // left to run afterwards.
                    Message message = getHandler(activity).obtainMessage();
                    message.what = msg.what;
                    message.obj = timeText - 1;
                    getHandler(activity).sendMessageDelayed(message, 1000);
                }
            }
        }
    }

    /**
     * Static accessor the handler uses to reach the activity's handler field.
     */
    public static CountdownHandler getHandler(OrderMsgDialogActivity activity) {
        return activity.countdownHandler;
    }

    public CountdownHandler countdownHandler;

    @Override
    public void onDestroy() {
        LogUtils.logErrorWithTag(getLogTag(), "////onDestroy////" + getLogTag());
        stopSound();
        // Removing every pending message ends the countdown, so it cannot call finish or touch the
        // button on a destroyed activity.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        super.onDestroy();
    }

    /**
     * The close icon, the confirm button and the end of the countdown all pass through here.
     * Broadcasts are sent only when this alert's order id equals AppSettings.getOrderId(); alerts
     * for any other order close silently.
     */
    @Override
    public void finish() {
        LogUtils.logErrorWithTag(getLogTag(), "////finish////type=" + type);
        if (!StringUtils.isBlank(orderId) && orderId.equals(AppSettings.getOrderId())) {
            if (type.equals("order_cancel") || type.equals("order_update_time") || type.equals("order_update_destination")) {
                //订单取消或变更时通知订单服务页
                Intent intent = new Intent("com.beldario.app.action.OrderServeBroadcastReceiver");
                intent.putExtra("order_id", orderId);
                getApplicationContext().sendBroadcast(intent);
            }
            // A destination change sends both broadcasts: the order serve one above and this
            // navigation one carrying the bean's end_poi.
            if (type.equals("order_update_destination")) {
                //目的地变更时通知导航页
                Intent intent = new Intent("com.beldario.app.action.RouteNaviBroadcastReceiver");
                intent.putExtra("order_id", orderId);
                intent.putExtra("end_poi", orderMsgBean.getEnd_poi());
                getApplicationContext().sendBroadcast(intent);
            }
        }
        super.finish();
    }

    // 屏蔽手机返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With back consumed, the close icon, the confirm button and the countdown are the only
        // ways to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public String getLogTag() {
        // The tag used by the log lines in onDestroy and finish.
        return OrderMsgDialogActivity.class.getSimpleName();
    }
}
