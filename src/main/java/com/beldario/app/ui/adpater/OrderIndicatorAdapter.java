/*
 * Draws one indicator icon per point and shows a different icon at currentPos than at the others.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.widget.ImageView;

import com.amap.api.services.core.LatLonPoint;
import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;

import java.util.List;

public class OrderIndicatorAdapter extends BaseRecyclerAdapter<LatLonPoint> {
    /**
     * Starts at 0, so the first item is highlighted until setCurrentPos is called.
     */
    private int currentPos=0;
    public OrderIndicatorAdapter(Context context, List<LatLonPoint> mDatas) {
        super(context, mDatas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_order_indicator_item;
    }

    public void setCurrentPos(int currentPos){
        this.currentPos = currentPos;
        // Rebinds every item so the old highlight is cleared as well as the new one drawn.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, LatLonPoint point) {
        ImageView imageView = holder.getImageView(R.id.iv_icon);
        // Only the item at currentPos gets the highlighted icon.
        if(currentPos==position){
            imageView.setImageResource(R.mipmap.ic_banner_pre_theme_2);
        }else {
            imageView.setImageResource(R.mipmap.ic_banner_next_theme_2);
        }

    }
}
