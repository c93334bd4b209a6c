/*
 * Shows an incoming order as a full-screen dialog with an alert sound, and lets the driver grab it
 * by swiping the slider or tapping confirm. initListener fills the views from the OrderBean extra.
 * initData starts listening for robbed-order events, starts the sound and starts a handler-driven
 * countdown: the slider is locked for 3 seconds, then a 30-second grab window opens, and the
 * screen closes when that window runs out. Grab requests go through OrderMsgRushDialogPresenter,
 * which reports back via onGrabResult or onOrderRobbed. The sendBroadcastOnFinish flag is shared
 * by those callbacks and finish, and decides whether closing sends the home broadcast.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.OrderFlightInfoBean;
import com.beldario.app.bean.OrderGrabbingBean;
import com.beldario.app.bean.OrderInfoBean;
import com.beldario.app.bean.OrderPriceInfoItemBean;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeCarPoolActivity;
import com.beldario.app.ui.adpater.OrderLabelInfoListAdapter;
import com.beldario.app.ui.adpater.OrderPriceInfoListAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration2;
import com.beldario.app.widget.myview.MarkTextView;
import com.beldario.app.widget.view.SwipeDragView;
import com.beldario.app.widget.view.TagTextView;

import app.util2.StatusMapper;
import common.driver.core.mvp.activity.dialog.OrderMsgRushView;
import app.util.AppSettings;
import app.util.AudioPlayer;
import app.util.ClickThrottle;
import app.util.LogUtils;
import common.driver.core.util.PhoneUtils;
import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class OrderMsgRushDialogActivity extends BaseActivity<OrderMsgRushDialogPresenter> implements OrderMsgRushView {

    @BindView(R.id.tvType)
    public TagTextView tvType;

    @BindView(R.id.tvOrderId)
    public TextView tvOrderId;

    @BindView(R.id.tvTime)
    public MarkTextView tvTime;

    @BindView(R.id.tvStart)
    public MarkTextView tvStart;

    @BindView(R.id.tvEnd)
    public MarkTextView tvEnd;

    @BindView(R.id.flightRootView)
    public View flightRootView;

    @BindView(R.id.tvFlightNumber)
    public TextView tvFlightNumber;

    @BindView(R.id.tvFlightStatus)
    public TagTextView tvFlightStatus;

    @BindView(R.id.tvFlightTip)
    public TextView tvFlightTip;

    @BindView(R.id.rvLabel)
    public RecyclerView rvLabel;

    @BindView(R.id.rvPrice)
    public RecyclerView rvPrice;

    @BindView(R.id.swipeDragView)
    public SwipeDragView swipeDragView;

    @BindString(R.string.label_common_confirm)
    public String confirmText;

    /**
     * Copied from the bean in initListener. orderType picks which serve screen opens after a grab,
     * and orderId is what grab requests and robbed events are matched against.
     */
    public String orderType;
    public String orderId;
    /**
     * Drives the once-per-second countdown label. It is kept as a field so onDestroy can drop its
     * pending ticks and the static getCountdownHandler can reach it.
     */
    public RushCountdownHandler countdownHandler;
    /**
     * When true, finish sends the home broadcast. It is cleared before finishing on a missing
     * bean, a successful grab or a matching robbed event, so close, timeout and failed grabs do
     * broadcast.
     */
    public boolean sendBroadcastOnFinish = true;

    /**
     * Wakes the screen only when a user id is stored. NEW_TASK lets the dialog be started from a
     * non-Activity context.
     */
    public static void start(Context context, OrderBean orderBean) {
        if (!StringUtils.isBlank(AppSettings.getUid())) {
            PhoneUtils.wakeScreen(context);
        }
        Intent intent = new Intent(context, OrderMsgRushDialogActivity.class);
        intent.putExtra("orderBean", orderBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public OrderMsgRushDialogPresenter createPresenter() {
        return new OrderMsgRushDialogPresenter(this);
    }

    @Override
    public String getLogTag() {
        return OrderMsgRushDialogActivity.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_msg_rush_dialog;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).transparentBar().init();
    }

    @Override
    public void initListener() {
        // The bars are transparent, so the decor view is padded by the status bar height to keep
        // content below it.
        Window window = getWindow();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        window.getDecorView().setPadding(0, statusBarHeight, 0, 0);
        // Forces a full-screen, centred window that opens with the scale animation.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.WindowScaleAnim);
        // Without the bean there is nothing to show, so the screen closes without broadcasting.
        OrderBean orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        if (null == orderBean) {
            sendBroadcastOnFinish = false;
            finish();
            return;
        }
        OrderInfoBean orderInfo = orderBean.getOrder_info();
        orderId = orderInfo.getOrder_id();
        orderType = orderInfo.getOrder_type();
        String orderTypeName = orderInfo.getOrder_type_name();
        String platformName = orderInfo.getPlatform();
        // The tag joins platform, type name, then car type, falling back to the number: platform
        // "P", type "T", empty car type and number "4" give "P T 4".
        String tagLabel = orderTypeName;
        if (!StringUtils.isEmpty(platformName)) {
            tagLabel = platformName + " " + orderTypeName;
        }
        String carTypeName = orderInfo.getCar_type_name();
        String number = orderInfo.getNumber();
        if (!StringUtils.isEmpty(carTypeName)) {
            tagLabel += " " + carTypeName;
        } else if (!StringUtils.isEmpty(number)) {
            tagLabel += " " + number;
        }
        if (!StringUtils.isEmpty(tagLabel)) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(tagLabel);
            // The colour is picked from the type name alone, not from the combined label.
            tvType.setColor(getContext().getResources().getColor(StatusMapper.getCarTypeColorRes(orderTypeName)));
        } else {
            tvType.setVisibility(View.GONE);
        }
        tvOrderId.setText("No." + orderInfo.getOrder_id());
        // Shows the system expected booking time, falling back to use_time; the row is hidden when
        // both are empty.
        String expectBookTime = orderInfo.getSys_expect_book_time();
        String useTime = orderInfo.getUse_time();
        if (StringUtils.isEmpty(expectBookTime)) {
            if (!StringUtils.isEmpty(useTime)) {
                expectBookTime = useTime;
            } else {
                expectBookTime = "";
            }
        }
        if (!StringUtils.isEmpty(expectBookTime)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setTextContent(expectBookTime);
        } else {
            tvTime.setVisibility(View.GONE);
        }
        tvStart.setTextContent(orderInfo.getStart_add());
        tvEnd.setTextContent(orderInfo.getEnd_add());

        // The flight block appears only when flight info exists, and each of its three fields is
        // hidden on its own when empty.
        OrderFlightInfoBean flightInfoBean = orderInfo.getFlight_info();
        if (null != flightInfoBean) {
            flightRootView.setVisibility(View.VISIBLE);
            tvFlightNumber.setText(flightInfoBean.getNumber());
            tvFlightStatus.setText(flightInfoBean.getStatus());
            tvFlightTip.setText(flightInfoBean.getTip());
            tvFlightNumber.setVisibility(StringUtils.isEmpty(flightInfoBean.getNumber()) ? View.GONE : View.VISIBLE);
            tvFlightStatus.setVisibility(StringUtils.isEmpty(flightInfoBean.getStatus()) ? View.GONE : View.VISIBLE);
            tvFlightTip.setVisibility(StringUtils.isEmpty(flightInfoBean.getTip()) ? View.GONE : View.VISIBLE);
        } else {
            flightRootView.setVisibility(View.GONE);
        }
        List<String> orderLabelInfoList = orderBean.getLabel_info();
        // Labels are laid out in a two-column staggered grid; a null or empty list hides the list
        // view.
        if (null != orderLabelInfoList && orderLabelInfoList.size() > 0) {
            rvLabel.setVisibility(View.VISIBLE);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rvLabel.setLayoutManager(layoutManager);
            rvLabel.addItemDecoration(new DividerItemDecoration2(getContext(), R.dimen.dimen_tag_text_view_00ae, true, true, false, true));
            OrderLabelInfoListAdapter adapter = new OrderLabelInfoListAdapter(getContext(), orderLabelInfoList);
            rvLabel.setAdapter(adapter);
        } else {
            rvLabel.setVisibility(View.GONE);
        }
        List<OrderPriceInfoItemBean> orderPriceInfoList = orderBean.getPrice_info();
        // Price rows stack vertically; a null or empty price list hides the view.
        if (null != orderPriceInfoList && orderPriceInfoList.size() > 0) {
            rvPrice.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvPrice.setLayoutManager(linearLayoutManager);
            OrderPriceInfoListAdapter adapter = new OrderPriceInfoListAdapter(getContext(), orderPriceInfoList);
            rvPrice.setAdapter(adapter);
        } else {
            rvPrice.setVisibility(View.GONE);
        }
        // The slider starts locked and orange with its own countdown off, because
        // RushCountdownHandler drives the label and unlocks it.
        swipeDragView.setSwipeEnable(false);
        swipeDragView.setBtnCloseBackgroundColor(R.color.orange_FF6822);
        swipeDragView.setBtnCloseText(confirmText);
        swipeDragView.setCountDownEnable(false);
        swipeDragView.setSwipeDragListener(new SwipeDragView.DragListener() {

            @Override
            public void onSwipeOpened() {
                // A fully opened swipe sends the same grab request as the confirm button.
                if (!StringUtils.isEmpty(orderId)) {
                    getPresenter().grabOrder(orderId);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Registers for robbed events, starts the alert sound, then posts the first tick at once
        // with 3 in both arg1 and obj.
        getPresenter().listenOrderRobbed();
        startAlarm();
        countdownHandler = new RushCountdownHandler(this);
        Message msg = countdownHandler.obtainMessage();
        // 33333 is the only code RushCountdownHandler acts on. arg1 holds the phase length and
        // stays fixed; obj holds the seconds left.
        msg.what = 33333;
        msg.arg1 = 3;
        msg.obj = 3;
        countdownHandler.sendMessage(msg);
    }

    /**
     * Holds the activity weakly, so delayed messages do not keep a closed activity reachable. Each
     * message updates the label, then either reposts itself a second later with one less, or at
     * zero switches phase.
     */
    public static class RushCountdownHandler extends Handler {

        public WeakReference<OrderMsgRushDialogActivity> activityRef;

        public RushCountdownHandler(OrderMsgRushDialogActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            OrderMsgRushDialogActivity activity = activityRef.get();
            // The activity is already gone, so the tick is dropped.
            if (null == activity) return;
            if (msg.what == 33333) {
                // arg1 == 3: initial lock phase; when it ends, swiping is enabled and a 30s grab window starts
                int flagType = msg.arg1;
                int timerCount = (int) msg.obj;
                // The label reads the confirm text followed by "(3s)", then "(2s)", "(1s)",
                // "(0s)".
                activity.swipeDragView.setBtnCloseText(activity.confirmText + "(" + timerCount + "s)");
                // Trace: 3, 2, 1, 0 at one-second steps. At 0 in phase 3, the slider unlocks,
                // turns blue, and a 30 tick is posted at once. That phase counts 30 down to 0 and
                // then finishes, still broadcasting because the flag is set.
                if (timerCount == 0) {
                    if (flagType == 3) {
                        activity.swipeDragView.setSwipeEnable(true);
                        activity.swipeDragView.setBtnCloseBackgroundColor(R.color.blue_1B7AF9);
                        Message timerMsg = getCountdownHandler(activity).obtainMessage();
                        timerMsg.what = msg.what;
                        timerMsg.arg1 = 30;
                        timerMsg.obj = 30;
                        getCountdownHandler(activity).sendMessage(timerMsg);
                    } else {
                        activity.finish();
                    }
                } else {
                    // arg1 is copied so the phase survives each tick; only obj counts down.
                    Message timerMsg = getCountdownHandler(activity).obtainMessage();
                    timerMsg.what = msg.what;
                    timerMsg.arg1 = msg.arg1;
                    timerMsg.obj = timerCount - 1;
                    getCountdownHandler(activity).sendMessageDelayed(timerMsg, 1000);
                }
            }
        }
    }

    /**
     * Static accessor the handler uses to post the next tick through the activity's current
     * handler field.
     */
    public static RushCountdownHandler getCountdownHandler(OrderMsgRushDialogActivity activity) {
        return activity.countdownHandler;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back, so the dialog closes only through close, a grab result, a robbed event or
        // the timeout.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Optional
    @OnClick({R.id.close, R.id.confirm})
    public void onClick(View view) {
        // Close finishes with the broadcast. Confirm is throttled by ClickThrottle on top of the
        // binding's debounce, and needs a non-empty order id.
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.confirm:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                if (!StringUtils.isEmpty(orderId)) {
                    getPresenter().grabOrder(orderId);
                }
                break;
        }
    }

    @Override
    public void onGrabResult(OrderGrabbingBean orderGrabbingBean) {
        // The slider is reset first whatever the outcome. finish runs at the end in every case,
        // including the null that a failed request delivers.
        swipeDragView.closeSwipe();
        if (null != orderGrabbingBean) {
            String orderId = orderGrabbingBean.getOrder_id();
            int isDetails = orderGrabbingBean.getIs_details();
            String tip = orderGrabbingBean.getTip();
            // Success needs both a non-empty order id and is_details 1. Order type "26" opens the
            // car-pool serve screen and any other type the regular one; the broadcast is then
            // suppressed.
            if (!StringUtils.isEmpty(orderId) && isDetails == 1) {
                showToast(R.string.label_grabbing_success);
                if (!StringUtils.isEmpty(orderType) && orderType.equals("26")) {
                    OrderServeCarPoolActivity.startFromActivity(this, orderId);
                } else {
                    OrderServeActivity.launch(this, orderId);
                }
                sendBroadcastOnFinish = false;
            } else {
                // Otherwise the server tip is shown only when is_details is 0.
                if (!StringUtils.isEmpty(tip) && isDetails == 0) {
                    showMessage(tip);
                }
            }
        }
        finish();
    }

    @Override
    public void onDestroy() {
        LogUtils.debug(getLogTag(), "////onDestroy////" + getLogTag());
        // Dropping all pending messages stops ticks after destruction. The sound is stopped only
        // here, so it plays until the screen is destroyed.
        if (null != countdownHandler) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        stopAlarm();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The home broadcast goes out through the application context before the normal finish.
        if (sendBroadcastOnFinish) {
            getApplicationContext().sendBroadcast(new Intent().setAction("com.beldario.app.action.HomeBroadcastReceiver"));
        }
        super.finish();
    }

    /**
     * Plays through the shared AudioPlayer instance; stopAlarm stops that same player.
     */
    public final void startAlarm() {
        AudioPlayer.getInstance().play("ordercomer.mp3");
    }

    public final void stopAlarm() {
        AudioPlayer.getInstance().stop();
    }

    @Override
    public void onOrderRobbed(String orderId) {
        // Closes without broadcasting only when the robbed id matches this dialog's order; any
        // other id is ignored.
        if (this.orderId.equals(orderId)) {
            sendBroadcastOnFinish = false;
            finish();
        }
    }

}
