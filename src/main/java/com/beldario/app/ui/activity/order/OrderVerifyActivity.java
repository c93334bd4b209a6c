/*
 * Shows an order's base amount, lets the user enter parking, toll and other fees, and submits them
 * for settlement. initData reads the order id and asks the presenter for the amount.
 * onAmountLoaded either closes the screen or shows the amount and total and starts a 60-second
 * countdown. Each fee field's text watcher updates its fee and recomputes the total. Submission
 * starts when the user swipes the drag view or when the countdown reaches zero. onSubmitFinished
 * resets the swipe, and on success returns RESULT_OK to the caller.
 */
package com.beldario.app.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnTextChanged;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.widget.view.SwipeDragView;

import core.common.app.ui.contract.order.OrderVerifyView;
import app.util.StringUtils;
import core.common.app.util.UserManager;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * @describe 订单核实页面，输入停车费、过路费等准确信息。
 */


public class OrderVerifyActivity extends BaseActivity<OrderVerifyPresenter> implements OrderVerifyView {

    /**
     * Read from the launching intent in initData and used both to load the amount and in the
     * submitted payload.
     */
    public String orderId;

    @BindView(R.id.swipe_drag)
    public SwipeDragView swipeDragView;
    @BindView(R.id.tv_verify_total)
    public TextView tvTotal;
    @BindView(R.id.tv_verify_tip)
    public TextView tvTip;
    @BindView(R.id.et_verify_other)
    public EditText etOther;
    @BindView(R.id.et_verify_road)
    public EditText etRoad;
    @BindView(R.id.et_verify_parking)
    public EditText etParking;
    @BindView(R.id.tv_verify_amount)
    public TextView tvAmount;

    /**
     * Base label of the swipe button; the countdown appends the remaining seconds to it, and it is
     * restored alone at zero.
     */
    @BindString(R.string.order_verify_confirm)
    public String confirm;

    /**
     * Created in initData before the amount request, because onAmountLoaded posts to it; cleared
     * in onDestroy.
     */
    public CountdownHandler handler;

    /**
     * Runs the countdown as a chain of what == 100 messages, each carrying the seconds left in obj
     * and posting the next tick one second later.
     */
    public static class CountdownHandler extends Handler {
        /**
         * Held weakly so that delayed messages still queued do not keep a finished activity in
         * memory.
         */
        public WeakReference<OrderVerifyActivity> activityRef;

        public CountdownHandler(OrderVerifyActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            final OrderVerifyActivity activity = activityRef.get();
            // Once the activity has been collected the tick is dropped, which ends the chain.
            if (activity == null) {
                return;
            }
            if (msg.what == 100) {
                int remaining = (int) msg.obj;
                // Started at 60, the label shows "(60s)" down to "(1s)" one second apart, and the
                // tick carrying 0 arrives about 60 seconds in, restores the plain label and
                // submits automatically.
                if (remaining == 0) {
                    activity.swipeDragView.setBtnCloseText(activity.confirm);
                    activity.submitOrder();
                } else {
                    activity.swipeDragView.setBtnCloseText(activity.confirm + "(" + remaining + "s)");
                    // A fresh message is obtained rather than resending msg, because the looper
                    // recycles msg after this call returns.
                    Message msgNew = activity.handler.obtainMessage();
                    msgNew.what = msg.what;
                    msgNew.obj = remaining - 1;
                    activity.handler.sendMessageDelayed(msgNew, 1000);
                }
            }
        }
    }

    private static final String EXTRA_ORDER_ID = "order_id";

