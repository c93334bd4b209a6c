/*
 * Shows the orders of one date range page by page, with a total at the top. The filter button
 * opens the date selector with request code 1 and passes any range already chosen. Its result sets
 * startDate and endDate and loads page 1 through the presenter. Refresh and load-more reuse that
 * range and the shared page counter. The presenter's reply comes back to showAccountBill, which
 * either appends a page or replaces the list.
 */
package com.beldario.app.ui.activity.mine.account.verify;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import accountbill.AccountBillView;
import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.AccountBillBean;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.ui.adpater.OrderListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

/**
 * 对账单
 */
public class AccountVerifyActivity extends BaseStateActivity<AccountVerifyPresenter> implements AccountBillView {
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvAll)
    TextView tvAll; // 总计
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public OrderListAdapter adapter; // 订单列表适配器

    /**
     * Current page number: reset to 1 on refresh or a new range, and raised by one for each
     * load-more.
     */
    public int page = 1;

    public String startDate; // 查询开始日期
    public String endDate; // 查询结束日期

    public List<OrderBean> orderList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_verify;
    }

    @Override
    public void initData() {
        // Starts in the empty state; no data is requested before a range is chosen.
        showEmptyState();
    }

    @Override
    public void initListener() {
        setTitle("对账");
        // 默认显示右侧字体
        setRightText("筛选");
        setLeftIconVisible(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        orderList = new ArrayList<>();
        adapter = new OrderListAdapter(getContext(), orderList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void loadMoreData() {
        // Without a range there is nothing to query, so only the loading indicator is closed.
        if (StringUtils.isBlank(startDate) || StringUtils.isBlank(endDate)){
            hideLoading(false);
            return;
        }

        // The counter is raised before the request, so the call asks for the next page.
        page++;
        getPresenter().loadAccountBill(startDate, endDate, page);
    }

    @Override
    public void refreshData() {
        if (StringUtils.isBlank(startDate) || StringUtils.isBlank(endDate)){
            hideLoading(false);
            return;
        }

        page = 1;
        getPresenter().loadAccountBill(startDate, endDate, page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onClickTextRight uses; a cancelled selector leaves the old
        // range in place.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK) return;

        startDate = data.getStringExtra("startTime");
        endDate = data.getStringExtra("endTime");

        if (StringUtils.isBlank(startDate) || StringUtils.isBlank(endDate)){
            // A blank result hides the date label and loads nothing.
            tvDate.setVisibility(View.GONE);
            return;
        }

        tvDate.setVisibility(View.VISIBLE);
        tvDate.setText(startDate + "到" + endDate);

        // 新的日期范围从第一页开始查询
        page = 1;
        getPresenter().loadAccountBill(startDate, endDate, page);
    }

    @Override
    public void onClickTextRight() {
        Intent dateSelectorIntent = new Intent(AccountVerifyActivity.this, AccountDateSelectorActivity.class);
        // 如果已经选中过了的，再次进来时带多过去
        if (!StringUtils.isBlank(startDate)) dateSelectorIntent.putExtra("startTime", startDate);
        if (!StringUtils.isBlank(endDate)) dateSelectorIntent.putExtra("endTime", endDate);
        startActivityForResult(dateSelectorIntent, 1);
    }

    @Override
    public AccountVerifyPresenter createPresenter() {
        return new AccountVerifyPresenter(this);
    }

    @Override
    public void showAccountBill(AccountBillBean result) {
        List<OrderBean> orderBeanList = result.getList();
        // isLoadingMore separates an appended page from a first page. Only a first page updates
        // the total and replaces the adapter's items.
        if (isLoadingMore()) {
            adapter.loadMore(orderBeanList);
        } else {
            // 显示顶部总计
            if (StringUtils.isBlank(result.getDrive_price_count())){
                tvAll.setVisibility(View.GONE);
            }else {
                tvAll.setVisibility(View.VISIBLE);
                // The total is passed as the format argument of the accountAllPrice string
                // resource.
                tvAll.setText(getResources().getString(R.string.accountAllPrice, result.getDrive_price_count()));
            }

            // A null or empty first page hides the list instead of refreshing the adapter.
            if (orderBeanList != null && orderBeanList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                adapter.refresh(orderBeanList);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
