/*
 * Lets the user check an order's bill by entering extra charges for parking, tolls and other
 * costs. It shows the running total and submits the entries when the slide button is released or
 * when a 60-second countdown reaches zero. The launchers pass an order id and an
 * OrderChargeRealBean; initData reads them back, and setupCharges builds the input rows, the
 * total, the countdown and the price breakdown. ActivityHandler drives the countdown through
 * handler, which initListener must create before setupCharges posts the first tick. Submission
 * goes through OrderChargeRealPresenter, and its result comes back in onSubmitResult.
 */
package com.beldario.app.ui.activity.order.charge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.OrderChargeAdapterBean;
import com.beldario.app.bean.OrderChargeRealBean;
import com.beldario.app.bean.OrderPriceInfoBean;
import com.beldario.app.ui.adpater.OrderChargeAdapter;
import com.beldario.app.ui.adpater.OrderPriceInfoAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration2;
import com.beldario.app.widget.slideview.RightSlideView;

import app.util.StringUtils;
import app.util.AppSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contract.OrderChargeRealView;

public class OrderChargeRealActivity extends BaseActivity<OrderChargeRealPresenter> implements OrderChargeRealView {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rv_price)
    RecyclerView rvPrice;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.right_slide)
    RightSlideView swipeView;

    @BindString(R.string.confirm)
    String confirm;

    /**
     * 传递过来的信息
     */
    public String orderId;
    /**
     * Built in setupCharges and read by submitCharges: a keyless title row at index 0, then the
     * three fee rows.
     */
    public List<OrderChargeAdapterBean> chargeItems;

    /**
     * 当前Activity
     *
     * @param activity    Activity
     * @param orderId     订单id
     * @param chargeItems 需要填写的实时费用
     */
    public static void startFromActivity(Activity activity, String orderId, OrderChargeRealBean chargeItems) {
        // The extra keys must match those read in initData; the result returns with request code
        // 9998, which startFromFragment also uses.
        Intent intent = new Intent(activity, OrderChargeRealActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("orderChargeRealBean", chargeItems);
        activity.startActivityForResult(intent, 9998);
    }

    /**
     * 用Fragment打开
     *
     * @param fragment    Fragment
     * @param orderId     订单id
     * @param chargeItems 需要填写的实时费用
     */
    public static void startFromFragment(Fragment fragment, String orderId, OrderChargeRealBean chargeItems) {
        Intent intent = new Intent(fragment.getActivity(), OrderChargeRealActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("orderChargeRealBean", chargeItems);
        fragment.startActivityForResult(intent, 9998);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_charge_real;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        this.orderId = intent.getStringExtra("order_id");
        // A missing id or bean closes the screen at once, and the overridden finish still reports
        // RESULT_OK.
        OrderChargeRealBean charges = (OrderChargeRealBean) intent.getSerializableExtra("orderChargeRealBean");
        if (StringUtils.isBlank(orderId) || (charges == null)) {
            finish();
            return;
        }

        setupCharges(charges);
    }

    @Override
    public void initListener() {
        setTitle("核实账单");
        setLeftIconVisible(true);

        rvPrice.setVisibility(View.VISIBLE);

        swipeView.setTipText(confirm);
        swipeView.setNeedTimeCountDown(false);
        swipeView.setOnReleasedListener(this::onSlideReleased);

        // setupCharges posts the first countdown tick to this handler, so the handler must exist
        // before that call.
        handler = new ActivityHandler(this);
    }

    /**
     * 滑动确认按钮松开
     */
    private void onSlideReleased() {
        submitCharges();
    }

    /**
     * Holds the activity only through a WeakReference, so queued delayed ticks do not keep a
     * closed activity alive; a tick that arrives after the activity is gone is dropped.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<OrderChargeRealActivity> activityRef;

        public ActivityHandler(OrderChargeRealActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            OrderChargeRealActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Each tick carries the seconds left and re-posts itself a second later with one less.
            // From 60 the label reads "(60s)", then "(59s)", and so on down to "(1s)". The tick
            // with 0, about 60 seconds in, restores the plain label and submits without
            // re-posting.
            if (msg.what == 100) {
                int remain = (int) msg.obj;
                if (remain == 0) {
                    activity.swipeView.setTipText(activity.confirm);
                    submitAfterCountdown(activity);
                } else {
                    activity.swipeView.setTipText(activity.confirm + "(" + remain + "s)");
                    Message msgNext = getHandler(activity).obtainMessage();
                    msgNext.what = msg.what;
                    msgNext.obj = remain - 1;
                    getHandler(activity).sendMessageDelayed(msgNext, 1000);
                }
            }
        }
    }

    @Override
    public void finish() {
        // Every exit, including the early ones for missing input, reports RESULT_OK, so the result
        // code does not say whether charges were sent.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onSubmitResult(boolean success) {
        // The slide is reset either way, so the user can slide again after a failure; only success
        // closes the screen.
        swipeView.resetSlide();
        if (success) {
            finish();
        }
    }

    /**
     * 增加底部视图
     */
    public final View createFooterView() {
        // The line_item row is hidden, leaving only the tip text in the list footer.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.order_charge_real_footer, null);
        ((LinearLayout) view.findViewById(R.id.line_item)).setVisibility(View.GONE);

        TextView tvfooterTip = view.findViewById(R.id.tv_footer_tip);
        tvfooterTip.setText(getResources().getString(R.string.order_charge_real_footer));
        return view;
    }

    /**
     * 增加头部视图
     */
    public final View createHeaderView(String define) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.order_charge_real_header, null);

        TextView tvDefineTip = view.findViewById(R.id.tv_define_tip);
        setHeaderText(define, tvDefineTip);
        return view;
    }

    @Override
    public OrderChargeRealPresenter createPresenter() {
        return new OrderChargeRealPresenter(this);
    }

    /**
     * Returns null after onDestroy has cleared the field.
     */
    public static ActivityHandler getHandler(OrderChargeRealActivity activity) {
        return activity.handler;
    }

    /**
     * Styles the text after the first ':' up to, but not including, the last character. For
     * "Total:12.50Y" (12 characters), start is 6 and end is 11, so "12.50" is styled. With no ':',
     * indexOf gives -1 and styling starts at 0.
     */
    public final void showTotalFee(String fee) {
        String template = getResources().getString(R.string.order_charge_real_total);
        String text = String.format(template, fee);
        int start = text.indexOf(":") + 1;
        int end = text.length() - 1;

        Spannable builder = new SpannableString(text);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.orange)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_16sp)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTotal.setText(builder);
    }

    public final void setHeaderText(String define, TextView tvText) {
        String template = getResources().getString(R.string.order_charge_real_define);
        String text = String.format(template, define);

        Spannable builder = new SpannableString(text);
        builder.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.text_size_16sp)), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvText.setText(builder);
    }

    public static void refreshTotalFee(OrderChargeRealActivity activity, String fee) {
        activity.showTotalFee(fee);
    }

    @Override
    public void onDestroy() {
        // Dropping pending ticks stops the countdown, so no submit runs after the screen is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }


    // ===================================================================================
    //  填写费用（停车费、路桥费、其他费用）
    // ===================================================================================
    public ActivityHandler handler;

    /**
     * 界面初始化
     *
     * @param bean 核实费用请求
     */
    public final void setupCharges(OrderChargeRealBean bean) {
        // The drive price is the base for getTotalFee and for the header text; if it is blank, the
        // screen closes before anything is built.
        String define = bean.getDrive_price();
        if (StringUtils.isBlank(define)) {
            finish();
            return;
        }

        // Parallel arrays: charge_keys[i] is the request parameter for the row titled
        // charge_names[i], so both must keep the same length and order.
        String[] charge_keys = {"parking_fee", "toll_charge", "other_fee"};
        String[] charge_names = {"停车费", "路桥费", "其他费用"};

        chargeItems = new ArrayList<>();

        // This title row gets no key, which is how submitCharges skips it.
        OrderChargeAdapterBean remarkItem = new OrderChargeAdapterBean();
        remarkItem.setTitle("添加附加费");
        remarkItem.setType(0);
        chargeItems.add(remarkItem);

        for (int i = 0; i < charge_keys.length; i++) {
            OrderChargeAdapterBean item = new OrderChargeAdapterBean();
            item.setKey(charge_keys[i]);
            item.setTitle(charge_names[i]);
            // Input is limited to "1000" with two decimals, and no computed result is set yet.
            item.setInputLimit("1000");
            item.setComputeScale(2);
            item.setComputeResult(null);
            item.setInputUnit("元");
            item.setInputScale(2);
            item.setType(2);
            chargeItems.add(item);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvContent.setLayoutManager(mLayoutManager);
        rvContent.addItemDecoration(new DividerItemDecoration2(getContext(),
                R.dimen.divider_height, true, false, false, true));

        OrderChargeAdapter adapter = new OrderChargeAdapter(getContext(), chargeItems);
        adapter.addHeaderView(createHeaderView(define));
        adapter.addFooterView(createFooterView());
        // Every edit recomputes the total from the drive price and the current rows; the call
        // below covers the first display.
        adapter.setListener(new OrderChargeAdapter.OnOrderChargeChangedListener() {
            @Override
            public void onOrderChargeChanged() {
                String totalFee = adapter.getTotalFee(define);
                refreshTotalFee(OrderChargeRealActivity.this, totalFee);
            }
        });
        rvContent.setAdapter(adapter);

        String total = adapter.getTotalFee(define);
        showTotalFee(total);

        // 开始计时
        Message msg = handler.obtainMessage();
        msg.what = 100;
        msg.obj = 60;
        handler.sendMessage(msg);

        setPriceList(bean.getPrice_info());
    }

    public OrderPriceInfoAdapter priceAdapter;
    public List<OrderPriceInfoBean> priceInfos;

    /**
     * The first call builds the layout manager, decoration and adapter. Later calls clear and
     * refill the same priceInfos instance given to the adapter and notify it, so no second
     * decoration is added.
     */
    public final void setPriceList(List<OrderPriceInfoBean> list) {
        if (priceInfos == null) {
            priceInfos = new ArrayList<>();
        } else {
            priceInfos.clear();
        }

        if ((list != null) && (list.size() > 0)) {
            priceInfos.addAll(list);
        }

        if (priceAdapter == null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvPrice.setLayoutManager(mLayoutManager);
            rvPrice.addItemDecoration(new DividerItemDecoration2(getContext(),
                    R.dimen.divider_height, true, true, true, true));

            priceAdapter = new OrderPriceInfoAdapter(getContext(), priceInfos);
            rvPrice.setAdapter(priceAdapter);
        } else {
            priceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 生成扣费用参数
     */
    public final void submitCharges() {
        // uid and order_id, then one entry per fee row keyed by charge_keys.
        Map<String, String> map = new HashMap<>();
        map.put("uid", AppSettings.getUid());
        map.put("order_id", orderId);
        for (int i = 0; i < chargeItems.size(); i++) {
            OrderChargeAdapterBean item = chargeItems.get(i);

            // 排除其他类型的项
            if (StringUtils.isBlank(item.getKey())) {
                continue;
            }

            // Sent as the formatted input alone, or as "input,result" when the row has a computed
            // fee; for example, "5.00" becomes "5.00," followed by its compute result.
            String fee = item.getInputContentFormat();
            if (!StringUtils.isBlank(item.getComputeFee())) {
                fee += ("," + item.getComputeResult());
            }
            map.put(item.getKey(), fee);
        }

        // The outcome returns in onSubmitResult; pending countdown ticks are cleared only in
        // onDestroy.
        getPresenter().submitCharges(map);
    }

    /**
     * 倒计时触发扣费
     */
    public static void submitAfterCountdown(OrderChargeRealActivity activity) {
        activity.submitCharges();
    }
}
