/*
 * Lists the messages of one category, given in the category extra, loading them page by page
 * through MessageListPresenter. Opening a row marks it read locally, sets resultChanged and opens
 * NoticeDetailActivity with type 1. finish then returns RESULT_OK, so a caller that launched this
 * screen with request code 5000, such as MessageHomeActivity, reloads its data.
 */
package com.beldario.app.ui.activity.mine.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import contract.MessageListViewContract;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.NoticeBean;
import com.beldario.app.ui.adpater.NoticeListAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration2;

import app.util2.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一分类的消息列表
 */
public class MessageListActivity extends BaseStateActivity<MessageListPresenter>
        implements MessageListViewContract, BaseRecyclerAdapter.OnItemClickListener {

    public NoticeListAdapter adapter;

    /**
     * Last page shown: 1 after a refresh, and raised only when a load-more reply arrives.
     */
    public int page = 1;
    public List<NoticeBean> notices;
    /**
     * Read from the intent in initListener, defaulting to 1, and sent with every list request.
     */
    public int category;

    /**
     * Set once any row is opened; finish turns it into RESULT_OK.
     */
    public boolean resultChanged;

    public static void launch(Context context, int category) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("category", category);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity; no result
        // comes back on this path.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchForResult(Activity context, int category) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("category", category);
        // Request code 5000 is the one MessageHomeActivity.onActivityResult checks.
        context.startActivityForResult(intent, 5000);
    }

    public static void launchFromFragment(Fragment fragment, int category) {
        Intent intent = new Intent(fragment.getActivity(), MessageListActivity.class);
        intent.putExtra("category", category);
        fragment.startActivityForResult(intent, 5000);
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void initListener() {
        // refreshData sends category with its request, so category must be set before the first
        // request.
        category = getIntent().getIntExtra("category", 1);
        setTitle(AppConstants.getMessageTypeName(category) + "列表");
        setLeftIconVisible(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(getContext(),
                R.dimen.dimen_mine_activity_00b5, true, true, true, true);
        recyclerView.addItemDecoration(itemDecoration);
        notices = new ArrayList<>();
        adapter = new NoticeListAdapter(getContext(), notices);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onNoticesLoaded(List<NoticeBean> data) {
        // Same merge as the home list: a load-more reply appends and advances page, and a refresh
        // reply replaces the rows or shows the empty state.
        if (isLoadingMore()) {
            page++;
            adapter.loadMore(data);
        } else {
            if (data != null && data.size() > 0) {
                adapter.refresh(data);
            } else {
                showEmptyState();
            }
        }
    }

    @Override
    public void finish() {
        // Without this the caller gets the default canceled result and does not reload.
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void loadMoreData() {
        getPresenter().loadNotices(category, page + 1);
    }

    @Override
    public void refreshData() {
        page = 1;
        getPresenter().loadNotices(category, page);
    }

    @Override
    public MessageListPresenter createPresenter() {
        return new MessageListPresenter(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        resultChanged = true;
        notices.get(position).setIs_read(1);
        adapter.notifyItemChanged(position);
        // Type 1 asks the detail screen for message info rather than announcement info.
        NoticeDetailActivity.startDetail(this, 1, notices.get(position).getId());
    }
}
