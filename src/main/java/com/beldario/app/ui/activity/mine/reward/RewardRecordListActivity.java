/*
 * Lists the reward payout records of one activity and opens the account detail of a tapped record.
 * start passes the activity id as an extra. initView builds the list and its adapter around the
 * records list, and initData reads the id and asks the presenter for records. The presenter calls
 * back showRecords with the rows or showDetail with a fetched statement. A tap reads a statement
 * id from records by position and requests its detail.
 */
package com.beldario.app.ui.activity.mine.reward;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.AccountDetailBean;
import com.beldario.app.bean.AccountListBean;
import com.beldario.app.ui.activity.mine.account.MineAccountDetailActivity;
import com.beldario.app.ui.adpater.AccountListAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration2;

import client.shared.core.view.contract.mine.reward.RewardRecordListView;

import java.util.ArrayList;
import java.util.List;

public class RewardRecordListActivity extends BaseStateActivity<RewardRecordListPresenter> implements RewardRecordListView {

    @BindView(R.id.rv)
    public RecyclerView recyclerView;
    /**
     * The list handed to the adapter when it is created; the click listener reads rows from it by
     * position.
     */
    public List<AccountListBean> records;
    public AccountListAdapter adapter;
    /**
     * The id comes from the launching intent and is -1 when the extra is absent.
     */
    public int activityId;

    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, RewardRecordListActivity.class);
        intent.putExtra("activity_id", id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_record_list;
    }

    @Override
    public RewardRecordListPresenter createPresenter() {
        return new RewardRecordListPresenter(this);
    }

    /**
     * Paging and pull-to-refresh are both off, so the records come from the single request made in
     * initData.
     */
    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    /**
     * Left empty, so a retry triggers no reload here.
     */
    @Override
    public void onRetry() {

    }


    @Override
    public void initView() {
        setTitle("奖励发放记录");
        showBack(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration2(getContext(),
                R.drawable.recycler_divider_white_20, true, true, true,true));
        records = new ArrayList<>();
        adapter = new AccountListAdapter(getContext(), records, 1);
        adapter.setOnItemClickListener(new ItemClickListener());
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void initData() {
        // Negative ids are rejected. With no extra, getIntExtra returns -1, the screen finishes
        // and no request is sent, while start(activity, 5) loads the records for 5.
        activityId = getIntent().getIntExtra("activity_id", -1);
        if (activityId < 0) {
            finish();
            return;
        }
        getPresenter().loadRecords(activityId);
    }

    @Override
    public void showRecords(List<AccountListBean> list) {
        // A null or empty response shows the empty state and does not call adapter.refresh.
        if (list != null && list.size() > 0) {
            adapter.refresh(list);
        } else {
            showEmpty();
        }
    }

    @Override
    public void showDetail(AccountDetailBean bean) {
        MineAccountDetailActivity.start(this,bean);
    }

    public class ItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // Reads the statement_id of the tapped row and asks the presenter for its detail,
            // which comes back through showDetail and opens the detail screen.
            String id = records.get(position).getStatement_id();
            getPresenter().loadDetail(id);
        }
    }

}
