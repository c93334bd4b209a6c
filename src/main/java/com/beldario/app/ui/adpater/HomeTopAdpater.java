/*
 * Renders a mixed list where each item's own type picks its layout. Type 0 is a reminder card with
 * a title and content; only the last position in the data shows an arrow, which notifies an
 * optional listener. Every other type is an icon tile with a title and a drawable resource.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.View;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.HomeTopBean;

import java.util.List;

public class HomeTopAdpater extends BaseRecyclerAdapter<HomeTopBean> {
    public HomeTopAdpater(Context context, List<HomeTopBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Only 0 maps to the reminder card; every other view type gets the icon layout.
        if (viewType == 0) {
            return R.layout.item_home_top;
        }
        return R.layout.item_home_icon;
    }

    @Override
    public int getDataItemViewType(int position) {
        // The view type comes straight from the item's own type field.
        return this.getData().get(position).getType();
    }

    private OnArrowClickListener onArrowClickListener;
    public interface OnArrowClickListener {
        void onArrowClick();
    }
    public void setOnArrowClickListener(OnArrowClickListener onArrowClickListener) { this.onArrowClickListener = onArrowClickListener; }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, HomeTopBean item) {
        int itemViewType = this.getDataItemViewType(position);
        if (itemViewType == 0) {
            // Only the final position in the whole data shows the arrow. Every other reminder card
            // sets it to GONE explicitly, because a recycled holder may have shown it before.
            if (position == this.getData().size() - 1) {
                holder.setVisibility(R.id.imageview_home_top_item_left_arrow, View.VISIBLE);
                holder.setClickListener(R.id.imageview_home_top_item_left_arrow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onArrowClickListener != null) {
                            onArrowClickListener.onArrowClick();
                        }
                    }
                });
            } else {
                holder.setVisibility(R.id.imageview_home_top_item_left_arrow, View.GONE);
            }
            holder.setText(R.id.tv_home_top_item_left_reminding, item.getTitle());
            holder.setText(R.id.tv_home_top_item_left_date, item.getContent());
        } else {
            holder.setText(R.id.tv_home_top_item_right_title, item.getTitle());
            // getImageId is used as a drawable resource id, not a URL.
            holder.setImageResource(R.id.imageview_home_top_item_right_icon, item.getImageId());
        }
    }
}
