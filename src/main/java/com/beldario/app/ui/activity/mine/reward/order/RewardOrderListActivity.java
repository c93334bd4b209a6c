/*
 * Lists the orders of one reward activity. start passes the activity id as the "activity_id"
 * extra, and initData reads it back: it closes the screen when the id is blank and otherwise asks
 * RewardOrderListPresenter to load orders. The presenter answers through showOrders, which either
 * fills the adapter or shows the empty state. Pull-to-refresh is disabled, but refreshData reloads
 * with the stored id.
 */
package com.beldario.app.ui.activity.mine.reward.order;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.OrderGrabbingBean;
import com.beldario.app.ui.adpater.OrderListAdapter;
import app.util.StringUtils;
import com.beldario.app.widget.decoration.DividerItemDecoration;

import orderlist.OrderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 有奖活动的订单列表
 */
public class RewardOrderListActivity extends BaseStateActivity<RewardOrderListPresenter> implements OrderListView {

  public List<OrderBean> orders;
  public OrderListAdapter adapter;

  /**
   * Read from the intent in initData. refreshData reuses this same value for every reload.
   */
  public String activityId;

  public static void start(Activity activity, String activityId) {
    Intent intent = new Intent(activity, RewardOrderListActivity.class);
    intent.putExtra("activity_id", activityId);
    activity.startActivity(intent);
  }

  @Override
  public boolean isRefreshEnabled() {
    return false;
  }

  @Override
  public void initData() {
    activityId = getIntent().getStringExtra("activity_id");
    // A blank id ends the screen without sending any request.
    if (StringUtils.isBlank(activityId)) {
      finish();
    } else {
      getPresenter().loadOrders(activityId);
    }
  }

  @Override
  public void initListener() {
    setTitle("订单记录");
    setLeftIconVisible(true);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));

    // The adapter starts over an empty list. showOrders calls adapter.refresh, so initListener
    // must have run before a result arrives.
    orders = new ArrayList<>();
    adapter = new OrderListAdapter(getContext(), orders);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void refreshData() {
    getPresenter().loadOrders(activityId);
  }

  /***********************************************************/
  /**********************方法回调**********************/
  /***********************************************************/

  @Override
  public void showOrders(List<OrderBean> orderBeans) {
    // A null result and an empty list are handled alike: the empty state is shown and the adapter
    // keeps whatever rows it already had.
    if (orderBeans != null && orderBeans.size() > 0) {
      adapter.refresh(orderBeans);
    } else {
      showEmptyState();
    }
  }

  /**
   * The rows here have no grab button, so no grab result comes to this list.
   */
  @Override
  public void onGrabResult(OrderGrabbingBean bean) {
  }

  @Override
  public RewardOrderListPresenter createPresenter() {
    return new RewardOrderListPresenter(this);
  }
}
