/*
 * Shows the orders for a chosen date range, with paging. The date range comes back from
 * AccountDateSelectorActivity under request code 1. refresh, loadMore and the filter result each
 * call the presenter's loadBills with the current startTime, endTime and pageIndex. The presenter
 * answers through showBills, which appends rows on a load-more and otherwise replaces the list and
 * the total line. Until both dates are set, refresh and loadMore make no request and only call
 * finishLoading(false).
 */
package com.beldario.app.ui.activity.mine.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.AccountBillBean;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.ui.adpater.OrderListAdapter;

import core.app.common.ui.activity.mine.account.AccountVerifyView;
import core.app.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountVerifyActivity extends BaseStateActivity<AccountVerifyPresenter> implements AccountVerifyView {

    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_all)
    public TextView tvAll;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Both stay null until the date selector returns a result, and they are sent back to it so it
     * can show the current range.
     */
    public String startTime, endTime;
    public List<OrderBean> orderList;

    public OrderListAdapter orderAdapter;

    /**
     * Page numbers start at 1. The number is reset to 1 on refresh and on a new range, and is
     * raised before each load-more request.
     */
    public int pageIndex = 1;

    @Override
    public AccountVerifyPresenter createPresenter() {
        return new AccountVerifyPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_verify;
    }

    @Override
    public void initData() {
        startRefresh();
    }

    @Override
    public void initView() {
        setTitle("对账");
        setRightText("筛选");
        showBackButton(true);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // The list is created before the adapter because the adapter is built with it.
        orderList = new ArrayList<>();
        orderAdapter = new OrderListAdapter(getContext(), orderList);
        recyclerView.setAdapter(orderAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one passed to startActivityForResult in onClickTextRight.
        if (requestCode == 1 && resultCode == RESULT_OK) { //筛选日期
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");

            // If either date comes back empty, the date label is hidden and nothing is reloaded,
            // so the previous rows stay on screen.
            if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
                tvDate.setVisibility(View.GONE);
            } else {
                tvDate.setVisibility(View.VISIBLE);
                tvDate.setText(startTime + "到" + endTime);
                // A new range always starts again from the first page; after scrolling to page 3,
                // the next request asks for page 1.
                pageIndex = 1;
                getPresenter().loadBills(startTime, endTime, pageIndex);
            }
        }
    }

    @Override
    public void onClickTextRight() {
        Intent intent = new Intent(this, AccountDateSelectorActivity.class);
        if (!StringUtils.isEmpty(startTime))
            intent.putExtra("startTime", startTime);
        if (!StringUtils.isEmpty(endTime))
            intent.putExtra("endTime", endTime);
        startActivityForResult(intent, 1); //筛选日期
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    public void loadMore() {
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
            // The page number is raised before the call, so the request after page 1 asks for page
            // 2.
            pageIndex++;
            getPresenter().loadBills(startTime, endTime, pageIndex);
        } else {
            finishLoading(false);
        }
    }

    @Override
    public void refresh() {
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
            pageIndex = 1;
            getPresenter().loadBills(startTime, endTime, pageIndex);
        } else {
            finishLoading(false);
        }
    }

    @Override
    public void showBills(AccountBillBean data) {
        List<OrderBean> list = data.getList();
        // On a load-more only rows are appended; the total line and the list's visibility stay as
        // the last first-page result left them.
        if (isLoadingMore()) {
            orderAdapter.loadMore(list);
        } else {
            if (StringUtils.isEmpty(data.getDrive_price_count())) {
                tvAll.setVisibility(View.GONE);
            } else {
                tvAll.setVisibility(View.VISIBLE);
                tvAll.setText(getResources().getString(R.string.text_trip_all, data.getDrive_price_count()));
            }

            // An empty or null first page hides the list rather than passing an empty list to the
            // adapter.
            if (list != null && list.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                orderAdapter.refresh(list);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
