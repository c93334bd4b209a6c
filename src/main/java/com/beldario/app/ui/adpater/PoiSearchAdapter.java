/*
 * Binds RentalCarBean search results to item_poi_search, showing name, address and distance in
 * separate text views. It has no click handling of its own.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.RentalCarBean;

import java.util.List;

public class PoiSearchAdapter extends BaseRecyclerAdapter<RentalCarBean> {
    public PoiSearchAdapter(Context context, List<RentalCarBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_poi_search;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, RentalCarBean item) {
        holder.setText(R.id.item_poi_search_tv_title, item.getName());
        holder.setText(R.id.tvAddress, item.getAddress());
        // Distance is shown on its own here, with no address joined to it.
        holder.setText(R.id.item_poi_search_tv_distance, item.getDistance());
    }
}
