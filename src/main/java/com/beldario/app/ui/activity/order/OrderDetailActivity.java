/*
 * Shows one order's details from an OrderDetailBean passed in the launching intent and offers
 * actions on it: reassign, report a problem, cancel, or copy the order id. initData fills every
 * section from the bean, hides views whose data is missing, and stores orderId, which every click
 * action needs. Reassign and report open other screens with request code 102. A RESULT_OK from
 * either of them, or a successful cancel through the presenter, sets RESULT_OK here and closes the
 * screen, so the caller that used start receives the result.
 */
package com.beldario.app.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.OrderDetailBean;
import com.beldario.app.bean.OrderFlightInfoBean;
import com.beldario.app.bean.OrderInfoBean;
import com.beldario.app.bean.OrderMenuInfoBean;
import com.beldario.app.bean.OrderPriceInfoBean;
import com.beldario.app.ui.activity.order.reassignment.OrderReassignmentActivity;
import com.beldario.app.ui.activity.problem.report.ProblemReportActivity;
import com.beldario.app.ui.adpater.OrderLabelInfoListAdapter;
import com.beldario.app.ui.adpater.OrderPriceInfoAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration2;
import com.beldario.app.widget.view.MarkTextView;
import com.beldario.app.widget.view.TagTextView;

import client.shared.core.common.OrderStatusUtil;
import client.shared.core.view.contract.order.OrderDetailView;
import client.shared.core.util.ClickUtils;
import client.shared.core.util.PhoneUtils;
import client.shared.core.util.StringUtils;

