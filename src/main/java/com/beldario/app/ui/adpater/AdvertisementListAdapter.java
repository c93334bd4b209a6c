/*
 * Shows each advertisement as a single image row. The image is loaded from the bean's pic URL
 * through ImageLoader.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.widget.ImageView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.AdvertisementBean;

import app.util.ImageLoader;

import java.util.List;

public class AdvertisementListAdapter extends BaseRecyclerAdapter<AdvertisementBean> {

    public AdvertisementListAdapter(Context context, List<AdvertisementBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_advertisement;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, final int position, final AdvertisementBean item) {
        ImageView imageView = holder.getImageView(R.id.item_image);
        // The loader is called without a placeholder, so a recycled row may show its old image
        // until the new one arrives.
        ImageLoader.loadUrlImageWithoutPlaceholder(getContext(), item.getPic(), imageView);
    }

}
