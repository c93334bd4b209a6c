/*
 * Presents an incoming order as a full-screen grab offer, filling type, id, time, addresses,
 * flight, labels and prices from the "orderBean" intent extra and playing an alert sound.
 * CountdownHandler keeps the slide-to-grab control disabled for 3 seconds, then enables it and
 * counts 30 seconds before closing the screen. Releasing the slider asks OrderGrabDialogPresenter
 * to grab orderId, and the result returns through showOrderInfo. A broadcast that the order was
 * taken arrives through showError. onDestroy clears pending timer messages and stops the sound.
 */
package com.beldario.app.ui.activity.dialog;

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

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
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
import com.beldario.app.widget.myview.MarkTextView;
import com.beldario.app.widget.myview.TagTextView;
import com.beldario.app.widget.slideview.RightSlideView;

import app.order.GrabOrderView;

import app.util.AudioPlayer;
import app.util.LogUtils;
import app.util.StringUtils;

import app.util2.StatusMapper;

import java.lang.ref.WeakReference;
import java.util.List;

public class OrderGrabDialogActivity extends BaseActivity<OrderGrabDialogPresenter> implements GrabOrderView {

    @BindView(R.id.ttvType)
    TagTextView ttvType;
    @BindView(R.id.ttvOrderId)
    TagTextView ttvOrderId;
    @BindView(R.id.tvTime)
    MarkTextView tvTime;
    @BindView(R.id.tvStart)
    MarkTextView tvStart;
    @BindView(R.id.tvEnd)
    MarkTextView tvEnd;
    @BindView(R.id.flightRootView)
    View flightRootView;
    @BindView(R.id.tvFlightNumber)
    TextView tvFlightNumber;
    @BindView(R.id.ttvFlightStatus)
    TagTextView ttvFlightStatus;
    @BindView(R.id.tvFlightTip)
    TextView tvFlightTip;
    @BindView(R.id.rvLabel)
    RecyclerView rvLabel;
    @BindView(R.id.rvPrice)
    RecyclerView rvPrice;
    @BindView(R.id.swipeView)
    RightSlideView swipeView;
    /**
     * Base tip for the slider; the handler appends the seconds left, e.g. grabText + "(12s)".
     */
    @BindString(R.string.order_robbing)
    String grabText;

    /**
     * Set from the order extra in initListener; used for the grab request and to match
     * robbed-order broadcasts in showError.
     */
    public String orderId;
    /**
     * Order type code; "26" sends a successful grab to the car-pool serve screen.
     */
    public String orderType;

    public CountdownHandler countdownHandler;

    /**
     * Drives a two-stage timer with messages whose what is 100, arg1 is the stage length (3 or 30)
     * and obj is the seconds left. It holds the activity only weakly, so a queued delayed message
     * does not keep a closed activity alive; if the activity is gone, the message is dropped.
     */
    public static class CountdownHandler extends Handler {

        public WeakReference<OrderGrabDialogActivity> activityRef;

        public CountdownHandler(OrderGrabDialogActivity grabActivity) {
            activityRef = new WeakReference<>(grabActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            OrderGrabDialogActivity grabActivity = activityRef.get();
            if (grabActivity == null) {
                return;
            }
            if (msg.what == 100) {
                int defaultCount = msg.arg1;
                int countdown = (Integer) msg.obj;
                // The label is updated on every tick, including 0; the first stage's 0 is replaced
                // at once by the 30-second stage.
                grabActivity.swipeView.setTipText(grabActivity.grabText + "(" + countdown + "s)");
                if (countdown == 0) {
                    // Trace: 3, 2, 1, 0 one second apart ends the first stage, which enables the
                    // slider and starts a new stage at 30 immediately. When that stage reaches 0
                    // with arg1 of 30, the screen closes.
                    if (defaultCount == 3) {
                        grabActivity.swipeView.setEnabledAll(true);

                        Message message = getCountdownHandler(grabActivity).obtainMessage();
                        message.what = msg.what;
                        message.arg1 = 30;
                        message.obj = 30;
                        getCountdownHandler(grabActivity).sendMessage(message);
                    } else {
                        grabActivity.finish();
                    }
                } else {
                    // Not yet zero, so the same stage is rescheduled with one second fewer after
                    // 1000 ms.
                    Message message = getCountdownHandler(grabActivity).obtainMessage();
                    message.what = msg.what;
                    message.arg1 = msg.arg1;
                    message.obj = countdown - 1;
                    getCountdownHandler(grabActivity).sendMessageDelayed(message, 1000);
                }
            }
        }
    }

