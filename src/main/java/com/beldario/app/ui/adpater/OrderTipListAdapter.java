/*
 * Shows a list of hint strings, each with a close icon that removes it. Tapping the icon calls the
 * base delete with the position captured when the row was bound.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.View;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;

import app.listener.NoRepeatClickListener;

import java.util.List;

public class OrderTipListAdapter extends BaseRecyclerAdapter<String> {

    public OrderTipListAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.hint_home_order_list_item;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, final int position, String item) {
        holder.setText(R.id.tv_hint_order, item);
        // The close tap goes through NoRepeatClickListener, so delete runs from onNoRepeatClick
        // rather than a plain onClick.
        holder.setClickListener(R.id.iv_hint_close, new NoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                delete(position);
            }
        });
    }
}
