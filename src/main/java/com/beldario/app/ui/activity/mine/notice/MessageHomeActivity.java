/*
 * Shows the message home screen: a banner offering to turn on system notifications, a one-row grid
 * of message categories from MessageHomePresenter.loadTopNotices, and a paged message list below
 * it from loadNotices. The presenter answers through onTopNoticesLoaded and onNoticesLoaded, and
 * page counts how many pages of the list are shown. Tapping a category opens MessageListActivity
 * for result with request code 5000. When that screen returns RESULT_OK, initData reloads both the
 * categories and page 1, so read states come from the server again. Tapping a list row marks it
 * read locally and opens NoticeDetailActivity with type 1.
 */
package com.beldario.app.ui.activity.mine.notice;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.NoticeBean;
import com.beldario.app.ui.adpater.NoticeListAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration2;

import app.util.DeviceUtils;
import app.util2.AppConstants;

import contract.MessageHomeViewContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息首页面  - 开启通知或者顶部消息列表
 */
public class MessageHomeActivity extends BaseStateActivity<MessageHomePresenter> implements MessageHomeViewContract {


    /**
     * Banner that onResume hides whenever notifications are enabled and shows otherwise.
     */
    @BindView(R.id.root_notice)
    View rootNotice;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;


    public NoticeListAdapter adapter;

    /**
     * Last page merged into the list: 1 after a refresh, and raised only when a load-more reply
     * arrives.
     */
    public int page = 1;
    /**
     * Backing list handed to the list adapter in initListener; NoticeClickListener reads rows from
     * it by adapter position.
     */
    public List<NoticeBean> notices;
    /**
     * Category entries for the top grid: created on the first non-empty reply, then cleared and
     * refilled in place so the adapter keeps the same list object.
     */
    public List<NoticeBean> topNotices;
    /**
     * Null until the first non-empty category reply; showTopNotices sets up the grid only while it
     * is null.
     */
    public TopNoticesAdapter topAdapter;


    @Override
    public void initListener() {
        setTitle("消息");
        setLeftIconVisible(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(getContext(), R.dimen.dimen_mine_activity_00b5, true, true, true, true);
        recyclerView.addItemDecoration(itemDecoration);


        notices = new ArrayList<>();
        adapter = new NoticeListAdapter(getContext(), notices);
        adapter.setOnItemClickListener(new NoticeClickListener());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onNoticesLoaded(List<NoticeBean> data) {
        // A load-more reply moves page up by one and appends the rows. A refresh reply replaces
        // the rows, or shows the empty state when data is null or empty. Example: with page 1
        // shown, loadMoreData asks for page 2, and page becomes 2 only when that reply arrives, so
        // a failed request asks for page 2 again.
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
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.layout_message_home_activity_008c;
    }

    @Override
    public void initData() {
        // Categories and the list are requested as two separate calls, each answered by its own
        // callback.
        getPresenter().loadTopNotices();
        setLoadMore(false);
        refreshData();
    }

    @Override
    public void loadMoreData() {
        // Asks for the page after the current one without changing page; onNoticesLoaded raises it
        // on success.
        getPresenter().loadNotices(page + 1);
    }

    @Override
    public void refreshData() {
        // Resetting to 1 here makes later load-more requests count again from the first page.
        page = 1;
        getPresenter().loadNotices(page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5000 is the request code MessageListActivity uses in launchForResult. That screen
        // returns RESULT_OK from finish only after one of its rows was opened.
        if (requestCode == 5000 && resultCode == RESULT_OK) {
            //messages were read in the list, reload
            initData();
        }
    }

    @Override
    public void onClickTextRight() {

    }

    @Override
    public MessageHomePresenter createPresenter() {
        return new MessageHomePresenter(this);
    }


    @OnClick({R.id.tv_turn_on_notification, R.id.tv_view_notification})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_turn_on_notification) {
            DeviceUtils.openNotificationSettings(getContext());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the banner hides once the user comes back from the settings
        // screen with notifications turned on.
        if (DeviceUtils.isNotificationEnabled(getContext())) {
            rootNotice.setVisibility(View.GONE);
        } else {
            rootNotice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTopNoticesLoaded(List<NoticeBean> data) {
        showTopNotices(data);
    }


    public final void showTopNotices(List<NoticeBean> data) {
        // A null or empty reply returns early and leaves any categories already shown.
        if (data == null || data.size() == 0) {
            return;
        }
        if (topNotices == null) {
            topNotices = new ArrayList<>();
        } else {
            topNotices.clear();
        }
        topNotices.addAll(data);
        if (topAdapter == null) {
            // The span count equals the number of categories, so the vertical grid lays them all
            // out in one row; for example, 4 categories give 4 columns.
            GridLayoutManager manager = new GridLayoutManager(getContext(), topNotices.size());
            rvTop.setLayoutManager(manager);
            DividerItemDecoration2 dv = new DividerItemDecoration2(getContext(), R.dimen.dimen_mine_activity_00b5, true, false, true, true);
            rvTop.addItemDecoration(dv);
            topAdapter = new TopNoticesAdapter(getContext(), topNotices);
            topAdapter.setOnItemClickListener(new TopNoticeClickListener());
            rvTop.setAdapter(topAdapter);
        } else {
            // Later replies reuse the existing adapter, layout manager and decoration, so the
            // decoration is not added twice.
            topAdapter.notifyDataSetChanged();
        }
    }

    public class NoticeClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // Sets is_read to 1 on the local item and redraws that row before the detail screen
            // opens. Type 1 makes the detail screen load a message rather than an announcement.
            notices.get(position).setIs_read(1);
            adapter.notifyItemChanged(position);
            NoticeDetailActivity.startDetail(MessageHomeActivity.this, 1, notices.get(position).getId());
        }
    }


    public class TopNoticesAdapter extends BaseRecyclerAdapter<NoticeBean> {

        public TopNoticesAdapter(Context mContext, List<NoticeBean> mData) {
            super(mContext, mData);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.layout_message_home_activity_0149;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, NoticeBean item) {
            // The icon comes from the category, and the dot at view_point shows only while is_read
            // is 0.
            holder.setImageResource(R.id.iv_type, AppConstants.getMessageIconRes(item.getCategory()));
            if (item.getIs_read() == 0) {
                holder.setVisibility(R.id.view_point, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.view_point, View.GONE);
            }
            holder.setText(R.id.tv_type, item.getTitle());
        }
    }


    public class TopNoticeClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // Opens the list for this category for result; onActivityResult handles the reply.
            MessageListActivity.launchForResult(MessageHomeActivity.this,
                    topNotices.get(position).getCategory());
        }
    }


}
