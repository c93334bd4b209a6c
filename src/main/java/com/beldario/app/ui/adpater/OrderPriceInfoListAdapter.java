/*
 * Lists order price entries in one of two layouts, chosen by each item's mode: mode 0 uses the
 * plain layout and any other mode the tagged one. Every row shows its price with a "¥" prefix and
 * an optional toll tip. OrderListAdapter uses this adapter for an order card's price summary.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.View;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.OrderPriceInfoItemBean;
import com.beldario.app.widget.myview.TagTextView;

import app.util.StringUtils;
import app.util2.StatusMapper;

import java.util.List;

public class OrderPriceInfoListAdapter extends BaseRecyclerAdapter<OrderPriceInfoItemBean> {

    public OrderPriceInfoListAdapter(Context context, List<OrderPriceInfoItemBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_order_price_info_list_0 : R.layout.item_order_price_info_list_1;
    }

    @Override
    public int getItemViewType(int position) {
        // The mode doubles as the view type, so RecyclerView pools holders per layout, and
        // getItemLayoutId maps 0 to list_0 and every other value to list_1.
        return getData().get(position).getMode();
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, final int position, OrderPriceInfoItemBean item) {
        holder.setText(R.id.tv_item_price, "¥" + item.getPrice());
        String tip = item.getEstimated_tolls_tip();
        if (!StringUtils.isBlank(tip)) {
            holder.setVisibility(R.id.tv_item_price_tips, View.VISIBLE);
            holder.setText(R.id.tv_item_price_tips, tip);
        } else {
            holder.setVisibility(R.id.tv_item_price_tips, View.GONE);
        }
        if (getItemViewType(position) == 0) {
            holder.getTextView(R.id.tv_item_price_type).setText(item.getTitle());
        } else {
            TagTextView tvItemPriceType = (TagTextView) holder.getView(R.id.tv_item_price_type_child);
            tvItemPriceType.setText(item.getTitle());
            // The tag colour comes from the item's status through StatusMapper.
            tvItemPriceType.setColor(getContext().getResources().getColor(StatusMapper.getLevelColorRes(item.getStatus())));
            // Only the first row shows the arrow and the main price block. Later rows make the
            // block INVISIBLE so it keeps its space and the rows line up.
            holder.setVisibility(R.id.iv_price_arrow, position == 0 ? View.VISIBLE : View.GONE);
            holder.setVisibility(R.id.ll_item_price_main, position == 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