    /**
     * The handler re-posts through the activity's current handler field rather than through
     * itself.
     */
    public static CountdownHandler getCountdownHandler(OrderGrabDialogActivity grabActivity) {
        return grabActivity.countdownHandler;
    }

    /**
     * Runs when the slider is released; a blank orderId sends no request.
     */
    private void requestGrab() {
        if (!StringUtils.isBlank(orderId)) {
            getPresenter().grabOrder(orderId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_grab_dialog;
    }

    @Override
    public void initData() {
        // Subscribes to robbed-order broadcasts before the alert and the timer start.
        getPresenter().listenOrderRobbed();
        playGrabSound();

        countdownHandler = new CountdownHandler(this);
        Message message = countdownHandler.obtainMessage();
        message.what = 100;
        // arg1 and obj of 3 begin the locked 3-second stage; sending without delay shows "(3s)" at
        // once.
        message.arg1 = 3;
        message.obj = 3;
        countdownHandler.sendMessage(message);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentBar()
                .init();
    }

    @Override
    public void initListener() {
        Window dialogWindow = getWindow();
        View decorView = dialogWindow.getDecorView();

        // The bars are transparent, so padding the decor view by the status and navigation bar
        // heights keeps the content between them while the window fills the screen.
        int topPadding = ImmersionBar.getStatusBarHeight(this);
        int bottomPadding = ImmersionBar.getNavigationBarHeight(this);
        decorView.setPadding(0, topPadding, 0, bottomPadding);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.gravity = Gravity.CENTER; // 居中
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.hdt_BottomInAndOutStyle);// 添加动画

        OrderBean orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        // Without the order bean there is nothing to show or grab, so the screen closes before any
        // field is read.
        if (orderBean == null) {
            finish();
            return;
        }
        OrderInfoBean orderInfo = orderBean.getOrder_info();

        //0.订单id
        //1.订单类型
        orderId = orderInfo.getOrder_id();
        orderType = orderInfo.getOrder_type();
        String orderTypeName = orderInfo.getOrder_type_name();
        String platformName = orderInfo.getPlatform();
        // Builds the type label from up to three parts. With platform "A", type name "B" and car
        // type "C" it reads "A B C". The car type takes precedence over number, and a blank
        // platform leaves just "B C".
        String typeText = orderTypeName;
        if (!StringUtils.isBlank(platformName)) {
            typeText = platformName + " " + orderTypeName;
        }
        String car_type_name = orderInfo.getCar_type_name();
        String number = orderInfo.getNumber();
        if (!StringUtils.isBlank(car_type_name)) {
            typeText = typeText + " " + car_type_name;
        } else if (!StringUtils.isBlank(number)) {
            typeText = typeText + " " + number;
        }
        if (!StringUtils.isBlank(typeText)) {
            ttvType.setVisibility(View.VISIBLE);
            ttvType.setText(typeText);
            // The tag colour depends on the order type name alone, not on the combined text.
            ttvType.setColor(getContext().getResources().getColor(StatusMapper.getCarTypeColorRes(orderTypeName)));
        } else {
            ttvType.setVisibility(View.GONE);
        }

        //2.订单编号
        ttvOrderId.setText("No." + orderInfo.getOrder_id());

        //3.时间
        String sysExpectBookTime = orderInfo.getSys_expect_book_time();
        String useTime = orderInfo.getUse_time();
        String timeText = "";
        // The expected book time takes precedence and use time is the fallback; the row hides when
        // both are blank.
        if (StringUtils.isBlank(sysExpectBookTime)) {
            if (!StringUtils.isBlank(useTime)) {
                timeText = useTime;
            }
        } else {
            timeText = sysExpectBookTime;
        }
        if (!StringUtils.isBlank(timeText)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setTextContent(timeText);
        } else {
            tvTime.setVisibility(View.GONE);
        }

        //4.起点
        tvStart.setTextContent(orderInfo.getStart_add());

        //5.终点
        tvEnd.setTextContent(orderInfo.getEnd_add());

        //6.航班信息
        OrderFlightInfoBean flightInfo = orderInfo.getFlight_info();
        if (flightInfo != null) {
            flightRootView.setVisibility(View.VISIBLE);
            tvFlightNumber.setText(flightInfo.getNumber());
            ttvFlightStatus.setText(flightInfo.getStatus());
            tvFlightTip.setText(flightInfo.getTip());
            // Each flight line hides by itself when its value is blank, while the block shows
            // whenever flightInfo exists.
            tvFlightNumber.setVisibility(StringUtils.isBlank(flightInfo.getNumber()) ? View.GONE : View.VISIBLE);
            ttvFlightStatus.setVisibility(StringUtils.isBlank(flightInfo.getStatus()) ? View.GONE : View.VISIBLE);
            tvFlightTip.setVisibility(StringUtils.isBlank(flightInfo.getTip()) ? View.GONE : View.VISIBLE);
        } else {
            flightRootView.setVisibility(View.GONE);
        }

        //7.标签
        List<String> label_info = orderBean.getLabel_info();
        if (label_info != null && label_info.size() > 0) {
            rvLabel.setVisibility(View.VISIBLE);
            // A flexbox layout lets label chips run left to right and wrap onto new rows.
            FlexboxLayoutManager flexboxLayoutManager1 = new FlexboxLayoutManager(getContext());
            //item水平方向排列FlexDirection.ROW
            flexboxLayoutManager1.setFlexDirection(FlexDirection.ROW);
            //item靠左对齐
            flexboxLayoutManager1.setJustifyContent(JustifyContent.FLEX_START);
            rvLabel.setLayoutManager(flexboxLayoutManager1);

            OrderLabelInfoListAdapter adapter = new OrderLabelInfoListAdapter(getContext(), label_info);
            rvLabel.setAdapter(adapter);
        } else {
            rvLabel.setVisibility(View.GONE);
        }

        //8.价格明细
        List<OrderPriceInfoItemBean> price_info = orderBean.getPrice_info();
        if (price_info != null && price_info.size() > 0) {
            rvPrice.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            rvPrice.setLayoutManager(linearLayoutManager2);

            OrderPriceInfoListAdapter adapter = new OrderPriceInfoListAdapter(getContext(), price_info);
            rvPrice.setAdapter(adapter);
        } else {
            rvPrice.setVisibility(View.GONE);
        }

        //9.抢单
        swipeView.setTipText(grabText);
        // The slider's own countdown is off and it starts disabled; CountdownHandler enables it
        // after the first stage.
        swipeView.setNeedTimeCountDown(false);
        swipeView.setEnabledAll(false);
        swipeView.setOnReleasedListener(this::requestGrab);
    }

    @Override
    public void showError(String value) {
        // Receives a robbed order's id from the broadcast; only a match with this dialog's order
        // closes it.
        if (orderId.equals(value)) finish();
    }

    @Override
    public OrderGrabDialogPresenter createPresenter() {
        return new OrderGrabDialogPresenter(this);
    }

    @Override
    public void showOrderInfo(OrderGrabbingBean data) {
        // The slider is reset first, because every path below ends in finish.
        swipeView.resetSlide();
        if (data != null) {
            String order_id = data.getOrder_id();
            int is_details = data.getIs_details();
            String tip = data.getTip();
            // Success needs a non-blank order id and is_details 1. A non-blank tip with is_details
            // 0 is shown instead. Any other case, including null from a failed request, just
            // closes.
            if (!StringUtils.isBlank(order_id) && is_details == 1) {
                showToast(R.string.successful_rob);
                // The serve screen opens with the id the server returned, not the field orderId.
                if (!StringUtils.isBlank(orderType) && orderType.equals("26")) {
                    OrderServeCarPoolActivity.startFromActivity(this, order_id);
                } else {
                    OrderServeActivity.launch(this, order_id);
                }
            } else if (!StringUtils.isBlank(tip) && is_details == 0) {
                showTip(tip);
            }
        }
        finish();
    }

    public final void playGrabSound() {
        AudioPlayer.getInstance().play("ordercomer.mp3");
    }

    public final void stopGrabSound() {
        AudioPlayer.getInstance().stop();
    }

    @OnClick({R.id.rootView})
    public void onClick(View view) {
        // Tapping the backdrop dismisses the offer.
        if (view.getId() == R.id.rootView) finish();
    }

    @Override
    public void onDestroy() {
        LogUtils.logErrorWithTag(getLogTag(), "////onDestroy////" + getLogTag());
        if (countdownHandler != null) {
            // Passing null removes every pending tick, so no delayed message reaches a destroyed
            // activity.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        stopGrabSound();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes Back, so the offer closes only by tapping outside, grabbing, a broadcast or
            // the timer.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getLogTag() {
        return OrderGrabDialogActivity.class.getSimpleName();
    }
}
