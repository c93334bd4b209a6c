/*
 * Lays out three ranking entries as a row in item_rank_top. onBindViewHolder swaps data items 0
 * and 1, so data item 0 sits in the middle slot. convert then sizes and picks the image for each
 * slot. Slot width comes from App.screenWidth, capped by a dimension resource, and the metric
 * shown follows the status given at construction.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.RankBean;

import app.util.LogUtils;

import java.util.List;

public class RankTopAdapter extends BaseRecyclerAdapter<RankBean> {
    private Resources resources;
    private int status;     //0单量 1流水

    public RankTopAdapter(Context context, int status, List<RankBean> data) {
        super(context, data);
        this.resources = context.getResources();
        this.status = status;
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_rank_top;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, RankBean item) {
        ImageView iv = holder.getImageView(R.id.item_rank_top_iv_head);
        // margin is both the gap unit in the width sum and the amount the side slots shrink by.
        int margin = resources.getDimensionPixelSize(R.dimen.dimen_mine_activity_00b5);
        int default_size = resources.getDimensionPixelSize(R.dimen.dimen_rank_top_adapter_00b6);

        // Three slots share the screen width minus four gaps; e.g. width 1080 and margin 20 give
        // (1080 - 80) / 3 = 333 by integer division, then capped at default_size.
        int w = (App.screenWidth - margin * 4) / 3; //item宽 margin*4=间隔宽
        LinearLayout.LayoutParams params = null;
        LogUtils.logError("=width=" + w + "=eighty=" + default_size);
        if (w > default_size) w = default_size;
        // Position 1 gets a w by w image. Positions 0 and 2 are margin smaller and pushed down by
        // twice the margin. Only positions 0 to 2 are given layout params.
        switch (position) {
            case 0:
                params = new LinearLayout.LayoutParams(w - margin, w - margin);
                params.topMargin = margin * 2;
                iv.setImageResource(R.mipmap.mipmap_rank_top_adapter_00dd);
                break;
            case 1:
                params = new LinearLayout.LayoutParams(w, w);
                iv.setImageResource(R.mipmap.bg_rank_first);
                break;
            case 2:
                params = new LinearLayout.LayoutParams(w - margin, w - margin);
                params.topMargin = margin * 2;
                iv.setImageResource(R.mipmap.mipmap_rank_top_adapter_00db);
                break;
        }

        iv.setLayoutParams(params);

        holder.setText(R.id.item_rank_top_tv_username, item.getCarriage());
        // Only status 1 selects drive_price_all; any other value shows order_number_all.
        if (status == 1) {
            holder.setText(R.id.item_rank_top_tv_type, "流水");
            holder.setText(R.id.item_rank_top_tv_price, item.getDrive_price_all());
        } else {
            holder.setText(R.id.item_rank_top_tv_type, "单量");
            holder.setText(R.id.item_rank_top_tv_price, item.getOrder_number_all());
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Binding position 0 reads data index 1, so the list needs at least two entries. Positions
        // from 2 on bind their own index.
        switch (position) {
            case 0:
                convert(holder, position, getData().get(1));
                break;
            case 1:
                convert(holder, position, getData().get(0));
                break;
            default:
                convert(holder, position, getData().get(position));
                break;
        }
    }
}
