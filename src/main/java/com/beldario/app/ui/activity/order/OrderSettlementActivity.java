/*
 * Shows an order's settlement: the distance driven plus a list of title and value rows. Callers
 * start it with the order id and type as extras. initListener reads these back, builds the rows
 * (three, or six when the type is "25") and attaches a vertical list adapter over them. initData
 * requests the settlement by order id, and showSettlement fills the distance text and each row's
 * subtitle in place before refreshing the adapter. finish always sets RESULT_OK, so a caller that
 * used startForResult sees OK however the screen closes.
 */
package com.beldario.app.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.AdapterBean;
import com.beldario.app.bean.OrderSettlementBean;
import com.beldario.app.widget.decoration.MarginItemDecoration;

import common.support.core.contract.activity.order.OrderSettlementView;
import app.util.StringUtils;
import app.util.MapConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderSettlementActivity extends BaseActivity<OrderSettlementPresenter> implements OrderSettlementView {
    @BindView(R.id.tv_km)
    public TextView tvKm;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public List<AdapterBean> items;
    public SettlementAdapter adapter;

    public String orderId;
    /**
     * Both values come from the intent in initListener. orderType decides the number of rows, and
     * orderId fills the first row.
     */
    public String orderType;

    /**
     * Both starters pass the order id and type as extras, which initListener reads back.
     */
    public static void start(Activity activity, String orderId, String orderType) {
        Intent intent = new Intent(activity, OrderSettlementActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_type", orderType);
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, String orderId, String orderType) {
        Intent intent = new Intent(activity, OrderSettlementActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_type", orderType);
        // The result comes back under request code 2, always with RESULT_OK because of finish
        // below.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_order_settlement_activity_0051;
    }

    @Override
    public void initData() {
        // orderId is assigned in initListener, so this request carries the intent's id only if
        // initListener has already run.
        getPresenter().loadSettlement(orderId);
    }


    @Override
    public void initListener() {
        setTitle("订单结算");

        //允许显示返回
        setLeftIconVisible(true);

        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        orderType = intent.getStringExtra("order_type");

        // buildItems reads orderType, so it has to run after the extras are read.
        buildItems();

        //设置RecycleView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MarginItemDecoration(getContext()));

        //设置适配器
        adapter = new SettlementAdapter(getContext(), items);
        // The adapter holds the same items list that showSettlement later edits in place.
        recyclerView.setAdapter(adapter);
    }

    public final void buildItems() {
        items = new ArrayList<>();

        // For example, an orderType of "25" gives six rows (order id, time, driving cost, then
        // three fee rows), while null, empty or any other type gives only the first three.
        int size = 3;
        if (!StringUtils.isEmpty(orderType) && orderType.equals("25")) {
            size = 6;
        }

        for (int i = 0; i < size; i++) {
            // This local shadows the items field, so this.items is needed below to reach the list.
            AdapterBean items = new AdapterBean();

            switch (i) {
                case 0:
                    items.setTitle("订单号");
                    break;
                case 1:
                    items.setTitle("行驶时间");
                    break;
                case 2:
                    items.setTitle("行驶费用");
                    break;
                case 3:
                    items.setTitle("停车费");
                    break;
                case 4:
                    items.setTitle("路桥费");
                    break;
                case 5:
                    items.setTitle("其他费用");
                    break;
            }

            this.items.add(items);
        }
    }

    @Override
    public OrderSettlementPresenter createPresenter() {
        return new OrderSettlementPresenter(this);
    }

    /**
     * The spans cover only the first km.length characters. With "12.5", characters 0 to 4 are
     * colored, resized and bolded, and the unit suffix keeps the TextView's own style.
     */
    public final void showDistance(String km) {
        String description = km + " 公里";
        Spannable spannableString = new SpannableString(description);
        //设置高亮
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.aura_yellow)), 0, km.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置字号
        spannableString.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_order_settlement_activity_018a)), 0, km.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置样式
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, km.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvKm.setText(spannableString);
    }

    @Override
    public void showSettlement(OrderSettlementBean entity) {
        String distance = entity.getKm();
        // An empty distance is shown as "0".
        if (StringUtils.isEmpty(distance)) {
            distance = "0";
        }
        showDistance(distance);

        // The loop is bounded by the row count. With three rows, cases 3 to 5 never run, and the
        // entity's fee fields are ignored.
        for (int i = 0; i < items.size(); i++) {
            String value = "";

            switch (i) {
                case 0:
                    // The order number comes from the intent, not from the response.
                    value = orderId;
                    break;
                case 1:
                    String timeLongValue = entity.getTime();
                    if (StringUtils.isEmpty(timeLongValue)) {
                        timeLongValue = "0秒";
                    } else {
                        // The time string is parsed as an integer before formatting, so a
                        // non-numeric value makes parseInt throw NumberFormatException.
                        timeLongValue = MapConvertUtils.formatDuration(Integer.parseInt(timeLongValue));
                    }
                    value = timeLongValue;
                    break;
                case 2:
                    value = entity.getDrive_price();
                    // Each cost row falls back to the same zero-amount text when the server value
                    // is empty.
                    if (StringUtils.isEmpty(value)) {
                        value = "0元";
                    }
                    break;
                case 3:
                    value = entity.getParking_fee();
                    if (StringUtils.isEmpty(value)) {
                        value = "0元";
                    }
                    break;
                case 4:
                    value = entity.getToll_charge();
                    if (StringUtils.isEmpty(value)) {
                        value = "0元";
                    }
                    break;
                case 5:
                    value = entity.getOther_fee();
                    if (StringUtils.isEmpty(value)) {
                        value = "0元";
                    }
                    break;
            }

            items.get(i).setSubtitle(value);
        }

        // Every row may have changed, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        // The result is set on every finish, including the back button, so the caller cannot tell
        // how the screen was closed.
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * An inner class, so each adapter instance keeps a reference to its activity.
     */
    public class SettlementAdapter extends BaseRecyclerAdapter<AdapterBean> {
        public SettlementAdapter(Context context, List<AdapterBean> datas) {
            super(context, datas);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.layout_order_settlement_activity_00e5;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int index, AdapterBean entity) {
            holder.setText(R.id.tv_title, entity.getTitle());
            // A row has no subtitle until showSettlement has filled it.
            holder.setText(R.id.tv_sub_title, entity.getSubTitle());
        }
    }
}
