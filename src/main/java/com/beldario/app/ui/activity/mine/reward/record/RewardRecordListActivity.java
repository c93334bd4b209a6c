/*
 * Shows the reward payout records for one activity id and opens the statement detail for a tapped
 * record. The id arrives as the "activity_id" extra set by start. initData passes it to the
 * presenter, whose result comes back through showRecords into the adapter. A tap asks the
 * presenter for that row's detail, which returns through showDetail and opens
 * MineAccountDetailActivity. initListener must have created accountList and adapter before
 * showRecords is called, since showRecords uses the adapter directly.
 */
package com.beldario.app.ui.activity.mine.reward.record;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.AccountDetailBean;
import com.beldario.app.bean.AccountListBean;
import com.beldario.app.ui.activity.mine.account.MineAccountDetailActivity;
import com.beldario.app.ui.adpater.AccountListAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration2;

import rewardrecordcontract.RewardRecordView;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RewardRecordListActivity extends BaseStateActivity<RewardRecordListPresenter>
        implements RewardRecordView {

    /**
     * The list handed to the adapter when it is built; ItemClickListener looks up the tapped row
     * in it by position.
     */
    public List<AccountListBean> accountList;
    public AccountListAdapter adapter;
    /**
     * Kept from the start extra so refreshData can repeat the same query.
     */
    public String activityId;

    /**
     * The id is stored under the "activity_id" key that initData reads back.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, RewardRecordListActivity.class);
        intent.putExtra("activity_id", id);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        activityId = getIntent().getStringExtra("activity_id");
        // A missing or blank id closes the screen without sending any request.
        if (StringUtils.isBlank(activityId)) {
            finish();
        } else {
            getPresenter().loadRecords(activityId);
        }
    }

    @Override
    public void initListener() {
        setTitle("奖励发放记录");
        setLeftIconVisible(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration2 decoration2 = new DividerItemDecoration2(getContext(), R.dimen.divider_height, true, true, true, true);
        recyclerView.addItemDecoration(decoration2);

        accountList = new ArrayList<>();
        adapter = new AccountListAdapter(getContext(), accountList, 1);
        adapter.setOnItemClickListener(new ItemClickListener());

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showRecords(List<AccountListBean> list) {
        // A null or empty result shows the empty state and leaves the adapter untouched; otherwise
        // the rows go to the adapter through refresh.
        if (list != null && list.size() > 0) {
            adapter.refresh(list);
        } else {
            showEmptyState();
        }
    }

    /**
     * Returns false to the base class's refresh switch.
     */
    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void refreshData() {
        // Reloads with the id stored by initData, so it depends on initData having found a
        // non-blank id.
        getPresenter().loadRecords(activityId);
    }

    @Override
    public void showDetail(AccountDetailBean detail) {
        MineAccountDetailActivity.start(this, detail);
    }

    @Override
    public RewardRecordListPresenter createPresenter() {
        return new RewardRecordListPresenter(this);
    }

    public class ItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // The position indexes accountList, and the row's statement id is the key for the
            // detail request whose result reaches showDetail.
            AccountListBean driverAccount = accountList.get(position);
            getPresenter().loadDetail(driverAccount.getStatement_id());
        }
    }
}
