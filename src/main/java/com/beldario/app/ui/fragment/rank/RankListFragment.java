/*
 * Displays a ranking for one status value, with a header image and a three-column grid for the
 * leading entries above a vertical list for the rest. initView builds both adapters over empty
 * lists, and loadData asks RankListPresenter for the ranking. The presenter calls back
 * showRankList, which splits the result between the two lists or shows the empty state.
 * Pull-to-refresh and load-more of the base state fragment are both switched off.
 */
package com.beldario.app.ui.fragment.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateFragment;
import com.beldario.app.bean.RankBean;
import com.beldario.app.ui.adpater.RankListAdapter;
import com.beldario.app.ui.adpater.RankTopAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration;

import rankcontract.RankView;

import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RankListFragment extends BaseStateFragment<RankListPresenter> implements RankView {

    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Ranking type, read in initView and passed both to the request in loadData and to both
     * adapters.
     */
    public int status;
    public RankTopAdapter topAdapter;
    public List<RankBean> topList;
    public RankListAdapter listAdapter;
    public List<RankBean> list;

    public static RankListFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        RankListFragment fragment = new RankListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_list;
    }

    @Override
    public void loadData() {
        getPresenter().loadRankList(status);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Defaults to 1 when the saved state holds no "status" entry.
        status = savedInstanceState.getInt("status", 1);

        GridLayoutManager manager1 = new GridLayoutManager(getContext(), 3);
        rvTop.setLayoutManager(manager1);
        // Both RecyclerViews have nested scrolling disabled, so they do not take part in nested
        // scrolling with a parent.
        rvTop.setNestedScrollingEnabled(false);
        rvTop.addItemDecoration(new DividerItemDecoration(getContext(), R.dimen.height_divider_big, false, true));
        topList = new ArrayList<>();
        topAdapter = new RankTopAdapter(getContext(), status, topList);
        rvTop.setAdapter(topAdapter);

        LinearLayoutManager manager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(manager2);
        rvList.setNestedScrollingEnabled(false);

        list = new ArrayList<>();
        listAdapter = new RankListAdapter(getContext(), status, list);
        rvList.setAdapter(listAdapter);

        ImageLoader.loadResImage(getContext(), R.drawable.img_rank_title, ivTop);
    }

    @Override
    public RankListPresenter createPresenter() {
        return new RankListPresenter(this);
    }

    @Override
    public void showRankList(List<RankBean> list) {
        if (list != null && list.size() > 0) {
            // With more than three entries the first three go to the top grid, the rest are listed from rank four
            if (list.size() > 3) {
                ivTop.setVisibility(View.VISIBLE);
                rvTop.setVisibility(View.VISIBLE);
                // This local topList shadows the field and is a view of the first three entries of
                // list, not a copy.
                List<RankBean> topList = list.subList(0, 3);
                topAdapter.refresh(topList);
                list.removeAll(topList);
                listAdapter.setFromFour(true);
            } else {
                ivTop.setVisibility(View.GONE);
                rvTop.setVisibility(View.GONE);
                listAdapter.setFromFour(false);
            }
            listAdapter.refresh(list);
        } else {
            // A null or empty result shows the base fragment's empty state and leaves both lists
            // untouched.
            showEmptyState();
        }
    }
}
