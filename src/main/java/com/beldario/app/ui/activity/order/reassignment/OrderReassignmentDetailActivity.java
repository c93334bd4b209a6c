/*
 * Shows one reassignment record, which launch passes in as a serializable extra. The screen shows
 * the order id, type name, amount, fee breakdown, reason and creation time, and has a button that
 * copies the order id. initData reads the record once and fills the views. buildCostText turns the
 * record's expense details into multi-line text in the same format as the fee dialog of
 * OrderReassignmentActivity, but without the total line.
 */
package com.beldario.app.ui.activity.order.reassignment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.bean.OrderReassignmentAmountBean;
import com.beldario.app.bean.OrderReassignmentDetailBean;

import app.util.ClickThrottle;
import app.util.DeviceUtils;
import app.util.StringUtils;

import java.util.List;

public class OrderReassignmentDetailActivity extends SimpleActivity {

    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_detail_type)
    TextView tvType;
    @BindView(R.id.tv_monkey)
    TextView tvMonkey;
    @BindView(R.id.tv_monkey_desc)
    TextView tvMonkeyDesc;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Read in initData. The copy handler reads it from here as well.
     */
    public OrderReassignmentDetailBean detailBean;

    /**
     * Starts the screen without asking for a result. The bean goes in as an extra and is read back
     * with getSerializableExtra.
     */
    public static void launch(Activity activity, OrderReassignmentDetailBean bean) {
        Intent intent = new Intent(activity, OrderReassignmentDetailActivity.class);
        intent.putExtra("reassignment", bean);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_reassignment_detail;
    }

    @Override
    public void initData() {
        detailBean = (OrderReassignmentDetailBean) getIntent().getSerializableExtra("reassignment");
        tvOrderId.setText(detailBean.getOrder_id());
        tvType.setText(detailBean.getType_name());
        tvMonkey.setText("¥" + detailBean.getMoney());
        String monkeyDesc = buildCostText();
        // The breakdown and the reason are written only when they have text; otherwise those views
        // keep what the layout gives them.
        if (!StringUtils.isBlank(monkeyDesc)) {
            tvMonkeyDesc.setText(monkeyDesc);
        }
        String reason = detailBean.getReason();
        if (!StringUtils.isBlank(reason)) {
            tvReason.setText(reason);
        }
        tvTime.setText(detailBean.getCreated_at());
    }

    @Override
    public void initListener() {
        setTitle("改派详情");
        setLeftIconVisible(true);


    }

    public final String buildCostText() {
        // Lines take the form label¥amount: the base fee first, then each other fee under its
        // explanation, or under a generic label when the explanation is blank. Null entries and
        // blank amounts are skipped.
        StringBuilder costBuilder = new StringBuilder();
        OrderReassignmentAmountBean.Expense expenseDetails = detailBean.getExpense_details();
        if (expenseDetails != null) {
            //基础费用
            String basicsCost = expenseDetails.getBasics_cost();
            if (!StringUtils.isBlank(basicsCost)) {
                costBuilder.append("基础费用").append("¥").append(basicsCost).append("\n");
            }
            //其他费用
            List<OrderReassignmentAmountBean.Other> otherList = expenseDetails.getOther_cost();
            if (otherList != null && otherList.size() > 0) {
                for (int i = 0; i < otherList.size(); i++) {
                    OrderReassignmentAmountBean.Other other = otherList.get(i);
                    if (other != null) {
                        String timeCost = other.getTime_cost();
                        String desc = other.getCost_explain();
                        if (!StringUtils.isBlank(timeCost)) {
                            if (StringUtils.isBlank(desc)) {
                                costBuilder.append("其他费用").append("¥").append(timeCost).append("\n");
                            } else {
                                costBuilder.append(desc).append("¥").append(timeCost).append("\n");
                            }
                        }
                    }
                }
            }
        }

        String costText = "";
        // Trims the final newline. For example, "基础费用¥50\n其他费用¥10\n" becomes "基础费用¥50\n其他费用¥10".
        // The result is an empty string when no line was added.
        if (costBuilder.length() > 0) {
            String suffix = costBuilder.substring(costBuilder.length() - 1, costBuilder.length());
            if (suffix.equals("\n")) {
                costText = costBuilder.substring(0, costBuilder.length() - 1);
            } else {
                costText = costBuilder.toString();
            }
        }
        return costText;
    }

    @OnClick({R.id.tv_copy})
    public void onClick(View view) {
        if (ClickThrottle.isFastClick()) return;

        switch (view.getId()) {
            case R.id.tv_copy:
                // Nothing is copied when the record or its order id is missing or blank.
                if (detailBean == null || StringUtils.isBlank(detailBean.getOrder_id())) {
                    return;
                }
                DeviceUtils.copyToClipboard(getContext(), detailBean.getOrder_id());
                break;
        }
    }
}
