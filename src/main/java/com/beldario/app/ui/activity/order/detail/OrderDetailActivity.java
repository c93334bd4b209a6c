/*
 * Shows one order's details from an OrderDetailBean passed in the launching Intent and offers
 * actions on that order. start puts the bean into the Intent, and initData reads it back. initData
 * then fills each section of the screen and hides any section whose data is blank or absent,
 * handing labels, prices and route lists to helpers and RecyclerView adapters. orderId is read
 * once in initData and shared by the click handlers and the upload. A successful cancel comes back
 * through OrderDetailPresenter as setChecked; that path and an OK result from a child activity
 * both set RESULT_OK and close the screen.
 */
package com.beldario.app.ui.activity.order.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.OrderDetailBean;
import com.beldario.app.bean.OrderFlightInfoBean;
import com.beldario.app.bean.OrderInfoBean;
import com.beldario.app.bean.OrderMenuInfoBean;
import com.beldario.app.bean.OrderPriceInfoBean;
import com.beldario.app.ui.activity.order.reassignment.OrderReassignmentActivity;
import com.beldario.app.ui.activity.order.report.OrderReportActivity;
import com.beldario.app.ui.adpater.OrderLabelInfoListAdapter;
import com.beldario.app.ui.adpater.OrderPriceInfoAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration2;
import com.beldario.app.widget.myview.MarkTextView;
import com.beldario.app.widget.myview.TagTextView;

import java.util.List;

