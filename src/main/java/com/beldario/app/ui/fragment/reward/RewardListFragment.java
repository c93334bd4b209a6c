/*
 * Lists a user's rewards for one status string inside a card, with an optional tip line above.
 * initView builds the adapter over an empty list, and loadData asks RewardListPresenter for the
 * rewards. The presenter calls back showRewardList, which either fills the card or hides it and
 * shows an empty message chosen by status. Tapping a row opens one of three detail screens, chosen
 * by the reward's type.
 */
package com.beldario.app.ui.fragment.reward;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseStateFragment;
import com.beldario.app.bean.RewardBean;
import com.beldario.app.bean.RewardListBean;
import com.beldario.app.ui.activity.mine.reward.detail.duration.RewardDetailPrizeDurationActivity;
import com.beldario.app.ui.activity.mine.reward.detail.invite.RewardDetailInviteActivity;
import com.beldario.app.ui.activity.mine.reward.detail.single.RewardDetailPrizeSingleActivity;
import com.beldario.app.ui.adpater.RewardListAdapter;

import rewardcontract.RewardView;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RewardListFragment extends BaseStateFragment<RewardListPresenter> implements RewardView, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Status string read from the saved state in initView, sent with the request in loadData and
     * compared with "2" to pick the empty message.
     */
    public String status;
    public List<RewardBean> list;
    public RewardListAdapter adapter;

    public static RewardListFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString("status", status);
        RewardListFragment fragment = new RewardListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reward_list;
    }

    @Override
    public void loadData() {
        getPresenter().loadRewardList(status);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // getString gives null when the Bundle has no "status" entry.
        status = savedInstanceState.getString("status");

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);

        list = new ArrayList<>();
        adapter = new RewardListAdapter(getContext(), list);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public RewardListPresenter createPresenter() {
        return new RewardListPresenter(this);
    }

    @Override
    public void showRewardList(RewardListBean bean) {
        String tip = bean.getTip();
        // When the tip is blank the TextView keeps whatever text it already holds.
        if (!StringUtils.isBlank(tip)) {
            tvTip.setText(tip);
        }
        List<RewardBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            cardView.setVisibility(View.VISIBLE);
            adapter.refresh(list);
        } else {
            // An empty or missing list hides the card; status "2" picks reward_list_empty2, and
            // any other status picks reward_list_empty1.
            cardView.setVisibility(View.GONE);
            if (status.equals("2")) {
                showEmptyRes(R.string.reward_list_empty2);
            } else {
                showEmptyRes(R.string.reward_list_empty1);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the list field, the one given to the adapter in initView.
        RewardBean bean = list.get(position);
        // Types 1 and 3 open the invite detail, 2 and 5 the single-prize detail, and 4 the
        // duration-prize detail; any other type does nothing on tap.
        switch (bean.getType()) {
            case 1:
            case 3:
                RewardDetailInviteActivity.start(getContext(), bean);
                break;
            case 2:
            case 5:
                RewardDetailPrizeSingleActivity.start(getContext(), bean);
                break;
            case 4:
                RewardDetailPrizeDurationActivity.start(getContext(), bean);
                break;
        }
    }
}
