/*
 * Shows the settlement for one order. The order id comes from the launching intent and goes to the
 * presenter. Its reply arrives in showSettlement, which fills the id, time and distance views and
 * then builds the price list. The static starters differ only in whether a result is expected and
 * in who receives it. finish always sets RESULT_OK, so a caller that started this screen for a
 * result gets RESULT_OK whenever finish runs.
 */
package com.beldario.app.ui.activity.order.flag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.OrderDetailBean;
import com.beldario.app.bean.OrderSettlementBean;
import com.beldario.app.ui.adpater.OrderPriceInfoAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration2;

import core.common.app.ui.activity.order.contract.SettlementView;
import app.util.StringUtils;

public class OrderSettlementActivity extends BaseActivity<OrderSettlementPresenter> implements SettlementView {

    @BindView(R.id.rv_settlement_priceInfo)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_settlement_orderId)
    public TextView tvOrderId;
    @BindView(R.id.tv_settlement_useTime)
    public TextView tvTime;
    @BindView(R.id.tv_settlement_distance)
    public TextView tvKm;

    /**
     * Holds the reply last passed to showSettlement. showPriceInfo reads it, so it must be
     * assigned before that method runs.
     */
    public OrderSettlementBean settlementBean;
    public String orderId;

    /**
     * Plain launch, so the caller gets no onActivityResult call.
     */
    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderSettlementActivity.class);
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }

    /**
     * Starts the screen for a result under request code 9999. The result is RESULT_OK whenever the
     * finish override below runs.
     */
    public static void startForResult(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderSettlementActivity.class);
        intent.putExtra("order_id", orderId);
        activity.startActivityForResult(intent, 9999);
    }

    /**
     * Same as startForResult, but it is launched through the fragment, so the fragment's own
     * onActivityResult receives request code 9999.
     */
    public static void startFromFragment(Fragment fragment, String orderId) {
        Intent intent = new Intent(fragment.getActivity(), OrderSettlementActivity.class);
        intent.putExtra("order_id", orderId);
        fragment.startActivityForResult(intent, 9999);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_settlement;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // This is null if the starter left out the extra. It is still passed to the request and
        // later shown in tvOrderId.
        orderId = intent.getStringExtra("order_id");
        getPresenter().requestSettlement(orderId);
    }

    @Override
    public void initListener() {
        setTitle("订单结算");
        setLeftIconVisible(true);
    }


    @Override
    public void finish() {
        // The result is set in finish itself, so any path that calls finish, including back
        // navigation, returns RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }


    @Override
    public void showSettlement(OrderSettlementBean bean) {
        this.settlementBean = bean;
        tvOrderId.setText(orderId);
        String time = bean.getTime();
        // The span length is the text length minus two, with a floor of zero, so the last two
        // characters stay plain. A null value gets length 0, and setStyledText returns early for
        // it anyway.
        setStyledText(time, time == null ? 0 : Math.max(time.length() - 2, 0), tvTime);
        String km = bean.getKm();
        setStyledText(km, km == null ? 0 : Math.max(km.length() - 2, 0), tvKm);
        // Runs after settlementBean is assigned above, because showPriceInfo reads that field.
        showPriceInfo();
    }

    @Override
    public OrderSettlementPresenter createPresenter() {
        return new OrderSettlementPresenter(this);
    }

    /**
     * Colours, enlarges and bolds the first length characters of text. For "12km" with length 2,
     * characters 0 and 1 ("12") become orange, bold and sized app_text_size_27, while "km" keeps
     * the view's default style. Null or empty text returns without touching the view, so the view
     * keeps its previous content.
     */
    public final void setStyledText(String text, int length, TextView textView) {
        if (StringUtils.isEmpty(text)) return;
        Spannable timeSpannable = new SpannableString(text);
        timeSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_orange_default)), 0, length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        timeSpannable.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.app_text_size_27)), 0, length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        timeSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(timeSpannable);
    }

    /**
     * Builds the price list from the order detail inside the settlement. Without a detail, the
     * list is hidden and nothing else is set up.
     */
    public final void showPriceInfo() {
        OrderDetailBean orderDetailBean = settlementBean.getInfo();
        if (orderDetailBean != null) {
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // The list takes no part in nested scrolling with an enclosing scroll parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addItemDecoration(new DividerItemDecoration2(getContext(), R.dimen.border_thickness_1_point,
                    true, true, true, true));
            OrderPriceInfoAdapter adapter = new OrderPriceInfoAdapter(getContext(), orderDetailBean.getPrice_info());
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }
}
