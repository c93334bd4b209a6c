/*
 * Shows the settlement of an order: trip time and distance, the order id and a list of price
 * items. The launchers pass only an order id. initData closes the screen when the id is blank and
 * otherwise asks OrderChargeSettlementPresenter to load the settlement, which arrives in
 * showSettlement. setHighlightedText highlights the numeric part of time and distance. Price items
 * go through the same in-place list refresh used on the bill check screen.
 */
package com.beldario.app.ui.activity.order.charge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.OrderChargeSettlementBean;
import com.beldario.app.bean.OrderDetailBean;
import com.beldario.app.bean.OrderPriceInfoBean;
import com.beldario.app.ui.adpater.OrderPriceInfoAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration2;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import contract.OrderChargeSettlementView;

public class OrderChargeSettlementActivity extends BaseStateActivity<OrderChargeSettlementPresenter> implements OrderChargeSettlementView {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_km)
    TextView tvKm;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.rv_settlement_price)
    RecyclerView rvPrice;

    public String orderId;

    public OrderPriceInfoAdapter priceAdapter;
    public List<OrderPriceInfoBean> priceInfos;

    /**
     * 当前Activity
     *
     * @param activity Activity
     * @param orderId  订单id
     */
    public static void startSettlement(Activity activity, String orderId) {
        // Plain start; since no result is requested, the RESULT_OK set in finish is not delivered
        // to anyone.
        Intent intent = new Intent(activity, OrderChargeSettlementActivity.class);
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }

    /**
     * 当前Activity（可返回结果）
     *
     * @param activity Activity
     * @param orderId  订单id
     */
    public static void startSettlementForResult(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderChargeSettlementActivity.class);
        intent.putExtra("order_id", orderId);
        // Callers match request code 9999 in onActivityResult, which always receives RESULT_OK
        // from finish.
        activity.startActivityForResult(intent, 9999);
    }

    /**
     * 用Fragment打开
     *
     * @param fragment Fragment
     * @param orderId  订单id
     */
    public static void startSettlementFromFragment(Fragment fragment, String orderId) {
        Intent intent = new Intent(fragment.getActivity(), OrderChargeSettlementActivity.class);
        intent.putExtra("order_id", orderId);
        // Same request code 9999 as startSettlementForResult, delivered to the fragment instead.
        fragment.startActivityForResult(intent, 9999);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_charge_settlement;
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("order_id");
        if (StringUtils.isBlank(this.orderId)) {
            // A blank id closes the screen before any request is made.
            finish();
        } else {
            getPresenter().loadSettlement(orderId);
        }
    }

    @Override
    public void initListener() {
        setTitle("订单结算");
        setLeftIconVisible(true);
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK, whether or not a settlement was loaded.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    /**
     * Pull-to-refresh is turned off above; when this is called, it reloads the same order.
     */
    @Override
    public void refreshData() {
        getPresenter().loadSettlement(orderId);
    }

    // ==============================================================================
    // 读取结算数据
    // ==============================================================================
    @Override
    public void showSettlement(OrderChargeSettlementBean bean) {
        // A null result leaves all fields as they were.
        if (bean == null) {
            return;
        }

        String time = bean.getTime();
        // Styles all but the last two characters, which hold the unit. For example, "12.5km"
        // highlights "12.5". Values shorter than three characters are shown without highlighting.
        setHighlightedText(time, time == null ? 0 : Math.max(time.length() - 2, 0), tvTime);

        String km = bean.getKm();
        // Same rule as for time: the last two characters of km stay unstyled.
        setHighlightedText(km, km == null ? 0 : Math.max(km.length() - 2, 0), tvKm);

        // The id shown comes from the launch intent, not from the response.
        tvOrderId.setText(orderId);

        OrderDetailBean detailBean = bean.getInfo();
        // Without info in the response the price list is left untouched, so earlier items stay
        // visible.
        if (detailBean != null) {
            setPriceList(detailBean.getPrice_info());
        }
    }

    @Override
    public OrderChargeSettlementPresenter createPresenter() {
        return new OrderChargeSettlementPresenter(this);
    }

    /**
     * 片段颜色特殊处理
     *
     * @param text  文本内容
     * @param end   高亮结束位置（后两位字符为单位）
     * @param tvDst 目标文本控件
     */
    public final void setHighlightedText(String text, int end, TextView tvDst) {
        // Blank text returns before setText, so the view keeps whatever it showed before.
        if (StringUtils.isBlank(text)) {
            return;
        }

        // Spans cover characters 0 up to end, exclusive. With end 0, as for text shorter than
        // three characters, the spans are empty and the text appears unstyled.
        Spannable builder = new SpannableString(text);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.text_size_20sp)), 0, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvDst.setText(builder);
    }

    /**
     * The first call builds the layout manager, decoration and adapter. Later calls clear and
     * refill the same priceInfos instance the adapter was given and notify it, so decorations are
     * not added twice.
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
}
