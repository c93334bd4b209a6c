/*
 * Shows a charter order's bill for the driver to check: the base drive price, editable extra-fee
 * rows for overtime minutes, extra kilometres, parking and tolls, a note, a route list and a
 * running total. initData reads the order id and bean from the intent and passes them to
 * bindCharter, which builds the rows and starts a three-minute countdown driven by
 * CountdownHandler. Releasing the slide view, or the countdown reaching zero, calls
 * checkAndSubmit, which may first ask through a dialog when defaults were edited. submitCharge
 * then sends the fields to the presenter, and its outcome comes back in onChargeResult.
 */
package com.beldario.app.ui.activity.order.charge;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.OrderChargeAdapterBean;
import com.beldario.app.bean.OrderChargeCharterBean;
import com.beldario.app.ui.adpater.OrderChargeAdapter;
import com.beldario.app.ui.adpater.RouteInfoAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration2;
import com.beldario.app.widget.dialog.MsDialog;
import com.beldario.app.widget.myview.NoTouchRecyclerView;
import com.beldario.app.widget.slideview.RightSlideView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.DialogCallback;

import contract.ChargeView;

import app.util.AppSettings;
import app.util.StringUtils;

public class OrderChargeCharterActivity extends BaseActivity<OrderChargeCharterPresenter> implements ChargeView {
    @BindView(R.id.rvContent)
    RecyclerView rvContent;

    @BindView(R.id.rvPrice)
    RecyclerView rvPrice;

    @BindView(R.id.tvTotal)
    TextView tvTotal;

    @BindView(R.id.swipe_view)
    RightSlideView swipeView;

    @BindString(R.string.confirm)
    String confirm;

    public String orderId;
    public OrderChargeCharterBean charterBean;
    public OrderChargeAdapter chargeAdapter;
    public List<OrderChargeAdapterBean> chargeItems;

    public CountdownHandler countdownHandler;

    /**
     * Server keys for the four fee rows, in the same order as the title and limit arrays in
     * bindCharter; indexes 0 and 1 are the rows with defaults that checkAndSubmit compares.
     */
    public String[] feeKeys = {"time_out", "exceed_km", "parking_fee", "toll_charge"};

    /**
     * Seconds left; it is set from each handled tick and read by onCountdownRunning to schedule
     * the next one.
     */
    public int countdownSeconds;

    /**
     * Holds the activity only weakly so queued ticks don't keep a finished screen alive; a tick
     * for an activity that is gone is dropped.
     */
    public static class CountdownHandler extends Handler {
        public WeakReference<OrderChargeCharterActivity> activityRef;

        public CountdownHandler(OrderChargeCharterActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            OrderChargeCharterActivity activity = activityRef.get();
            if (activity != null) {
                // Message code 100 carries the remaining seconds as an Integer in obj. At 0 the
                // label loses its suffix and the bill is checked and submitted automatically;
                // otherwise the label shows the confirm text followed by e.g. "(42s)" and the next
                // tick is scheduled.
                if (msg.what == 100) {
                    Integer time = (Integer) msg.obj;
                    activity.countdownSeconds = time;
                    if (time == 0) {
                        activity.swipeView.setTipText(activity.confirm);
                        activity.checkAndSubmit();
                    } else {
                        activity.swipeView.setTipText(activity.confirm + "(" + time + "s)");
                        activity.onCountdownRunning();
                    }
                }
            }
        }
    }

    /**
     * Both starters pass the same two extras that initData reads back, and expect a result under
     * request code 9996; finish always reports RESULT_OK.
     */
    public static void start(Activity activity, String id, OrderChargeCharterBean charterBean) {
        Intent starter = new Intent(activity, OrderChargeCharterActivity.class);
        starter.putExtra("order_id", id);
        starter.putExtra("orderChargeCharterBean", charterBean);
        activity.startActivityForResult(starter, 9996);
    }
    public static void startFromFragment(Fragment fragment, String id, OrderChargeCharterBean charterBean) {
        Intent starter = new Intent(fragment.getActivity(), OrderChargeCharterActivity.class);
        starter.putExtra("order_id", id);
        starter.putExtra("orderChargeCharterBean", charterBean);
        fragment.startActivityForResult(starter, 9996);
    }

