/*
 * Shows reward entries in a list, using a single layout for every row. Each row copies four text
 * fields of a RewardBean into its views.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.RewardBean;

import java.util.List;

public class RewardListAdapter extends BaseRecyclerAdapter<RewardBean> {
    public RewardListAdapter(Context context, List<RewardBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.reward_office_item;
    }

    @Override
    public void convert(BaseRecyclerViewHolder viewHolder, int position, RewardBean itemBean) {
        // The name goes to tv_master and the description to tv_content. tip_start_time fills
        // tv_create_time, while getTime fills tv_end_time.
        viewHolder.setText(R.id.tv_master, itemBean.getName());
        viewHolder.setText(R.id.tv_content, itemBean.getDesc());
        viewHolder.setText(R.id.tv_create_time, itemBean.getTip_start_time());
        viewHolder.setText(R.id.tv_end_time, itemBean.getTime());
    }
}
