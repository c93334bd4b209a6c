/*
 * Shows an invitation reward's details. The activity reads a RewardBean from its intent, titles
 * itself with the reward name or a fallback string, and asks its presenter to load data by the
 * bean's id and type. When the presenter calls showInviteData, it stores the rules and QR code for
 * later clicks and shows the poster. It enables the account link only for a positive reward, and
 * builds a one-row grid of totals and a vertical list of invite records. The invite button opens a
 * QR dialog, the account text opens the account screen, and the right title text opens the rules
 * screen.
 */
package com.beldario.app.ui.activity.mine.reward.detail.invite;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.AdapterBean;
import com.beldario.app.bean.RewardBean;
import com.beldario.app.bean.RewardDetailInviteBean;
import com.beldario.app.bean.RewardDetailInviteRecordBean;
import com.beldario.app.ui.activity.dialog.QRCodeDialogActivity;
import com.beldario.app.ui.activity.mine.account.MineAccountActivity;
import com.beldario.app.ui.activity.mine.reward.rules.RewardRulesActivity;
import com.beldario.app.widget.decoration.LinearDividerItemDecoration;

import app.util.ClickThrottle;
import app.util.ImageLoader;
import app.util.StringUtils;

import invite.InviteView;

import java.util.ArrayList;
import java.util.List;

public class RewardDetailInviteActivity extends BaseStateActivity<RewardDetailInvitePresenter> implements InviteView {

    @BindView(R.id.iv_invite_bg)
    ImageView ivBg;

    @BindView(R.id.btn_invite)
    Button btnInvite;

    @BindView(R.id.tv_account)
    TextView tvAccount;

    @BindView(R.id.rv_money)
    RecyclerView rvMoney;

    @BindView(R.id.rv_record)
    RecyclerView rvRecord;

    @BindView(R.id.record_root_view)
    View recordRootView;

    /**
     * Filled from the intent in initListener. refreshData reads its id and type, and
     * setupMoneyList later receives its type.
     */
    public RewardBean rewardBean;
    /**
     * qrCode and rules hold the values from the last showInviteData, so the click handlers can use
     * them without another request.
     */
    public String qrCode;
    public String rules;
    public List<AdapterBean> moneyItems;
    public List<RewardDetailInviteRecordBean> records;