import app.route.RouteListController;
import app.toggle.ToggleView;
import app.util.ClickThrottle;
import app.util.DeviceUtils;
import app.util.RouteCacheUtil;
import app.util.StringUtils;
import app.util2.StatusMapper;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements ToggleView {

    @BindView(R.id.ttvType)
    TagTextView ttvType;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvRoute)
    TextView tvRoute;
    @BindView(R.id.tvStart)
    MarkTextView tvStart;
    @BindView(R.id.tvEnd)
    MarkTextView tvEnd;
    @BindView(R.id.tvTime)
    MarkTextView tvTime;
    @BindView(R.id.flightRootView)
    View flightRootView;
    @BindView(R.id.tvFlightNumber)
    TextView tvFlightNumber;
    @BindView(R.id.ttvFlightStatus)
    TagTextView ttvFlightStatus;
    @BindView(R.id.tvFlightTip)
    TextView tvFlightTip;
    @BindView(R.id.tvTraveledInfo)
    TextView tvTraveledInfo;
    @BindView(R.id.rvLabel)
    RecyclerView rvLabel;
    @BindView(R.id.rootPrice)
    View rootPrice;
    @BindView(R.id.rvPrice)
    RecyclerView rvPrice;
    @BindView(R.id.rootRemark)
    View rootRemark;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.rootReassignment)
    View rootReassignment;
    @BindView(R.id.rootReport)
    View rootReport;
    @BindView(R.id.rootCancel)
    View rootCancel;
    @BindView(R.id.rvNote)
    RecyclerView rvNote;
    @BindView(R.id.rvNoteAddress)
    RecyclerView rvNoteAddress;
    @BindView(R.id.tvRouteDesc)
    MarkTextView tvRouteDesc;
    // ============== 成员变量 ==============

    public OrderDetailBean orderDetailBean;
    /**
     * Set from order_info in initData and read by onClick and uploadImage; each of those actions
     * is skipped while it is blank.
     */
    public String orderId;

    /**
     * Opens the screen for a result, passing the bean as a Serializable extra under the key
     * "orderDetailBean", which initData must read with the same string. The caller gets RESULT_OK
     * after a successful cancel, or after a child activity returns OK for request code 123 or 124.
     */
    public static void start(Activity activity, OrderDetailBean orderDetailBean, int REQUESTCODE) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("orderDetailBean", orderDetailBean);
        activity.startActivityForResult(intent, REQUESTCODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData() {
        orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("orderDetailBean");
        // Every later step dereferences the bean, so without one the screen closes and returns
        // before touching any view.
        if (orderDetailBean == null) {
            finish();
            return;
        }
        OrderMenuInfoBean menu_info = orderDetailBean.getMenu_info();
        // Each action row is shown only when its flag equals exactly 1; any other value, or no
        // menu_info at all, hides it.
        if (menu_info == null) {
            rootReassignment.setVisibility(View.GONE);
            rootReport.setVisibility(View.GONE);
            rootCancel.setVisibility(View.GONE);
        } else {
            rootReassignment.setVisibility(menu_info.getReassignment() == 1 ? View.VISIBLE : View.GONE);
            rootReport.setVisibility(menu_info.getReport() == 1 ? View.VISIBLE : View.GONE);
            rootCancel.setVisibility(menu_info.getCancel() == 1 ? View.VISIBLE : View.GONE);
        }
        OrderInfoBean order_info = orderDetailBean.getOrder_info();
        orderId = order_info.getOrder_id();
        tvOrderId.setText(orderId);
        // --------------类型/车型
        String order_type_name = order_info.getOrder_type_name();
        String platform = order_info.getPlatform();
        String typeStr = order_type_name;
        // Builds the tag text from up to three parts. With platform "P", type "T" and car type "C"
        // it becomes "P T C". With a blank car type, number "5" is used instead, giving "P T 5". A
        // blank platform gives "T C".
        if (!StringUtils.isBlank(platform)) {
            typeStr = platform + " " + order_type_name;
        }
        String car_type_name = order_info.getCar_type_name();
        String number = order_info.getNumber();
        if (!StringUtils.isBlank(car_type_name)) {
            typeStr += " " + car_type_name;
        } else if (!StringUtils.isBlank(number)) {
            typeStr += " " + number;
        }
        if (!StringUtils.isBlank(typeStr)) {
            ttvType.setVisibility(View.VISIBLE);
            ttvType.setText(typeStr);
            // The tag colour is picked from the order type name alone, not from the combined text.
            ttvType.setColor(getResources().getColor(StatusMapper.getCarTypeColorRes(order_type_name)));
        } else {
            ttvType.setVisibility(View.GONE);
        }
        // --------------全程/用时
        String km = order_info.getKm();
        String time = order_info.getTime();
        String routeStr = "";
        // routeStr starts empty, so blank km and blank time keep it empty and hide the row. With
        // km "12" and time "30" the text is "全程12km30分钟"; with only time "30" it is "30分钟".
        if (!StringUtils.isBlank(km)) {
            routeStr = "全程" + km + "km";
        }
        if (!StringUtils.isBlank(time)) {
            routeStr += time + "分钟";
        }
        if (!StringUtils.isBlank(routeStr)) {
            tvRoute.setVisibility(View.VISIBLE);
            tvRoute.setText(routeStr);
        } else {
            tvRoute.setVisibility(View.GONE);
        }
        // --------------起点/终点
        tvStart.setTextContent(order_info.getStart_add());
        tvEnd.setTextContent(order_info.getEnd_add());
        // --------------时间
        String sys_expect_book_time = order_info.getSys_expect_book_time();
        String use_time = order_info.getUse_time();
        // Prefers the system expected booking time and uses use_time only when that is blank; if
        // both are blank the time row is hidden.
        if (StringUtils.isBlank(sys_expect_book_time) && !StringUtils.isBlank(use_time)) {
            sys_expect_book_time = use_time;
        }
        if (!StringUtils.isBlank(sys_expect_book_time)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setTextContent(sys_expect_book_time);
        } else {
            tvTime.setVisibility(View.GONE);
        }
        // --------------航班信息
        OrderFlightInfoBean flight_info = order_info.getFlight_info();
        // The flight block is shown whenever flight_info exists. Each of its three children is
        // hidden on its own when its text is blank, so the block can be visible with some parts
        // missing.
        if (flight_info != null) {
            flightRootView.setVisibility(View.VISIBLE);
            tvFlightNumber.setText(flight_info.getNumber());
            ttvFlightStatus.setText(flight_info.getStatus());
            tvFlightTip.setText(flight_info.getTip());
            tvFlightNumber.setVisibility(StringUtils.isBlank(flight_info.getNumber()) ? View.GONE : View.VISIBLE);
            ttvFlightStatus.setVisibility(StringUtils.isBlank(flight_info.getStatus()) ? View.GONE : View.VISIBLE);
            tvFlightTip.setVisibility(StringUtils.isBlank(flight_info.getTip()) ? View.GONE : View.VISIBLE);
        } else {
            flightRootView.setVisibility(View.GONE);
        }
        // --------------备注信息
        String order_desc = order_info.getOrder_desc();
        if (!StringUtils.isBlank(order_desc)) {
            rootRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(order_desc);
        } else {
            rootRemark.setVisibility(View.GONE);
        }
        // --------------已行驶
        if (!StringUtils.isBlank(order_info.getTraveled_info())) {
            tvTraveledInfo.setVisibility(View.VISIBLE);
            tvTraveledInfo.setText(order_info.getTraveled_info());
        } else {
            tvTraveledInfo.setVisibility(View.GONE);
        }
        // --------------labels
        setupLabels(orderDetailBean.getLabel_info());
        // --------------费用信息
        setupPrices(orderDetailBean.getPrice_info());
        // --------------路线描述
        if (orderDetailBean.getRoute() != null && !StringUtils.isBlank(orderDetailBean.getRoute().getDescription())) {
            tvRouteDesc.setTextContent("" + orderDetailBean.getRoute().getDescription());
            tvRouteDesc.setVisibility(View.VISIBLE);
        } else {
            tvRouteDesc.setVisibility(View.GONE);
        }
        // --------------行程信息
        if (orderDetailBean.getRoute_info() != null) {
            RouteListController controller = new RouteListController(rvNote, rvNoteAddress, orderDetailBean.getRoute_info());
            controller.populate();
        }
    }

    @Override
    public void initListener() {
        setTitle("订单详情");
        setLeftIconVisible(true);
    }

    @Override
    public OrderDetailPresenter createPresenter() {
        // Passes this activity as the ToggleView, which is how a successful cancel reaches
        // setChecked.
        return new OrderDetailPresenter(this);
    }

    /**
     * 创建标签列表
     */
    public final void setupLabels(List<String> datas) {
        // A null or empty list hides the label list. Otherwise the labels are laid out in row
        // direction and packed toward the start edge.
        if (datas != null && datas.size() > 0) {
            rvLabel.setVisibility(View.VISIBLE);
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rvLabel.setLayoutManager(layoutManager);
            OrderLabelInfoListAdapter orderLabelInfoListAdapter = new OrderLabelInfoListAdapter(getContext(), datas);
            rvLabel.setAdapter(orderLabelInfoListAdapter);
        } else {
            rvLabel.setVisibility(View.GONE);
        }
    }

    /**
     * 创建费用列表
     */
    public final void setupPrices(List<OrderPriceInfoBean> datas) {
        // A null or empty list hides the whole price section, not just the list.
        if (datas != null && datas.size() > 0) {
            rootPrice.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvPrice.setLayoutManager(linearLayoutManager);
            // addItemDecoration adds a decoration rather than replacing one, so this method relies
            // on being called once, as initData does.
            rvPrice.addItemDecoration(new DividerItemDecoration2(getContext(),
                    R.dimen.divider_horizontal, true,
                    true, true, true));
            OrderPriceInfoAdapter orderPriceInfoAdapter = new OrderPriceInfoAdapter(getContext(), datas);
            rvPrice.setAdapter(orderPriceInfoAdapter);
        } else {
            rootPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Uploads navigation info for orderId through RouteCacheUtil and shows progress. Each callback
     * moves to the UI thread with runOnUiThread before showing toasts or changing the loading
     * indicator. In this::showUploading, this is the anonymous callback, whose private helpers
     * call the activity's showToast, showLoading and hideLoading.
     */
    public final void uploadImage() {
        RouteCacheUtil.uploadNavInfo(getContext(), orderId, new RouteCacheUtil.UploadCallback() {
            @Override
            public void onPrepare() {
                runOnUiThread(this::showUploading);
            }

            @Override
            public void onError(String message) {
                runOnUiThread(() -> showError(message));
            }

            @Override
            public void onFailure(String message) {
                runOnUiThread(() -> showUploadFailure(message));
            }

            @Override
            public void onSuccess() {
                runOnUiThread(this::showUploadSuccess);
            }

            private void showUploading() {
                showToast("正在上传...");
                showLoading();
            }

            // Only shows the message; unlike onFailure it leaves the loading indicator as it is.
            private void showError(String message) {
                showToast(message);
            }

            private void showUploadFailure(String message) {
                showToast(message);
                // Failure and success both end loading, passing false and true to hideLoading
                // respectively.
                hideLoading(false);
            }

            private void showUploadSuccess() {
                showToast("上传成功");
                hideLoading(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 123 and 124 with RESULT_OK are handled: the screen passes RESULT_OK
        // on to its own caller and closes. Any other result is ignored.
        if ((requestCode == 123 || requestCode == 124) && resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.tvCall, R.id.rootReassignment, R.id.rootReport, R.id.rootCancel, R.id.iv_upload})
    public void onClick(View view) {
        // Rapid repeat taps are dropped here as well as by the binding's debouncing listener.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvCall:
                // 复制
                if (!StringUtils.isBlank(orderId)) {
                    DeviceUtils.copyToClipboard(getContext(), orderId);
                }
                break;
            case R.id.rootReassignment:
                // 转单
                if (!StringUtils.isBlank(orderId)) {
                    OrderReassignmentActivity.launch(this, orderId);
                }
                break;
            case R.id.rootReport:
                // 举报
                if (!StringUtils.isBlank(orderId)) {
                    // The report screen is started for a result, unlike reassignment above.
                    OrderReportActivity.launchForResult(this, orderId);
                }
                break;
            case R.id.rootCancel:
                // 取消订单
                if (!StringUtils.isBlank(orderId)) {
                    // Cancelling is asynchronous: the presenter calls setChecked only after the
                    // server call succeeds.
                    getPresenter().cancelOrder(orderId);
                }
                break;
            case R.id.iv_upload:
                uploadImage();
                break;
            default:
                break;
        }
    }

    @Override
    public void setChecked(boolean checked) {
        showToast("取消订单成功！");
        setResult(RESULT_OK);
        finish();
    }
}
