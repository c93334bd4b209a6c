/*
 * Renders a row of day labels in which the entry at selectedIndex is highlighted. Its text turns
 * white, and its background is picked by whether it is first, last or in between. With a single
 * entry, one fixed background is used whatever is selected.
 */
package com.beldario.app.ui.activity.order.serve.didi;

import android.content.Context;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;

import java.util.List;

public class NodeAddressDayAdapter extends BaseRecyclerAdapter<String> {

    public int selectedIndex;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * This only stores the index; rows take the new highlight the next time they are bound.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public NodeAddressDayAdapter(Context context, List<String> dataSources,int selectedIndex) {
        super(context, dataSources);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.day_address_item;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, String data) {
        TextView textView = holder.getTextView(R.id.text_day);
        textView.setText(data);

        // Example with three days and selectedIndex 1: row 0 gets day_normal_address, row 1 gets
        // day_normal_address_no and row 2 gets day_normal_last_address.
        if (getDataCount() > 1) {
            if (position == 0) {//第一个item
                textView.setBackgroundResource(selectedIndex == position ? R.drawable.day_first_address : R.drawable.day_normal_address);
            } else if (position == getDataCount() - 1) {
                textView.setBackgroundResource(selectedIndex == position ? R.drawable.day_last_address : R.drawable.day_normal_last_address);
            } else {
                textView.setBackgroundResource(selectedIndex == position ? R.drawable.day_normal_address_no : R.drawable.day_normal_address_no2);
            }
        } else {
            textView.setBackgroundResource(R.drawable.shape_solid_orange_l);
        }
        // Text color still follows selectedIndex for a single entry, so that entry is white only
        // when selectedIndex is 0.
        textView.setTextColor(selectedIndex == position ? getContext().getColor(R.color.white) : getContext().getColor(com.beldario.app.R.color.C_EE4163));
    }

}
