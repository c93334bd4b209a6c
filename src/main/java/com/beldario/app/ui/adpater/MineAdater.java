/*
 * Binds a list of entries that each have a title and an optional icon resource.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.AdapterBean;

import java.util.List;

public class MineAdater extends BaseRecyclerAdapter<AdapterBean> {
    public MineAdater(Context context, List<AdapterBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_mine_item;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean bean) {
            holder.setText(R.id.tv_mine_title,bean.getTitle());
            // The icon is set only for an ID above zero; otherwise the view keeps whatever image
            // it already had.
            if(bean.getImageId()>0){
                holder.setImageResource(R.id.iv_mine_icon,bean.getImageId());
            }
    }
}
