/*
 * Shows one trip's details from an OrderInfoBean and an OrderMenuInfoBean passed in the starting
 * intent. start() puts both beans in the intent. initData reads them back, closes the screen if
 * the order is missing, and fills the tag, status, price, addresses, time, flight block and report
 * entry, hiding each one whose data is blank. onClick opens settlement or reporting, copies the
 * order id, or uploads navigation data through RouteCacheUtil. A RESULT_OK coming back for
 * REQUEST_CODE_REPORT is passed on to the caller and the screen closes.
 */
package com.beldario.app.ui.activity.mine.itinerary;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.OrderFlightInfoBean;
import com.beldario.app.bean.OrderInfoBean;
import com.beldario.app.bean.OrderMenuInfoBean;
import com.beldario.app.ui.activity.order.charge.OrderChargeSettlementActivity;
import com.beldario.app.ui.activity.order.report.OrderReportActivity;
import com.beldario.app.widget.myview.MarkTextView;
import com.beldario.app.widget.myview.TagTextView;

import contract.MineItineraryDetailView;
import app.util2.StatusMapper;
import app.util.ClickThrottle;
import app.util.DeviceUtils;
import app.util.RouteCacheUtil;
import app.util.StringUtils;

/**
 * 我的行程详情页面
 */
public class MineItineraryDetailActivity extends BaseActivity<MineItineraryDetailPresenter> implements MineItineraryDetailView {
    /**
     * Request code checked in onActivityResult; only a result with this code and RESULT_OK closes
     * the screen.
     */
    private static final int REQUEST_CODE_REPORT = 123;

