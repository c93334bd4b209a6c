/*
 * Lists orders for the signed-in user, either regular orders with an optional date range or
 * carpool orders without one, chosen by the carPool argument. Requests go through the presenter,
 * which returns pages to showOrders and grab results to onGrabResult. The page field is shared:
 * requests read it and load-more responses advance it. Date text views double as the filter state:
 * the picker writes them, requestOrders reads them, and clearing them resets the filter. Tapping
 * an order or a successful grab opens a serve screen; other grab outcomes reload the list.
 */
package com.beldario.app.ui.fragment.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseStateFragment;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.OrderGrabbingBean;
import com.beldario.app.bean.OrderInfoBean;
import com.beldario.app.bean.ProductCardDTO;
import layout.DateViewCallback;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeCarPoolActivity;
import com.beldario.app.ui.adpater.OrderListAdapter;
import app.util.ClickThrottle;
import app.util.DateUtils;
import app.util.StringUtils;
import app.util2.AppConstants;
import com.beldario.app.widget.decoration.DividerItemDecoration;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.view.TimePickerView;

import orderlist.OrderListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * ================================================
 * 订单列表
 *
 */
public class OrderListFragment extends BaseStateFragment<OrderListPresenter> implements OrderListView,
        OrderListAdapter.OnButtonClickListener, BaseRecyclerAdapter.OnItemClickListener {
    //拼车
    public boolean carPool;
    /**
     * List handed to the adapter; onItemClick looks orders up in it by position.
     */
    public List<OrderBean> orders;
    public OrderListAdapter adapter;

    /**
     * View fields are filled and cleared by OrderListFragment_ViewBinding.
     */
    @BindView(R.id.date_root_view)
    View dateRootView;
    @BindView(R.id.tv_date_start)
    TextView tvDateStart;
    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;
    @BindView(R.id.tv_date_clear)
    TextView tvDateClear;

    /**
     * 1-based page index. loadData resets it; loadMoreData requests the next page, and the index
     * advances once that page arrives.
     */
    public int page = 1;
    /**
     * Kept so dismissDatePicker can close a dialog still open when the view is destroyed.
     */
    public TimePickerView datePicker;

    /**
     * Stores the flag under "isCarPool", the key initView reads back.
     */
    public static OrderListFragment newInstance(boolean carPool) {
        Bundle args = new Bundle();
        args.putBoolean("isCarPool", carPool);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public String getLogTag() {
        return OrderListFragment.class.getSimpleName();
    }

    @Override
    public void loadMoreData() {
        requestOrders();
    }

    @Override
    public void loadData() {
        // Resetting first makes a refresh, including one after a date change, always ask for page
        // 1.
        page = 1;
        requestOrders();
    }


    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Carpool lists hide the date filter, matching the presenter, which sends no dates for
        // carpool orders.
        carPool = savedInstanceState.getBoolean("isCarPool");
        if (carPool) dateRootView.setVisibility(View.GONE);
        else dateRootView.setVisibility(View.VISIBLE);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));

        orders = new ArrayList<>();
        adapter = new OrderListAdapter(getContext(), orders);
        adapter.setOnButtonClickListener(this);//内部按钮点击
        adapter.setOnItemClickListener(this);//Item点击
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showOrders(List<OrderBean> orders) {
        // 网络获取到的数据
        if (isLoadingMore()) {
            // Advances on every load-more response whatever its size, completing the page + 1
            // request made earlier.
            page++;
            adapter.loadMore(orders);
        } else {
            // A refresh with null or no orders shows the empty-order message instead of replacing
            // rows.
            if (orders != null && orders.size() > 0) {
                adapter.refresh(orders);
            } else {
                showEmptyRes(R.string.empty_order);
            }
        }
    }

    /**
     * 发起网络请求
     */
    public final void requestOrders() {
        // The text views hold the filter; after clearing both are empty strings and are still
        // sent.
        String dateStart = tvDateStart.getText().toString().trim();
        String dateEnd = tvDateEnd.getText().toString().trim();
        // 发起网络请求
        getPresenter().loadOrders(carPool, isLoadingMore() ? page + 1 : page, dateStart, dateEnd);
    }

    public final void serveOrder(String orderId) {
        // In the production environment serving is refused with a toast before the order id is
        // checked.
        if (AppConstants.isProductionEnv()) {
            showToast(R.string.not_support_tips);
            return;
        }
        if (StringUtils.isBlank(orderId)) {
            showToast(R.string.order_id_error);
            return;
        }
        // Unlike the itinerary list, the serve screen here is chosen by the fragment's carPool
        // flag, not by order type.
        if (carPool) {
            OrderServeCarPoolActivity.startFromContext(getContext(), orderId);
        } else {
            OrderServeActivity.startFromContext(getContext(), orderId);
        }
    }

    @Override
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    public void onGrabResult(OrderGrabbingBean bean) {
        // Stays blank unless the grab clearly succeeded, which decides between serving and
        // reloading below.
        String orderId = "";
        if (bean != null) {
            int code = bean.getIs_details();
            // is_details 1 with an order id means serve it; is_details 0 with a tip only shows the
            // tip; a null bean, as sent on failure, or any other mix just reloads.
            if (!StringUtils.isBlank(bean.getOrder_id()) && code == 1) {
                orderId = bean.getOrder_id();
                showToast(R.string.serve_tips);
            } else if (!StringUtils.isBlank(bean.getTip()) && code == 0) {
                showToast(bean.getTip());
            }
        }
        if (StringUtils.isBlank(orderId)) {
            //重新请求网络刷新列表
            refreshList(this);
        } else {
            //去服务该订单
            serveOrder(orderId);
        }
    }

    public final void showDatePicker(final boolean isStartTv) {
        String dateStart = tvDateStart.getText().toString().trim();
        // Lower bound of the selectable range.
        Calendar startDate;
        if (isStartTv) {//点击了起始日期
            startDate = Calendar.getInstance();
            // Start picker: from the first day of the current month one year back.
            startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 1); //1年前
            startDate.set(Calendar.DAY_OF_MONTH, 1);//本月1日
        } else {//点击了结束日期
            // End picker: the range starts at the chosen start date, or today if none is set; an
            // already chosen end date becomes the initial date.
            startDate = StringUtils.isBlank(dateStart) ? Calendar.getInstance() : DateUtils.parseCalendar(dateStart, "yyyy-MM-dd");
            String dateEnd = tvDateEnd.getText().toString().trim();
            //已选结束日期时以其为初始日期
            if (!StringUtils.isBlank(dateEnd)) dateStart = dateEnd;
        }
        Calendar endDate = Calendar.getInstance();
        // Upper bound is the last day of the current month one year ahead.
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 1); //1年后
        endDate.set(Calendar.DAY_OF_MONTH, 1);//本月1号
        // roll changes only the day field, so day 1 minus one wraps to the month's last day; in a
        // 30-day month it becomes day 30, month and year unchanged.
        endDate.roll(Calendar.DAY_OF_MONTH, -1); //在本月内前滚1天,即本月的最后一天

        DateViewCallback dateListener = new DateViewCallback() {
            @Override
            public void onDateViewBound(Date date, View view) {
                String yyyyMMdd = DateUtils.formatDate(date, "yyyy-MM-dd");
                if (isStartTv) {// 起始日期
                    // Picking a date writes it into the text view, which is the filter
                    // requestOrders reads.
                    tvDateStart.setText(yyyyMMdd);
                } else {// 结束日期
                    tvDateEnd.setText(yyyyMMdd);
                }
                //点击过一次
                tvDateClear.setEnabled(true);
                // Each pick reloads from page 1 with the new range.
                refreshList(OrderListFragment.this);
            }
        };
        // Only year, month and day columns are shown, so times are not part of the filter.
        datePicker = new TimePickerBuilder(getContext(), dateListener)
                .setRangDate(startDate, endDate)//设置可以选择的日期最大和最小值
                .setType(new boolean[]{true, true, true, false, false, false}).isCyclic(true)// 显示年月日,-是否循环滚动
                .setItemVisibleCount(5).setLineSpacingMultiplier(2.0F).setOutSideCancelable(true)
                .build();
        //外部配置完成后，设置初始化时间
        if (StringUtils.isBlank(dateStart)) {
            // Without a chosen date the picker opens on today; otherwise on the parsed date from
            // above.
            datePicker.setDate(Calendar.getInstance());
        } else {
            datePicker.setDate(DateUtils.parseCalendar(dateStart, "yyyy-MM-dd"));
        }
        //必要最后调用show()显示Dialog
        datePicker.show();
    }

    //OrderListAdapter.OnButtonClickListener
    @Override
    public void onButtonClick(int position, int buttonType, String orderType, String orderId, ProductCardDTO productInfoDTO) {
        // Only button type 3 triggers a grab; other types are ignored here.
        if (buttonType == 3) {
            getPresenter().grabOrder(
                    orderId,
                    productInfoDTO == null ? null : String.valueOf(productInfoDTO.getProductCode()));
        }
    }

    //BaseRecyclerAdapter.OnItemClickListener
    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the list given to the adapter.
        OrderBean bean = orders.get(position);
        final OrderInfoBean info = bean.getOrder_info();
        serveOrder(info.getOrder_id());
    }

    //OnClick
    @OnClick({R.id.tv_date_start, R.id.tv_date_end, R.id.tv_date_clear})
    public void onClick(View view) {
        // Rapid repeat clicks are dropped before any dialog opens.
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_date_start: // 开始时间
                // A new start clears the end date, so an end chosen against an older start does
                // not remain.
                tvDateEnd.setText("");
                showDatePicker(true);
                break;
            case R.id.tv_date_end: // 结束时间
                showDatePicker(false);
                break;
            case R.id.tv_date_clear: //清空
                // Clearing both dates and disabling the clear button returns to an unfiltered
                // reload.
                tvDateStart.setText("");
                tvDateEnd.setText("");
                tvDateClear.setEnabled(false);
                refreshList(this);
                break;
        }
    }

    @Override
    public void onResume() {
        // The lazy-loaded flag is cleared before the base resume runs, so it reads as cleared on
        // each resume.
        setLazyLoaded(false);
        super.onResume();
    }

    public final void dismissDatePicker() {
        // Only a dialog that is still showing is dismissed and released; an already closed one
        // keeps its reference.
        if (datePicker != null && datePicker.isShowing()) {
            datePicker.dismiss();
            datePicker = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog before the view and its bound fields go away.
        dismissDatePicker();
        super.onDestroyView();
    }

    public static void refreshList(OrderListFragment f) {
        // Static wrapper around initData, used by callbacks inside this fragment.
        f.initData();
    }
}
