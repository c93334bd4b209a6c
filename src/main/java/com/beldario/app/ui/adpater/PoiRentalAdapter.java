/*
 * Lists RentalCarBean places in item_poi_rental with a name, a description, and one line joining
 * distance and address. Taps on the navigation icon are reported by row position through an
 * OnNaviClickListener set from outside.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.View;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.RentalCarBean;

import java.util.List;

public class PoiRentalAdapter extends BaseRecyclerAdapter<RentalCarBean> {
    private OnNaviClickListener onNaviClickListener;

    public PoiRentalAdapter(Context context, List<RentalCarBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_poi_rental;
    }

    public void setOnNaviClickListener(OnNaviClickListener onNaviClickListener) {
        this.onNaviClickListener = onNaviClickListener;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, final int position, RentalCarBean item) {
        holder.setText(R.id.item_poi_rental_tv_title, item.getName());
        holder.setText(R.id.tvDescribe, item.getDescribe());
        // Joined as distance, " | ", address; for example "1.2km" and "Main St" give "1.2km | Main
        // St".
        holder.setText(R.id.item_poi_rental_tv_distance, item.getDistance() + " | " + item.getAddress());
        holder.setClickListener(R.id.ivNavi, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so with no listener set the tap does nothing.
                if (onNaviClickListener != null) {
                    onNaviClickListener.onNaviClick(position);
                }
            }
        });

    }

    public interface OnNaviClickListener {
        void onNaviClick(int position);
    }
}