    /**
     * Uses request code 1; the caller gets RESULT_OK only after a successful submission.
     */
    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderVerifyActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Recomputed in updateTotal as the base plus the three fees.
     */
    public float totalAmount;//合计金额
    /**
     * Parsed from the server's amount string in onAmountLoaded.
     */
    public float baseAmount;//基础金额
    /**
     * This fee and the two below stay 0 while their field is empty or holds only ".", and are
     * reset to 0 when the value goes over 1000.
     */
    public float parkingFee;//停车费
    public float tollCharge;//过路费
    public float otherFee;//其它费用

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_verify;
    }

    @Override
    public void initData() {
        // Must run before loadAmount, since the amount callback sends the first countdown message
        // through this handler.
        handler = new CountdownHandler(this);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // Asynchronous; the answer, or null on failure, comes back through onAmountLoaded.
        getPresenter().loadAmount(orderId);
    }

    @Override
    public void initListener() {
        setTitle("核实账单");
        setLeftIconVisible(true);
        showTip();
        //初始化滑动view
        swipeDragView.setBtnCloseText(confirm);
        swipeDragView.setCountDownEnable(false);
        // A completed swipe submits the same payload as countdown expiry.
        swipeDragView.setSwipeDragListener(new SwipeDragView.DragListener() {
            @Override
            public void onSwipeOpened() {
                submitOrder();//滑动完成，提交订单数据
            }
        });
    }

    @Override
    public void onSubmitFinished(boolean success) {
        //全部完成，都取消动画效果！
        swipeDragView.closeSwipe();

        // On failure the screen stays open with the swipe closed, so the user can swipe again.
        if (success) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onAmountLoaded(String amount) {
        // An empty result, or null from a failed or bodiless response, closes the screen without
        // setting a result.
        if (StringUtils.isEmpty(amount)) {
            finish();
        } else {
            baseAmount = Float.parseFloat(amount);
            showAmount(amount);
            updateTotal();
            // The first tick carries 60 and is sent with no delay, so the label shows 60s at once.
            Message msg = handler.obtainMessage();
            msg.what = 100;
            msg.obj = 60;
            handler.sendMessage(msg);
        }
    }

    @Override
    public OrderVerifyPresenter createPresenter() {
        return new OrderVerifyPresenter(this);
    }

    /**
     * The number part is drawn larger and bold while the appended unit keeps the default style;
     * for "35.5" the spans cover indices 0 to 3 and the unit at index 4 is left unstyled.
     */
    public final void showAmount(String amount) {
        SpannableString ss = new SpannableString(amount + "元");
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.sp_27));
        ss.setSpan(span, 0, amount.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        ss.setSpan(styleSpan, 0, amount.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvAmount.setText(ss);
    }

    /**
     * Colours the first four characters of the tip text from the layout, so that text must be at
     * least four characters long or setSpan throws.
     */
    public final void showTip() {
        String text = tvTip.getText().toString().trim();
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.themeColor));
        ss.setSpan(colorSpan, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTip.setText(ss);
    }

    /**
     * The span runs from the ':' in the formatted string up to, but not including, its last
     * character; the resource string must therefore contain ':', otherwise start would be -1.
     */
    public final void updateTotal() {
        totalAmount = baseAmount + parkingFee + tollCharge + otherFee;
        // For example, a base of 35.5 with a parking fee of 10 gives 45.5, which formats as
        // "45.50".
        String totalAmountStr = new DecimalFormat("0.00").format(totalAmount);
        String total = getResources().getString(R.string.order_verify_total);
        String formatTotal = String.format(total, totalAmountStr);
        int start = formatTotal.indexOf(":");
        int end = formatTotal.length() - 1;
        SpannableString ss = new SpannableString(formatTotal);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.themeColor)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.sp_27)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTotal.setText(ss);
    }

    /**
     * Fees are sent as Java float strings, so a typed "12" goes out as "12.0"; the base amount is
     * not sent, and the server works from order_id.
     */
    public final void submitOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserManager.getUid());
        map.put("order_id", orderId);
        map.put("parking_fee", "" + parkingFee);
        map.put("toll_charge", "" + tollCharge);
        map.put("other_fee", "" + otherFee);
        getPresenter().submitSettlement(map);
    }

    @OnTextChanged(value = R.id.et_verify_parking, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable ed) {
        // A lone "." is treated as 0 because Float.parseFloat(".") would throw.
        if (ed.length() > 0 && !".".equals(ed.toString())) {
            parkingFee = Float.parseFloat(ed.toString());
            // 1000 is accepted and 1001 is rejected; clearing the field fires this watcher again
            // with empty text, which sets the fee to 0 and recomputes the total.
            if (parkingFee > 1000) { //这里最多输入1000块钱
                parkingFee = 0;
                etParking.setText("");
                showToast("请输入实际收取费用!");
            }
        } else {
            parkingFee = 0;
        }
        updateTotal();
    }

    @OnTextChanged(value = R.id.et_verify_road, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable ed) {
        // Same rules as the parking field, applied to the toll charge.
        if (ed.length() > 0 && !".".equals(ed.toString())) {
            tollCharge = Float.parseFloat(ed.toString());
            if (tollCharge > 1000) { //这里最多输入1000块钱
                tollCharge = 0;
                etRoad.setText("");
                showToast("请输入实际收取费用!");
            }
        } else {
            tollCharge = 0;
        }
        updateTotal();
    }

    @OnTextChanged(value = R.id.et_verify_other, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged2(Editable ed) {
        // Same rules as the parking field, applied to the other fee.
        if (ed.length() > 0 && !".".equals(ed.toString())) {
            otherFee = Float.parseFloat(ed.toString());
            if (otherFee > 1000) { //这里最多输入1000块钱
                otherFee = 0;
                etOther.setText("");
                showToast("请输入实际收取费用!");
            }
        } else {
            otherFee = 0;
        }
        updateTotal();
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removes every pending countdown tick so that none is handled after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}