    @BindView(R.id.ttv_type)
    TagTextView ttvType;
    @BindView(R.id.tv_start)
    MarkTextView tvStart;
    @BindView(R.id.tv_end)
    MarkTextView tvEnd;
    @BindView(R.id.tv_time)
    MarkTextView tvTime;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_price_type)
    TextView tvPriceType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.flight_root_view)
    View flightRootView;
    @BindView(R.id.ttv_flight_status)
    TagTextView ttvFlightStatus;
    @BindView(R.id.tv_flight_number)
    TextView tvFlightNumber;
    @BindView(R.id.tv_flight_tip)
    TextView tvFlightTip;
    @BindView(R.id.ll_report)
    LinearLayout llReport;

    /**
     * Both are read from the intent extras in initData. menuInfo may be null and only decides
     * whether the report entry shows.
     */
    public OrderInfoBean orderInfo;
    public OrderMenuInfoBean menuInfo;


    public static void start(Activity activity, OrderInfoBean orderInfoBean, OrderMenuInfoBean menuInfoBean) {
        Intent intent = new Intent(activity, MineItineraryDetailActivity.class);
        // These keys must match the ones read in initData, where both beans come back through
        // getSerializableExtra.
        intent.putExtra("order_info", orderInfoBean);
        intent.putExtra("menu_info", menuInfoBean);
        activity.startActivity(intent);
    }

    @Override
    public MineItineraryDetailPresenter createPresenter() {
        return new MineItineraryDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_mine_itinerary_detail_activity_0057;
    }

    @Override
    public void initData() {
        // 获取意图传递过来的数据
        Intent intent = getIntent();
        menuInfo = (OrderMenuInfoBean) intent.getSerializableExtra("menu_info");
        orderInfo = (OrderInfoBean) intent.getSerializableExtra("order_info");

        // Without an order there is nothing to show, so the screen finishes before any view is
        // filled.
        if (orderInfo == null) {
            finish();
            return;
        }

        // 展示数据：
        // 订单编号
        tvOrderId.setText(orderInfo.getOrder_id());
        // 订单类型
        String order_type_name = orderInfo.getOrder_type_name();
        // 平台名称
        String platform = orderInfo.getPlatform();
        // The tag reads platform, order type, then car type, separated by spaces. For example,
        // platform "P", type "T" and car "C" give "P T C". With the car blank and number "N", the
        // result is "P T N". The car type wins over the number when both exist.
        String text = order_type_name;
        if (!StringUtils.isBlank(platform)) {
            text = platform + " " + text;
        }
        // 车辆类型
        String car_type_name = orderInfo.getCar_type_name();
        String number = orderInfo.getNumber();
        if (!StringUtils.isBlank(car_type_name)) {
            text = text + " " + car_type_name;
        } else if (!StringUtils.isBlank(number)) {
            text = text + " " + number;
        }
        if (!StringUtils.isBlank(text)) {
            ttvType.setVisibility(View.VISIBLE);
            ttvType.setText(text);
            // The tag colour comes from the order type name alone, not from the combined text.
            ttvType.setColor(getResources().getColor(StatusMapper.getCarTypeColorRes(order_type_name)));
        } else {
            ttvType.setVisibility(View.GONE);
        }
        // 订单状态
        String status_name = orderInfo.getStatus_name();
        if (!StringUtils.isBlank(status_name)) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(buildStatusText(status_name));
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        // 支付类型
        tvPriceType.setText(orderInfo.getTo_pay() == 1 ? "已支付" : "待支付");
        // 价格
        tvPrice.setText("¥" + orderInfo.getDrive_price());
        // 出发地
        tvStart.setTextContent(orderInfo.getStart_add());
        // 目的地
        tvEnd.setTextContent(orderInfo.getEnd_add());
        // 出发时间
        String sys_expect_book_time = orderInfo.getSys_expect_book_time();
        String use_time = orderInfo.getUse_time();
        // Departure time falls back from sys_expect_book_time to use_time; if both are blank, the
        // time row is hidden.
        if (StringUtils.isBlank(sys_expect_book_time)) {
            if (!StringUtils.isBlank(use_time)) {
                sys_expect_book_time = use_time;
            } else {
                sys_expect_book_time = "";
            }
        }
        if (!StringUtils.isBlank(sys_expect_book_time)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setTextContent(sys_expect_book_time);
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // 航班信息
        OrderFlightInfoBean flight_info = orderInfo.getFlight_info();
        // The flight block shows only when flight_info exists, and inside it number, status and
        // tip each hide on their own when blank.
        if (flight_info != null) {
            flightRootView.setVisibility(View.VISIBLE);
            // 航班号
            tvFlightNumber.setText(flight_info.getNumber());
            // 航班状态
            ttvFlightStatus.setText(flight_info.getStatus());
            // 航班提示
            tvFlightTip.setText(flight_info.getTip());
            // 字段为空时隐藏对应控件
            tvFlightNumber.setVisibility(StringUtils.isBlank(flight_info.getNumber()) ? View.GONE : View.VISIBLE);
            ttvFlightStatus.setVisibility(StringUtils.isBlank(flight_info.getStatus()) ? View.GONE : View.VISIBLE);
            tvFlightTip.setVisibility(StringUtils.isBlank(flight_info.getTip()) ? View.GONE : View.VISIBLE);
        } else {
            flightRootView.setVisibility(View.GONE);
        }

        // The report entry needs menuInfo with report equal to 1; a missing menu or any other
        // value hides it.
        if (menuInfo == null) {
            llReport.setVisibility(View.GONE);
        } else {
            // 有录单权限时显示录单入口
            llReport.setVisibility(menuInfo.getReport() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initListener() {
        setTitle("行程详情");
        setLeftIconVisible(true);
    }

    // 根据运单状态，构造不同的颜色的文本
    public final Spannable buildStatusText(String statusName) {
        int textColor;

        // Keywords are tested in this order, so a name containing both "取消" (cancel) and "完成"
        // (complete) is grey. "开始行程" (start trip) is orange, and anything else is green.
        if (statusName.contains("取消")) {
            textColor = R.color.gray_dark;
        } else if (statusName.contains("完成")) {
            textColor = R.color.black;
        } else if (statusName.contains("开始行程")) {
            textColor = R.color.orange_middle;
        } else {
            textColor = R.color.green;
        }
        Spannable result = new SpannableString(statusName);
        // The colour span covers the whole string, from index 0 to its length.
        result.setSpan(new ForegroundColorSpan(getResources().getColor(textColor)), 0, statusName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return result;
    }


    @OnClick({R.id.itinerary_detail_tv_price_detail, R.id.itinerary_detail_tv_copy, R.id.ll_report, R.id.tv_upload_file})
    public void onClick(View view) {
        // Rapid repeat taps are dropped by ClickThrottle before any action runs.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // Opens the settlement screen with this order's id.
            case R.id.itinerary_detail_tv_price_detail:
                // 待结算 界面
                OrderChargeSettlementActivity.startSettlement(this, orderInfo.getOrder_id());
                break;
            // Copying and reporting act only when the order id is non-blank.
            case R.id.itinerary_detail_tv_copy:
                // 将订单编号复制到粘贴板上
                if (orderInfo != null && !StringUtils.isBlank(orderInfo.getOrder_id())) {
                    DeviceUtils.copyToClipboard(getContext(), orderInfo.getOrder_id());
                }
                break;
            case R.id.ll_report:
                // 录单
                if (orderInfo != null && !StringUtils.isBlank(orderInfo.getOrder_id())) {
                    OrderReportActivity.launchForResult(this, orderInfo.getOrder_id());
                }
                break;
            case R.id.tv_upload_file:
                uploadFiles();
                break;
            default:
        }
    }

    /**
     * Uploads the cached navigation data for this order, with progress reported through the
     * callback. Each callback wraps its UI work in runOnUiThread, so the toasts and the loading
     * indicator are touched on the main thread.
     */
    public final void uploadFiles() {
        // 上传数据
        RouteCacheUtil.uploadNavInfo(getContext(), orderInfo.getOrder_id(), new RouteCacheUtil.UploadCallback() {
            @Override
            public void onPrepare() {
                // onPrepare shows a toast and the loading indicator. onFailure and onSuccess hide
                // the indicator with hideLoading(true), while onError shows only the tip.
                MineItineraryDetailActivity.this.runOnUiThread(this::showUploading);
            }

            @Override
            public void onError(String tip) {
                MineItineraryDetailActivity.this.runOnUiThread(() -> showUploadError(tip));
            }

            @Override
            public void onFailure(String tip) {
                MineItineraryDetailActivity.this.runOnUiThread(() -> showUploadFailure(tip));
            }

            @Override
            public void onSuccess() {
                MineItineraryDetailActivity.this.runOnUiThread(this::showUploadSuccess);
            }

            private void showUploading() {
                MineItineraryDetailActivity.this.showToast("正在上传...");
                MineItineraryDetailActivity.this.showLoading();
            }

            private void showUploadError(String tip) {
                MineItineraryDetailActivity.this.showToast(tip);
            }

            private void showUploadFailure(String tip) {
                MineItineraryDetailActivity.this.showToast(tip);
                MineItineraryDetailActivity.this.hideLoading(true);
            }

            private void showUploadSuccess() {
                MineItineraryDetailActivity.this.showToast("上传成功");
                MineItineraryDetailActivity.this.hideLoading(true);
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the report request is handled here; other codes get just the base class call above.
        if (requestCode == REQUEST_CODE_REPORT) {
            if (resultCode == Activity.RESULT_OK) {
                // RESULT_OK is forwarded so the screen that started this one can react, and then
                // this screen closes.
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
