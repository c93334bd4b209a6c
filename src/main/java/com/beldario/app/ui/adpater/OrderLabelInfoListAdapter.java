/*
 * Shows each label string in a TagTextView whose colour is picked from the item's position.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.widget.myview.TagTextView;

import app.util2.StatusMapper;

import java.util.List;

public class OrderLabelInfoListAdapter extends BaseRecyclerAdapter<String> {



    public OrderLabelInfoListAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_order_label_info_list_item;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, String s) {
        TagTextView textView = (TagTextView) holder.getView(R.id.tv_item);
        // The colour resource comes from StatusMapper by position, so it follows the label's index
        // and not its text.
        textView.setColor(ContextCompat.getColor(getContext(), StatusMapper.getTripColorRes(position)));
        textView.setText(s);
    }
}
