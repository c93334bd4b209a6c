/*
 * Shows the signed-in user's itineraries for one status filter as a paged list, each row holding a
 * date and a nested list of that day's orders. The fragment builds the request parameters and the
 * presenter performs the network call, handing rows back through showItineraries or a charge
 * result back through openCharge. The shared page field links the two halves: requests read it,
 * and load-more results advance it. Tapping an order opens either a detail screen or a serve
 * screen depending on the status, and tapping a price fetches charge info before choosing a charge
 * screen.
 */
package com.beldario.app.ui.fragment.itinerary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.BaseStateFragment;
import com.beldario.app.bean.ItineraryBean;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.OrderChargeTollBean;
import com.beldario.app.bean.OrderInfoBean;
import com.beldario.app.ui.activity.mine.itinerary.MineItineraryDetailActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeSettlementActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeTollActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeCarPoolActivity;
import com.beldario.app.ui.adpater.OrderListAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration;

import app.util2.AppConstants;

import itinerarylist.ItineraryListView;

import app.util.AppSettings;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ================================================
 * 我的行程
 *
 */
public class ItineraryListFragment extends BaseStateFragment<ItineraryListPresenter> implements ItineraryListView {
    /**
     * Status filter sent with each request; item clicks also compare it, where "7" or "-1" open
     * the detail screen and every other value opens serving.
     */
    public String status;
    /**
     * When true, requests carry the extra parameter not_pay=1.
     */
    public boolean notPay;
    /**
     * 1-based page index. loadData resets it to 1, and loadMoreData requests the next page; the
     * index advances once that page arrives, so after two loaded extra pages it is 3.
     */
    public int page = 1;

    /**
     * Backing list handed to the adapter in initView.
     */
    public List<ItineraryBean> itineraries;
    public ItineraryAdapter adapter;

    /**
     * Static route into startServe, used by the nested adapter's click handler.
     */
    public static void dispatchServe(ItineraryListFragment fragment, String orderId, String orderType) {
        fragment.startServe(orderId, orderType);
    }

    /**
     * Exposes the presenter typed only as the base presenter class.
     */
    public static BaseRxPresenter presenterOf(ItineraryListFragment fragment) {
        return fragment.getPresenter();
    }

    /**
     * Stores the arguments under "status" and "isNotPay", the same keys initView reads back.
     */
    public static ItineraryListFragment newInstance(String status, boolean isNotPay) {
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putBoolean("isNotPay", isNotPay);
        ItineraryListFragment fragment = new ItineraryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static String statusOf(ItineraryListFragment fragment) {
        return fragment.status;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public String getLogTag() {
        // The status is appended so each status tab logs under its own tag.
        return ItineraryListFragment.class.getSimpleName() + status;
    }

    @Override
    public void loadMoreData() {
        // No page change here: requestItineraries sees isLoadingMore and asks for page + 1 itself.
        requestItineraries();
    }

    @Override
    public void loadData() {
        // Resetting before the request makes a refresh always fetch page "1", even after several
        // load-more pages.
        page = 1;
        requestItineraries();
    }

    @Override
    public void openCharge(String orderId, OrderChargeTollBean chargeTollBean) {
        // Only a charge bean with enter == 1 and disable other than 2 opens the toll screen; a
        // null bean, enter 0, or enter 1 with disable 2 all open the settlement screen.
        if (chargeTollBean != null &&
                chargeTollBean.getEnter() == 1 && chargeTollBean.getDisable() != 2) {
            OrderChargeTollActivity.startFromFragment(this, orderId, chargeTollBean);
        } else {
            OrderChargeSettlementActivity.startSettlementFromFragment(this, orderId);
        }
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Reads the same "status" and "isNotPay" keys newInstance writes, from whatever bundle the
        // base class passes in; a missing flag defaults to false.
        status = savedInstanceState.getString("status");
        notPay = savedInstanceState.getBoolean("isNotPay", false);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));

        // A fresh list per view, so rows from an earlier view are not carried over.
        itineraries = new ArrayList<>();
        adapter = new ItineraryAdapter(getContext(), itineraries);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showItineraries(List<ItineraryBean> itineraries) {
        if (isLoadingMore()) {
            // The page advances on every load-more response, whatever its size; with page 2, the
            // request asked for 3 and page becomes 3 here.
            page++;
            adapter.loadMore(itineraries);
        } else {
            // On a refresh, a null or empty response shows the empty state instead of replacing
            // the adapter's rows.
            if (itineraries != null && itineraries.size() > 0) {
                adapter.refresh(itineraries);
            } else {
                showEmptyState();
            }
        }
    }

    public final void requestItineraries() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", AppSettings.getUid());
        params.put("status", status);
        if (notPay) params.put("not_pay", "1");
        // During load-more the next page is requested without changing the field; for example page
        // 1 sends "2", and showItineraries later moves page to 2.
        params.put("page", "" + (isLoadingMore() ? page + 1 : page));
        getPresenter().loadItineraries(params);
    }

