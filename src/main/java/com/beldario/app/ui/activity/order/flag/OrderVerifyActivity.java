/*
 * Verifies an order's bill. The activity shows the fee passed in by launch and lets the user add
 * parking, toll and other fees in three text fields, keeping a running total on screen. It submits
 * those fees through OrderVerifyPresenter either when the swipe control opens or when a 60-second
 * countdown on its label reaches zero. The fee floats are shared state: the text-change methods
 * write them, and updateTotal and onConfirmed read them. The handler created in initData must
 * exist before initAmount posts the first countdown message. A successful verification sets
 * RESULT_OK and closes the screen.
 */
package com.beldario.app.ui.activity.order.flag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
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

import core.common.app.contract.activity.order.flag.OrderVerifyView;
import core.common.app.util.AppPrefs;
import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;

public class OrderVerifyActivity
    extends BaseActivity<OrderVerifyPresenter>
    implements OrderVerifyView

{

    @BindView(R.id.swipe_view) public SwipeDragView swipeDragView;
    @BindView(R.id.tv_total) public TextView tvTotal;
    @BindView(R.id.tv_tip) public TextView tvTip;

    @BindString(R.string.order_confirm) public String confirm;
    @BindView(R.id.et_other) public EditText etOther;
    @BindView(R.id.et_road) public EditText etRoad;
    @BindView(R.id.et_payment) public EditText etParking;
    @BindView(R.id.tv_amount) public TextView tvAmount;

    private String orderId;
    /**
     * Base fee parsed from the launch extra; the three fee fields never change it.
     */
    private float amount;
    /**
     * Each extra fee is 0 when its field is empty, unparseable or over 1000. updateTotal adds them
     * to amount, and onConfirmed sends each one on its own.
     */
    private float parkingFee;
    private  float tollFee;
    private float otherFee;
    /**
     * Used only for display; onConfirmed does not send it.
     */
    private float totalAmount;
    private ActivityHandler handler;

    // Counts down once per second on the confirm button and submits automatically at zero
    private static class ActivityHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while delayed messages are still
         * queued; once it is cleared, handleMessage does nothing.
         */
        private WeakReference<OrderVerifyActivity> activityRef;

        public ActivityHandler(OrderVerifyActivity mActivity) {
            this.activityRef = new WeakReference(mActivity);
        }

        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            OrderVerifyActivity mActivity = activityRef.get();
            if (mActivity != null) {
                // 100 is the only message kind handled, and obj holds the seconds remaining.
                if (msg.what == 100) {
                    int num = (int)msg.obj;
                    if (num == 0) {
                        mActivity.swipeDragView.setBtnCloseText(mActivity.confirm);
                        mActivity.onConfirmed();
                    } else {
                        mActivity.swipeDragView.setBtnCloseText(mActivity.confirm + "(" + num + "s)");
                        // The handler re-posts itself with one second less. Starting from 60 the
                        // label reads (60s), (59s) ... (1s), and the message carrying 0 arrives
                        // about 60 s after the first, which restores the plain label and submits.
                        Message msg1 = mActivity.handler.obtainMessage();
                        msg1.what = msg.what;
                        msg1.obj = --num;
                        mActivity.handler.sendMessageDelayed(msg1, 1000);
                    }
                }
            }
        }
    }

    public static void launch(Activity activity, String orderId, String feeAmount) {
        Intent intent = new Intent(activity, OrderVerifyActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("amount", feeAmount);
        // 9998 is the request code the caller receives with the result; onVerifyFinished sets
        // RESULT_OK only on success.
        activity.startActivityForResult(intent, 9998);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_verify;
    }

    @Override
    public void initData() {
        // Created before initAmount, which posts the first countdown message through this handler.
        handler = new ActivityHandler(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        String feeAmount = intent.getStringExtra("amount");

        initAmount(feeAmount);
    }

    private void initAmount(String feeAmount) {
        // Without an amount there is nothing to verify, so the screen closes and no countdown
        // starts.
        if (StringUtils.isEmpty(feeAmount)) {
            finish();
        } else {
            // The extra must be a numeric string, because parseFloat here has no catch around it
            // as it does in parseFee.
            amount = Float.parseFloat(feeAmount);
            showAmount(feeAmount);
            // The first total equals amount, since all three fees are still 0.
            updateTotal();

            Message msg = handler.obtainMessage();
            msg.what = 100;
            // The first message is sent with no delay, so the label shows (60s) at once.
            msg.obj = 60;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void initListener() {
        setTitle("核实账单");
        setLeftIconVisible(true);
        styleTip();

        swipeDragView.setBtnCloseText(confirm);
        swipeDragView.setCountDownEnable(false);
        // Swiping open submits immediately; the countdown reaching zero calls the same
        // onConfirmed.
        swipeDragView.setSwipeDragListener(new SwipeDragView.DragListener(){
            @Override
            public void onSwipeOpened() {
                onConfirmed();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removing pending countdown messages keeps an automatic submit from firing after the
        // screen is destroyed.
        if (handler != null) {
            // 清空消息队列
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public OrderVerifyPresenter createPresenter() {
        return new OrderVerifyPresenter(this);
    }

    private void showAmount(String amount) {
        // Only the digits are enlarged and bolded, because the spans end at amount.length(),
        // before the appended suffix. For "35.5", characters 0 to 3 are styled and the suffix at
        // index 4 keeps the default style.
        Spannable spannable = new SpannableString(amount + "元");
        spannable.setSpan(
            new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.dp_40)),
            0,
            amount.length(),
            Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        spannable.setSpan(
            new StyleSpan(Typeface.BOLD),
            0,
            amount.length(),
            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvAmount.setText(spannable);
    }

    private void styleTip() {
        String tip = tvTip.getText().toString().trim();
        Spannable spannable = new SpannableString(tip);
        // Red covers the first four characters of the layout's tip text, so that text needs at
        // least four characters or setSpan throws.
        spannable.setSpan(
            new ForegroundColorSpan(getContext().getResources().getColor(R.color.red)),
            0,
            4,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTip.setText(spannable);
    }

    private void updateTotal() {
        // For example, 35 + 10 + 0 + 2.5 gives 47.5, which the "0.00" pattern formats as "47.50".
        totalAmount = amount + parkingFee + tollFee + otherFee;
        String format = String.format(getResources().getString(R.string.order_total), new DecimalFormat("0.00").format(totalAmount));
        // The spans run from the colon up to, but not including, the last character, so the final
        // character keeps the default style. The resource string must contain a colon: indexOf
        // returns -1 otherwise, and setSpan would throw.
        int colonIndex = format.indexOf(":");
        int startIndex = colonIndex;
        int endIndex = format.length() - 1;
        SpannableString spannableString = new SpannableString(format);
        spannableString.setSpan(
            new ForegroundColorSpan(getResources().getColor(R.color.red)),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(
            new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.dp_40)),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvTotal.setText(spannableString);
    }

    private float parseFee(String text) {
        try {
            // Text that cannot be parsed, such as "." or "-", yields 0 instead of throwing.
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @OnTextChanged(value = R.id.et_payment, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            parkingFee = parseFee(editable.toString());
            // The limit is exclusive: 1000 is kept, while 1000.5 resets. Clearing the field
            // re-enters this method with empty text, which sets the fee to 0 and redraws the total
            // before this call's own updateTotal.
            if (parkingFee > 1000) {
                parkingFee = 0;
                etParking.setText("");
                showToast("请输入实际收取费用!");
            }
        } else {
            parkingFee = 0;
        }

        // Runs after every edit, including programmatic setText, so the total always matches the
        // fields.
        updateTotal();
    }

    @OnTextChanged(value = R.id.et_road, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable editable) {
        if (editable.length() > 0) {
            // Same rules as the parking field, applied to the toll fee.
            tollFee = parseFee(editable.toString());
            if (tollFee > 1000) {
                tollFee = 0;
                etRoad.setText("");
                showToast("请输入实际收取费用!");
            }
        } else {
            tollFee = 0;
        }

        updateTotal();
    }

    @OnTextChanged(value = R.id.et_other, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged2(Editable editable) {
        if (editable.length() > 0) {
            // Same rules as the parking field, applied to the other fee.
            otherFee = parseFee(editable.toString());
            if (otherFee > 1000) {
                otherFee = 0;
                etOther.setText("");
                showToast("请输入实际收取费用!");
            }
        } else {
            otherFee = 0;
        }

        updateTotal();
    }

    private void onConfirmed() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", AppPrefs.getUid());
        params.put("order_id", orderId);
        // The floats become strings by concatenation, so 10 is sent as "10.0". Only the extra fees
        // go out; amount and totalAmount are not sent.
        params.put("parking_fee", parkingFee + "");
        params.put("toll_charge", tollFee + "");
        params.put("other_fee", otherFee + "");
        getPresenter().requestVerify(params);
    }

    @Override
    public void onVerifyFinished(boolean isSuccess) {
        // The swipe closes on both outcomes so the user can retry after a failure; only success
        // returns RESULT_OK and closes the screen.
        swipeDragView.closeSwipe();
        if (isSuccess) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