    /**
     * Builds the adapter rows: one title row of type 0, then one row per fee key. A zero overtime
     * unit only shows a toast and carries on, but a blank drive price closes the screen, since the
     * header and the total both need it.
     */
    public final void bindCharter(OrderChargeCharterBean charterBean) {
        String drivePrice = charterBean.getDrive_price();
        if ("0".equals(charterBean.getOver_time_unit())) {
            ToastUtils.show("计价单位不存在");
        }
        if (StringUtils.isBlank(drivePrice)) {
            finish();
            return;
        }
        final String[] feeTitles = {"超时时长", "超公里数", "停车费", "路桥费"};
        // Each row's input limit comes from the bean's matching max value, by the same index as
        // feeKeys.
        String[] feeTipMax = {charterBean.getTime_out_max(), charterBean.getExceed_km_max(), charterBean.getParking_fee_max(), charterBean.getToll_charge_max()};
        //计算算法 保留小数位数
        int computeScale = 2;
        chargeItems = new ArrayList<>();
        OrderChargeAdapterBean addAdditionalFeeTitle = new OrderChargeAdapterBean();
        addAdditionalFeeTitle.setTitle("添加附加费");
        addAdditionalFeeTitle.setType(0);
        chargeItems.add(addAdditionalFeeTitle);
        for (int position = 0; position < feeKeys.length; position++) {
            OrderChargeAdapterBean feeBean = new OrderChargeAdapterBean();
            feeBean.setKey(feeKeys[position]);
            feeBean.setTitle(feeTitles[position]);
            feeBean.setInputLimit(feeTipMax[position]);
            feeBean.setComputeScale(computeScale);
            feeBean.setComputeResult(null);
            // Overtime takes whole minutes; when a default submit tip exists, the default minutes
            // fill both the default and the input and seed computeResult2, which the restore path
            // in checkAndSubmit writes back.
            if (position == 0) {//超时时长
                feeBean.setInputUnit("分钟");
                feeBean.setInputScale(0);
                feeBean.setComputeFee(charterBean.getTime_fee());
                feeBean.setComputeUnitConvert(charterBean.getOver_time_unit());
                feeBean.setFreeWaitDuration(charterBean.getFree_wait_duration());
                feeBean.setType(1);
                if (!StringUtils.isBlank(charterBean.getDefault_submit_tip())) {
                    feeBean.setDefaultValue(charterBean.getDefault_time());
                    feeBean.setInputContent(charterBean.getDefault_time());
                    feeBean.setComputeResult2(feeBean.getInputContent());
                }
            } else if (position == 1) {//超公里数
                feeBean.setInputUnit("公里");
                feeBean.setInputScale(0);
                feeBean.setComputeFee(charterBean.getDistance_fee());
                feeBean.setType(1);
                if (!StringUtils.isBlank(charterBean.getDefault_submit_tip())) {
                    feeBean.setDefaultValue(charterBean.getDefault_distance());
                    feeBean.setInputContent(charterBean.getDefault_distance());
                    feeBean.setComputeResult(feeBean.getInputContent());
                }
            } else {//停车费、路桥费
                feeBean.setInputUnit("元");
                feeBean.setInputScale(2);
                feeBean.setType(2);
            }

            chargeItems.add(feeBean);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvContent.setLayoutManager(linearLayoutManager);
        rvContent.addItemDecoration(new DividerItemDecoration2(getContext(), R.dimen.dimen_mine_activity_00b5, true, false, false, true));
        chargeAdapter = new OrderChargeAdapter(getContext(), chargeItems);
        chargeAdapter.addHeaderView(createHeaderView(drivePrice));
        chargeAdapter.addFooterView(createFooterView());
        // Each change the adapter reports recomputes the total from the fixed drive price.
        chargeAdapter.setListener(() -> {
            setTotalFeeText(chargeAdapter.getTotalFee(drivePrice));
        });
        rvContent.setAdapter(chargeAdapter);
        setTotalFeeText(chargeAdapter.getTotalFee(drivePrice));
        //倒计时3分钟
        countdownSeconds = 3 * 60;
        onCountdownRunning();
    }

    /**
     * Asks for confirmation only when a default submit tip exists and the overtime or distance
     * input differs from its default; otherwise it submits at once. For example, a default of 30
     * minutes with 45 entered opens the dialog.
     */
    public final void checkAndSubmit() {
        boolean isNeedCheck = false;
        if (!StringUtils.isBlank(charterBean.getDefault_submit_tip())) {
            for (OrderChargeAdapterBean chargeAdapterBean : chargeItems) {
                if (!StringUtils.isBlank(chargeAdapterBean.getKey())) {
                    if (feeKeys[0].equals(chargeAdapterBean.getKey()) && !chargeAdapterBean.getInputContent().equals(chargeAdapterBean.getDefaultValue())) {/* 超时时长,有修改 */
                        isNeedCheck = true;
                        break;
                    }
                    if (feeKeys[1].equals(chargeAdapterBean.getKey()) && !chargeAdapterBean.getInputContent().equals(chargeAdapterBean.getDefaultValue())) {/* 超公里数,有修改 */
                        isNeedCheck = true;
                        break;
                    }
                }
            }
        }
        if (isNeedCheck) {
            prepareDialog();
            // Submitting keeps the edits; restoring writes the defaults back into both rows,
            // refreshes the list and total, and leaves the driver to slide again.
            MsDialog dialog = MsDialog.create(getContext()).setTitle(charterBean.getDefault_submit_tip()).setPositiveText("确认提交").setNegativeText("恢复默认").setShowClose(true).setListener(new DialogCallback() {
                @Override
                public void onPositiveClick() {
                    //确认提交
                    submitCharge();
                }

                @Override
                public void onNegativeClick() {
                    //恢复默认
                    swipeView.resetSlide();
                    for (OrderChargeAdapterBean chargeAdapterBean : chargeItems) {
                        if (!StringUtils.isBlank(chargeAdapterBean.getKey())) {
                            if (chargeAdapterBean.getKey().equals(feeKeys[0])) {/* 超时时长 */
                                chargeAdapterBean.setInputContent(chargeAdapterBean.getDefaultValue());
                                chargeAdapterBean.setComputeResult2(chargeAdapterBean.getDefaultValue());
                            } else if (chargeAdapterBean.getKey().equals(feeKeys[1])) {/* 超公里数 */
                                chargeAdapterBean.setInputContent(chargeAdapterBean.getDefaultValue());
                                chargeAdapterBean.setComputeResult(chargeAdapterBean.getDefaultValue());
                            }
                        }
                    }
                    chargeAdapter.notifyDataSetChanged();
                    setTotalFeeText(chargeAdapter.getTotalFee(charterBean.getDrive_price()));
                }
            });
            // However the dialog closes, the countdown resumes from countdownSeconds and the
            // slider is reset.
            dialog.setOnDismissListener((d) -> {
                onDialogDismissed(d);
            });
            dialog.show();
        } else {
            submitCharge();
        }
    }

    public final void prepareDialog() {
        // The countdown pauses while the dialog asks; its dismissal goes on with it.
        countdownHandler.removeMessages(100);
    }

    private void onDialogDismissed(DialogInterface dialog) {
        onCountdownRunning();
        swipeView.resetSlide();
    }

    /**
     * Clears any pending tick first, so at most one is queued, then posts countdownSeconds - 1 one
     * second ahead; nothing is posted once the count is 0 or before the handler exists.
     */
    public final void onCountdownRunning() {
        // The next second of the countdown.
        if (countdownHandler != null && countdownSeconds > 0) {
            countdownHandler.removeMessages(100);
            countdownHandler.sendMessageDelayed(countdownHandler.obtainMessage(100, countdownSeconds - 1), 1000);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_charge;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        charterBean = (OrderChargeCharterBean) intent.getSerializableExtra("orderChargeCharterBean");
        if (StringUtils.isBlank(orderId) || charterBean == null) {
            finish();
        } else {
            bindCharter(charterBean);
        }
    }

    @Override
    public void initListener() {
        setTitle("核实账单");
        setLeftIconVisible(true);
        rvPrice.setVisibility(View.GONE);
        swipeView.setTipText(confirm);
        swipeView.setNeedTimeCountDown(false);
        swipeView.setOnReleasedListener(() -> {
            checkAndSubmit();
        });
        countdownHandler = new CountdownHandler(this);
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onChargeResult(boolean isSuccess) {
        swipeView.resetSlide();
        if (isSuccess) {
            finish();
        }
    }

    //有顶部布局
    public final View createHeaderView(String title) {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_order_charge_header, null);
        TextView tvTitle = headerView.findViewById(R.id.tvTitle);
        setHeaderText(title, tvTitle);
        return headerView;
    }

    /**
     * The note falls back to the empty-remark string. getRouteInfo() is dereferenced unchecked, so
     * the bean must carry route info; the route block shows only when its list is non-empty, and
     * its title only when not blank.
     */
    public final View createFooterView() {
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_order_charge_footer, null);
        LinearLayout llNote = footerView.findViewById(R.id.llNote);
        llNote.setVisibility(View.VISIBLE);
        TextView remark = footerView.findViewById(R.id.remark);
        remark.setText(StringUtils.isBlank(charterBean.getNote()) ? getResources().getString(R.string.remark_empty) :
                "" + charterBean.getNote());
        NoTouchRecyclerView rvRouteInfo = footerView.findViewById(R.id.rvRouteInfo);
        TextView routeInfoTitle = footerView.findViewById(R.id.routeInfoTitle);
        TextView routeInfo = footerView.findViewById(R.id.routeInfo);
        if (charterBean.getRouteInfo().getList() != null && !charterBean.getRouteInfo().getList().isEmpty()) {
            routeInfo.setVisibility(View.VISIBLE);
            rvRouteInfo.setVisibility(View.VISIBLE);

            if (charterBean.getRouteInfo().getTitle() != null && !StringUtils.isBlank(charterBean.getRouteInfo().getTitle())){
                routeInfoTitle.setVisibility(View.VISIBLE);
                routeInfoTitle.setText(charterBean.getRouteInfo().getTitle());
            } else {
                routeInfoTitle.setVisibility(View.GONE);
            }

            RouteInfoAdapter routeInfoAdapter = new RouteInfoAdapter((BaseActivity) OrderChargeCharterActivity.this, charterBean.getRouteInfo().getList());
            rvRouteInfo.setAdapter(routeInfoAdapter);
        } else {
            routeInfoTitle.setVisibility(View.GONE);
            routeInfo.setVisibility(View.GONE);
            rvRouteInfo.setVisibility(View.GONE);
        }
        return footerView;
    }

    @Override
    public OrderChargeCharterPresenter createPresenter() {
        return new OrderChargeCharterPresenter(this);
    }

    @Override
    public void onDestroy() {
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Sends uid, order_id and one entry per keyed row; the title row has no key and is skipped.
     * Rows with a unit fee send "input,result", for example "12,36.00" for distance, while parking
     * and tolls send only their formatted input.
     */
    public final void submitCharge() {
        Map<String, String> updateAmountmap = new HashMap<>();
        updateAmountmap.put("uid", AppSettings.getUid());
        updateAmountmap.put("order_id", orderId);
        for (int i = 0; i < chargeItems.size(); i++) {
            OrderChargeAdapterBean orderChargeBean = chargeItems.get(i);
            if (!StringUtils.isBlank(orderChargeBean.getKey())) {
                String content = orderChargeBean.getInputContentFormat();
                if (!StringUtils.isBlank(orderChargeBean.getComputeFee())) {
                    content += "," + orderChargeBean.getComputeResult();
                }
                updateAmountmap.put(orderChargeBean.getKey(), content);
            }
        }
        getPresenter().requestCharge(updateAmountmap);
    }

    /**
     * Styles only the amount: from just after the first colon up to but not including the last
     * character. For a 10-character text with the colon at index 3, the spans cover indexes 4 to
     * 8; with no colon, start becomes 0.
     */
    public final void setTotalFeeText(String fee) {
        String total = String.format(getResources().getString(R.string.charter_total), fee);
        int start = total.indexOf(":") + 1;
        int end = total.length() - 1;
        Spannable spannable = new SpannableString(total);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.CB6463C)),
                start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.sp_17)),
                start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannable.setSpan(new StyleSpan(Typeface.BOLD),
                start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvTotal.setText(spannable);
    }

    /**
     * Unlike the total, the whole header text is enlarged and made bold.
     */
    public final void setHeaderText(String fee, TextView setTv) {
        String total = String.format(getResources().getString(R.string.charter_price), fee);
        int length = total.length();
        Spannable spannable = new SpannableString(total);

        spannable.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.sp_17)),
                0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannable.setSpan(new StyleSpan(Typeface.BOLD),
                0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        setTv.setText(spannable);
    }
}