import java.util.List;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailView {

    @BindView(R.id.tv_order_type)
    public TagTextView tvType;
    @BindView(R.id.tv_order_id)
    public TextView tvOrderId;
    @BindView(R.id.tv_order_route)
    public TextView tvRoute;
    @BindView(R.id.tv_start)
    public MarkTextView tvStart;
    @BindView(R.id.tv_end)
    public MarkTextView tvEnd;
    @BindView(R.id.tv_estimated_time)
    public MarkTextView tvTime;
    @BindView(R.id.ll_flight)
    public View flightRootView;
    @BindView(R.id.tv_flight_number)
    public TextView tvFlightNumber;
    @BindView(R.id.tv_flight_status)
    public TextView tvFlightStatus;
    @BindView(R.id.tv_flight_tip)
    public TextView tvFlightTip;
    @BindView(R.id.rv_price)
    public RecyclerView rvPrice;
    @BindView(R.id.rv_label)
    public RecyclerView rvLabel;
    @BindView(R.id.ll_order_remark)
    public LinearLayout llRemark;
    @BindView(R.id.tv_tip)
    public TextView tvRemark;

    @BindView(R.id.ll_work)
    public LinearLayout llReassignment;
    @BindView(R.id.ll_look)
    public LinearLayout llReport;
    @BindView(R.id.tv_cancel_order)
    public TextView tvOrderCancel;
    /**
     * Set in initData from the order info, and each click action does nothing while it is null or
     * empty.
     */
    public String orderId;

    /**
     * Starts the screen for a result with the caller's request code, and the bean travels as a
     * Serializable extra.
     */
    public static void start(Activity activity, OrderDetailBean orderDetailBean,int CODE) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("orderDetailBean", orderDetailBean);
        activity.startActivityForResult(intent,CODE);
    }

    @Override
    public void initData() {
        // Without the bean the screen closes at once, before any view is filled.
        OrderDetailBean orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("orderDetailBean");
        if (orderDetailBean == null) {
            finish();
            return;
        }
        OrderMenuInfoBean orderMenuInfoBean = orderDetailBean.getMenu_info();
        // A missing menu hides all three action entries. Otherwise each entry shows only when its
        // flag equals 1, so any other value, such as 0 or 2, hides it.
        if (orderMenuInfoBean == null) {
            llReassignment.setVisibility(View.GONE);
            llReport.setVisibility(View.GONE);
            tvOrderCancel.setVisibility(View.GONE);
        } else {
            llReassignment.setVisibility(orderMenuInfoBean.getReassignment() == 1 ? View.VISIBLE : View.GONE);
            llReport.setVisibility(orderMenuInfoBean.getReport() == 1 ? View.VISIBLE : View.GONE);
            tvOrderCancel.setVisibility(orderMenuInfoBean.getCancel() == 1 ? View.VISIBLE : View.GONE);

        }
        OrderInfoBean orderInfoBean = orderDetailBean.getOrder_info();

        // orderId is stored here so the click handlers can use it later.
        orderId = orderInfoBean.getOrder_id();
        tvOrderId.setText(orderId);

        String orderType = orderInfoBean.getOrder_type_name();
        String platform = orderInfoBean.getPlatform();

        // The tag text is built in steps. The platform, if present, prefixes the type name, then
        // the car type is appended, or the number is appended only when the car type is empty. For
        // example, platform "P", type "T", car "" and number "8" give "P T 8", and car "C" gives
        // "P T C".
        orderType = StringUtils.isEmpty(platform) ? orderType : platform + " " + orderType;

        String carType = orderInfoBean.getCar_type_name();
        String number = orderInfoBean.getNumber();

        orderType = StringUtils.isEmpty(carType) ? (StringUtils.isEmpty(number) ? orderType : orderType + " " + number) : orderType + " " + carType;
        // An empty result hides the tag.
        if (StringUtils.isEmpty(orderType)) {
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(orderType);
            // The tag color is looked up from the plain order type name, not from the combined
            // text.
            tvType.setColor(getResources().getColor(OrderStatusUtil.getOrderTypeColor(orderInfoBean.getOrder_type_name())));
        }

        String km = orderInfoBean.getKm();
        String time = orderInfoBean.getTime();
        String route = "";
        // Distance and time are joined with no separator. km "12" and time "30" give "全程12km30分钟",
        // and time "30" alone gives "30分钟".
        route = StringUtils.isEmpty(km) ? route : route + "全程" + km + "km";
        route = StringUtils.isEmpty(time) ? route : route + time + "分钟";

        if (StringUtils.isEmpty(route)) {
            tvRoute.setVisibility(View.GONE);
        } else {
            tvRoute.setVisibility(View.VISIBLE);
            tvRoute.setText(route);
        }

        // The start and end addresses are set without an empty check.
        tvStart.setTextViewContent(orderInfoBean.getStart_add());
        tvEnd.setTextViewContent(orderInfoBean.getEnd_add());

        String preOrderTime = orderInfoBean.getSys_expect_book_time();
        String orderTime = orderInfoBean.getUse_time();
        // The time row is shown when either sys_expect_book_time or use_time is non-empty.
        preOrderTime = StringUtils.isEmpty(preOrderTime) ? (StringUtils.isEmpty(orderTime) ? "" : orderTime) : preOrderTime;
        if (StringUtils.isEmpty(preOrderTime)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setTextViewContent(orderTime);
        }

        OrderFlightInfoBean orderFlightInfoBean = orderInfoBean.getFlight_info();
        // No flight info hides the whole block. Otherwise the number, status and tip are each set,
        // and each one is hidden on its own when empty.
        if (orderFlightInfoBean == null) {
            flightRootView.setVisibility(View.GONE);
        } else {
            flightRootView.setVisibility(View.VISIBLE);
            tvFlightNumber.setText(orderFlightInfoBean.getNumber());
            tvFlightStatus.setText(orderFlightInfoBean.getStatus());
            tvFlightTip.setText(orderFlightInfoBean.getTip());

            tvFlightNumber.setVisibility(StringUtils.isEmpty(orderFlightInfoBean.getNumber()) ? View.GONE : View.VISIBLE);
            tvFlightStatus.setVisibility(StringUtils.isEmpty(orderFlightInfoBean.getStatus()) ? View.GONE : View.VISIBLE);
            tvFlightTip.setVisibility(StringUtils.isEmpty(orderFlightInfoBean.getTip()) ? View.GONE : View.VISIBLE);
        }

        String remark = orderInfoBean.getOrder_desc();

        // The remark row appears only when order_desc is non-empty.
        if (StringUtils.isEmpty(remark)) {
            llRemark.setVisibility(View.GONE);
        } else {
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(remark);
        }

        // Prices and labels are rendered last, and each list is hidden when it is null or empty.
        initPrices(orderDetailBean.getPrice_info());
        initLabels(orderDetailBean.getLabel_info());
    }


    @Override
    public void onOrderCanceled(boolean isSuccess) {
        // The presenter calls this after a successful cancel, and it closes the screen with
        // RESULT_OK so the caller learns the order changed.
        showToast("取消订单成功！");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void initView() {
        setTitle("订单详情");
        showBack(true);
    }

    @OnClick({R.id.ll_root, R.id.ll_work, R.id.ll_look, R.id.tv_cancel_order})
    public void onClick(View view) {
        // Clicks that ClickUtils reports as too fast are dropped, in addition to the debouncing
        // done by the binding's listeners.
        if(ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // Reassign and report share request code 102, so onActivityResult treats a success
            // from either screen the same way.
            case R.id.ll_work:
                if (!StringUtils.isEmpty(orderId)) {
                    Intent intent = new Intent(this, OrderReassignmentActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivityForResult(intent, 102);
                }
                break;
            case R.id.ll_look:
                if (!StringUtils.isEmpty(orderId)) {
                    Intent intent = new Intent(this, ProblemReportActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivityForResult(intent, 102);
                }
                break;
            case R.id.tv_cancel_order:
                if (!StringUtils.isEmpty(orderId)) {
                    // The cancel request goes straight to the presenter with no confirmation step,
                    // and its success comes back through onOrderCanceled.
                    getPresenter().cancelOrder(orderId);
                }
                break;
            // Tapping the root view copies the order id through PhoneUtils.
            case R.id.ll_root:
                if (!StringUtils.isEmpty(orderId)) {
                    PhoneUtils.copyText(getContext(), orderId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
    }

    /**
     * Lays out labels in two staggered vertical columns. Nested scrolling is turned off so the
     * list moves with the page. Each call adds another divider decoration, and initData calls this
     * method once.
     */
    public final void initLabels(List<String> labels) {
        if (labels == null || labels.size() <= 0) {
            rvLabel.setVisibility(View.GONE);
        } else {
            rvLabel.setVisibility(View.VISIBLE);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rvLabel.setLayoutManager(layoutManager);
            rvLabel.setNestedScrollingEnabled(false);
            rvLabel.addItemDecoration(new DividerItemDecoration2(getContext(),
                    R.drawable.recycler_divider_white_20, true, true));
            OrderLabelInfoListAdapter orderLabelInfoListAdapter = new OrderLabelInfoListAdapter(getContext(), labels);
            rvLabel.setAdapter(orderLabelInfoListAdapter);
        }
    }

    /**
     * Prices use a single vertical column, with nested scrolling off and a divider added each time
     * this runs.
     */
    public final void initPrices(List<OrderPriceInfoBean> orderPriceInfoBeanList) {
        if (orderPriceInfoBeanList == null || orderPriceInfoBeanList.size() <= 0) {
            rvPrice.setVisibility(View.GONE);
        } else {
            rvPrice.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvPrice.setLayoutManager(layoutManager);
            rvPrice.setNestedScrollingEnabled(false);
            rvPrice.addItemDecoration(new DividerItemDecoration2(getContext(),
                    R.drawable.recycler_divider_white_20, true, true, true, true));
            OrderPriceInfoAdapter orderPriceInfoAdapter = new OrderPriceInfoAdapter(getContext(), orderPriceInfoBeanList);
            rvPrice.setAdapter(orderPriceInfoAdapter);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 together with RESULT_OK passes the result on and closes the
        // screen; a child screen closed without RESULT_OK leaves this one open.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
