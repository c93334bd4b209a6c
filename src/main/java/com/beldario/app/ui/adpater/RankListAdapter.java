/*
 * Lists ranking rows in item_rank_list with a rank number, the carriage name and one metric. The
 * metric is chosen by the status given at construction.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.View;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.RankBean;

import java.util.List;

public class RankListAdapter extends BaseRecyclerAdapter<RankBean> {
    private int status;     //0单量 1流水

    /**
     * When true, numbering starts at 4 instead of 1: position 0 shows "4" and position 2 shows
     * "6".
     */
    private boolean isFromFour;

    public RankListAdapter(Context context, int status, List<RankBean> data) {
        super(context, data);
        this.status = status;
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_rank_list;
    }

    public void setFromFour(boolean fromFour) {
        isFromFour = fromFour;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, RankBean item) {
        // The title image shows only on position 0 and is hidden on every other bind, so recycled
        // rows are reset.
        holder.setVisibility(R.id.ivTitle, position == 0 ? View.VISIBLE : View.GONE);
        if (isFromFour) {
            holder.setText(R.id.item_rank_tv_rank, (position + 4) + "");
        } else {
            holder.setText(R.id.item_rank_tv_rank, (position + 1) + "");
        }
        holder.setText(R.id.item_rank_tv_username, item.getCarriage());

        // Only status 1 selects drive_price_all; any other value falls back to order_number_all
        // with the other label.
        if (status == 1) {
            holder.setText(R.id.item_rank_tv_type, "流水");
            holder.setText(R.id.item_rank_tv_price, item.getDrive_price_all());
        } else {
            holder.setText(R.id.item_rank_tv_type, "单量");
            holder.setText(R.id.item_rank_tv_price, item.getOrder_number_all());
        }
    }
}