    public final void startServe(String orderId, String orderType) {
        // In the production environment serving is refused with a toast before the order id is
        // even checked.
        if (AppConstants.isProductionEnv()) {
            showToast(R.string.not_support_tips);
            return;
        }
        if (StringUtils.isBlank(orderId)) {
            showToast(R.string.order_id_error);
            return;
        }
        //拼车
        if (!StringUtils.isBlank(orderType) && orderType.equals("26")) {
            // Order type "26" goes to the carpool serve screen; blank or any other type goes to
            // the regular serve screen, started for a result.
            OrderServeCarPoolActivity.startFromFragment(this, orderId);
        } else {
            OrderServeActivity.startForResult(this, orderId);
        }
    }

    @Override
    public ItineraryListPresenter createPresenter() {
        return new ItineraryListPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns reload; then just request codes 666 and 9997 trigger a full
        // initData reload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 666 || requestCode == 9997) {
            initData();
        }
    }

    /**
     * Row adapter for one day: each row binds its date and builds a nested order list with its own
     * click handlers.
     */
    public class ItineraryAdapter extends BaseRecyclerAdapter<ItineraryBean> {

        public ItineraryAdapter(Context context, List<ItineraryBean> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId(int type) {
            return R.layout.item_itinerary;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, final int position, final ItineraryBean item) {
            holder.setText(R.id.tv_itinerary_date, item.getDate());

            RecyclerView orderRecyclerView = (RecyclerView) holder.getView(R.id.rv_order);
            // A new layout manager and order adapter are created on every bind, so a recycled row
            // never keeps the previous item's orders.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            orderRecyclerView.setLayoutManager(layoutManager);
            final OrderListAdapter adapter = new OrderListAdapter(getContext(), item.getList());
            //item 点击
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position is an index into this row's order list, not into the outer
                    // itinerary list.
                    OrderBean orderBean = item.getList().get(position);
                    OrderInfoBean info = orderBean.getOrder_info();
                    // The fragment's status field, not the order's own data, decides between the
                    // detail screen and serving.
                    if (status.equals("7") || status.equals("-1")) {
                        MineItineraryDetailActivity.start(getActivity(), info, orderBean.getMenu_info());
                    } else {
                        //其他的都goto去服务订单
                        dispatchServe(ItineraryListFragment.this, info.getOrder_id(), info.getOrder_type());
                    }
                }
            });
            adapter.setOnPriceClickListener(new OrderListAdapter.OnPriceClickListener() {
                @Override
                public void onPriceClick(int position, String orderId) {
                    // A price tap first loads charge info; the presenter then calls openCharge,
                    // which picks the toll or settlement screen.
                    getPresenter().loadChargeToll(orderId);
                }
            });

            orderRecyclerView.setAdapter(adapter);
        }
    }

}
