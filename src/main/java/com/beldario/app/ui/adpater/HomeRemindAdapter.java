/*
 * Fills each reminder row with three text fields taken from the item, and has no click handling.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.HomeRemindBean;

import java.util.List;

public class HomeRemindAdapter extends BaseRecyclerAdapter<HomeRemindBean> {
    public HomeRemindAdapter(Context context, List<HomeRemindBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) { return R.layout.item_home_remind; }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, HomeRemindBean item) {
        holder.setText(R.id.tv_home_remind_item_title, item.getTitle());
        // The item's subtitle goes into the date view.
        holder.setText(R.id.tv_home_remind_item_date, item.getSubtitle());
        holder.setText(R.id.tv_home_remind_item_action, item.getAction());
    }
}
