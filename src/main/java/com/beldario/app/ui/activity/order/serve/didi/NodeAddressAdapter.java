/*
 * Lists address strings, one per row, each with a copy icon that puts that row's string on the
 * clipboard through DeviceUtils.
 */
package com.beldario.app.ui.activity.order.serve.didi;

import android.content.Context;
import android.view.View;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;

import app.util.DeviceUtils;

import java.util.List;

public class NodeAddressAdapter extends BaseRecyclerAdapter<String> {

    public NodeAddressAdapter(Context context, List<String> dataSources) {
        super(context, dataSources);
    }

    private void copyAddress(String data, View view) {
        DeviceUtils.copyToClipboard(getContext(), data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.node_address_item;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, String data) {
        holder.setText(R.id.text_address,data);
        // The lambda captures this row's string, so a recycled holder copies the address it was
        // last bound to.
        holder.setClickListener(R.id.img_add_copy,v->copyAddress(data,v));
    }


}