    public static void start(Context context, RewardBean rewardBean) {
        Intent intent = new Intent(context, RewardDetailInviteActivity.class);
        intent.putExtra("rewardBean", rewardBean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_detail_invite;
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void initListener() {
        rewardBean = (RewardBean)getIntent().getSerializableExtra("rewardBean");

        if (StringUtils.isBlank(rewardBean.getName())) {
            setTitle(R.string.mine_reward_detail);
        } else {
            setTitle(rewardBean.getName());
        }

        setLeftIconVisible(true);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public RewardDetailInvitePresenter createPresenter() {
        return new RewardDetailInvitePresenter(this);
    }

    @Override
    public void refreshData() {
        getPresenter().loadData(rewardBean.getId(), rewardBean.getType());
    }

    @Override
    public void showInviteData(RewardDetailInviteBean item) {
        rules = item.getRules();
        // The rules entry in the title bar appears only when there is rules text. onClickTextRight
        // passes that same string to the rules screen.
        if (!StringUtils.isBlank(rules)) {
            setRightTextResource(R.string.mine_reward_rules);
        }

        ImageLoader.loadUrlImage(getContext(), item.getPoster(), ivBg);

        qrCode = item.getQrcode();
        // The button is hidden rather than left clickable when there is no QR code to show.
        btnInvite.setVisibility(StringUtils.isBlank(qrCode) ? View.GONE : View.VISIBLE);

        String reward = item.getReward_data().getReward();
        // isBlank short-circuits, so parseFloat only sees non-blank text. A reward of "12.5"
        // enables the account link and "0" disables it. A non-numeric value throws
        // NumberFormatException.
        tvAccount.setEnabled(!StringUtils.isBlank(reward) && Float.parseFloat(reward) > 0f);

        setupMoneyList(rewardBean.getType(), item.getReward_data());
        setupRecords(item.getLog());
    }

    @OnClick({R.id.btn_invite, R.id.tv_account})
    public void onClick(View v) {
        // Rapid repeat clicks are dropped when ClickThrottle reports one, on top of the debouncing
        // done by the click listener.
        if (ClickThrottle.isFastClick()) return;

        switch (v.getId()) {
            case R.id.btn_invite:
                QRCodeDialogActivity.start(this, qrCode);
                break;
            case R.id.tv_account:
                jumpTo(MineAccountActivity.class);
                break;
        }
    }

    @Override
    public void onClickTextRight() {
        RewardRulesActivity.start(this, 0, rules);
    }

    /**
     * Builds the totals row. The reward amount in yuan and the successful invites always appear.
     * Only for type 1, an invited count equal to invited_num + inviting_num is added (3 done and 2
     * pending show 5). The grid's span count equals the number of cells, so the two or three cells
     * share one row evenly.
     */
    public final void setupMoneyList(int type, RewardDetailInviteBean.RewardDetailInviteDataBean item) {
        moneyItems = new ArrayList<>();

        AdapterBean adapterBean1 = new AdapterBean();
        adapterBean1.setTitle(item.getReward() + "");
        adapterBean1.setAction("元");
        adapterBean1.setSubtitle("已入账");

        moneyItems.add(adapterBean1);

        if (type == 1) {
            AdapterBean adapterBean2 = new AdapterBean();
            adapterBean2.setTitle((item.getInvited_num() + item.getInviting_num()) + "");
            adapterBean2.setAction("人");
            adapterBean2.setSubtitle("已邀请");

            moneyItems.add(adapterBean2);
        }

        AdapterBean adapterBean3 = new AdapterBean();
        adapterBean3.setTitle(item.getInvited_num() + "");
        adapterBean3.setAction("人");
        adapterBean3.setSubtitle("成功邀请");

        moneyItems.add(adapterBean3);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), moneyItems.size());
        rvMoney.setLayoutManager(gridLayoutManager);

        MoneyAdapter adapter = new MoneyAdapter(getContext(), moneyItems);
        rvMoney.setAdapter(adapter);
    }

    /**
     * Binds each AdapterBean's title, unit and caption into one cell of the totals grid.
     */
    public class MoneyAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public MoneyAdapter(Context context, List<AdapterBean> dataList) {
            super(context, dataList);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_reward_detail_invite_money;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
            holder.setText(R.id.tv_money_title, item.getTitle());
            holder.setText(R.id.tv_action, item.getAction());
            holder.setText(R.id.tv_subtitle, item.getSubtitle());
        }
    }

    /**
     * A null or empty list hides the whole records section. Otherwise the items are copied into a
     * new list that backs the adapter, shown vertically with a divider between rows.
     */
    public final void setupRecords(List<RewardDetailInviteRecordBean> list) {
        if (list != null && list.size() > 0) {
            recordRootView.setVisibility(View.VISIBLE);

            records = new ArrayList<>();
            records.addAll(list);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvRecord.setLayoutManager(linearLayoutManager);
            rvRecord.addItemDecoration(new LinearDividerItemDecoration(getContext(), R.color.colorDivider));

            RecordAdapter adapter = new RecordAdapter(getContext(), records);
            rvRecord.setAdapter(adapter);
        } else {
            recordRootView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a record's content and date into one row of the records list.
     */
    public class RecordAdapter extends BaseRecyclerAdapter<RewardDetailInviteRecordBean> {

        public RecordAdapter(Context context, List<RewardDetailInviteRecordBean> dataList) {
            super(context, dataList);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_reward_detail_invite_record;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, RewardDetailInviteRecordBean item) {
            holder.setText(R.id.tv_record_content, item.getContent());
            holder.setText(R.id.tv_date, item.getDate());
        }
    }

}
