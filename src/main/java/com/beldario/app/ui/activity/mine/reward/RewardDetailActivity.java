/*
 * Shows a user's promotion reward summary: a poster image, a three-cell row of figures, a button
 * that opens the invitation QR code and an account link that opens the account screen. The data
 * arrives as a Serializable RewardDetailInviteBean that start puts under the "rewardDetail" extra.
 * initData reads it, decides which controls are usable and passes the nested reward data to
 * showRewardStats. That method fills the grid through the inner RewardDetailAdapter.
 */
package com.beldario.app.ui.activity.mine.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.bean.AdapterBean;
import com.beldario.app.bean.RewardDetailInviteBean;
import com.beldario.app.ui.activity.dialog.QRCodeDialogActivity;
import com.beldario.app.ui.activity.mine.account.MineAccountActivity;

import app.util.ClickThrottle;
import app.util.DecimalUtils;
import app.util.ImageLoader;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广赚钱
 */

public class RewardDetailActivity extends SimpleActivity {

    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.rv_money)
    public RecyclerView rvMoney;
    @BindView(R.id.btn_invite)
    public Button btnInvite;

    public List<AdapterBean> rewardItems;
    /**
     * When empty, the invite button is hidden. Otherwise the value is passed unchanged to
     * QRCodeDialogActivity when the button is tapped.
     */
    public String qrCode;//二维码

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_detail;
    }

    @Override
    public void initListener() {
        setTitle(R.string.reward_my_reward);
        setLeftIconVisible(true);
    }

    @Override
    public void initData() {
        // The bean is used without a null check, so the screen must be opened through start or
        // with the same extra.
        RewardDetailInviteBean rewardDetail = (RewardDetailInviteBean) getIntent().
                getSerializableExtra("rewardDetail");
        ImageLoader.loadUrlImage(getContext(), rewardDetail.getPoster(), ivBg);
        qrCode = rewardDetail.getQrcode();
        btnInvite.setVisibility(StringUtils.isEmpty(qrCode) ? View.GONE : View.VISIBLE);
        // The transfer link is enabled only for a positive reward: a reward of 0 leaves it
        // disabled, while 12.5 enables it.
        double reward = DecimalUtils.toDecimal(rewardDetail.getReward_data().getReward()).doubleValue();
        //有推广奖励才可以转账户
        tvAccount.setEnabled(reward > 0);
        showRewardStats(rewardDetail.getReward_data());
    }

    /**
     * 显示奖励已入账，已邀请数，已成功邀请数
     *
     * @param data 统计数据
     */
    public final void showRewardStats(RewardDetailInviteBean.RewardDetailInviteDataBean data) {
        // A new list and a new adapter are made on each call, so calling it again replaces the
        // grid's contents rather than appending to them.
        rewardItems = new ArrayList<>();
        // Each index maps to one cell. Index 0 is the credited reward with a yuan unit. Index 1 is
        // the invited cell, built from getInvited_num plus getInviting_num. Index 2 is the
        // successful invite cell, which uses getInvited_num alone. Both count cells use a people
        // unit.
        for (int i = 0; i < 3; i++) {
            AdapterBean bean = new AdapterBean();
            switch (i) {
                case 0:
                    bean.setTitle(data.getReward() + "");
                    bean.setAction("元");
                    bean.setSubtitle("已入账");
                    break;
                case 1:
                    bean.setTitle((data.getInvited_num() + data.getInviting_num()) + "");
                    bean.setAction("人");
                    bean.setSubtitle("已邀请");
                    break;
                case 2:
                    bean.setTitle(data.getInvited_num() + "");
                    bean.setAction("人");
                    bean.setSubtitle("成功邀请");
                    break;
            }
            rewardItems.add(bean);
        }
        // Three spans for three items put all the figures in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvMoney.setLayoutManager(layoutManager);
        RewardDetailAdapter rewardDetailAdapter = new RewardDetailAdapter(getContext(), rewardItems);
        rvMoney.setAdapter(rewardDetailAdapter);
    }

    @OnClick({R.id.btn_invite, R.id.tv_account})
    public void onClick(View v) {
        // A single throttle check covers both the invite button and the account link.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_invite://生成二维码
                QRCodeDialogActivity.start(RewardDetailActivity.this, qrCode);
                break;
            case R.id.tv_account://转账户
                jumpTo(MineAccountActivity.class);
                break;
        }
    }

    /**
     * Inner adapter for the figure grid. Each cell shows the bean's title as the figure, its
     * action as the unit and its subtitle as the caption.
     */
    public class RewardDetailAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public RewardDetailAdapter(Context context, List<AdapterBean> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.layout_reward_detail_item;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean data) {
            holder.setText(R.id.tv_money, data.getTitle());
            holder.setText(R.id.tv_yuan, data.getAction());
            holder.setText(R.id.item_account_tv_time, data.getSubtitle());
        }
    }

    /**
     * 跳转推广赚钱页面
     *
     * @param activity 当前Activity
     * @param bean     奖励详情Bean
     */
    public static void start(Activity activity, RewardDetailInviteBean bean) {
        // The bean travels as a Serializable extra under the same key that initData reads back.
        Intent intent = new Intent(activity, RewardDetailActivity.class);
        intent.putExtra("rewardDetail", bean);
        activity.startActivity(intent);
    }
}
