/*
 * Shows each personal tag of a PersonalBean as a TagTextView in item_personal_tag_list, taking its
 * colour and text from the tag bean.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.PersonalBean;
import com.beldario.app.widget.myview.TagTextView;

import java.util.List;

public class PersonalTagListAdapter extends BaseRecyclerAdapter<PersonalBean.PersonalTagBean> {
    public PersonalTagListAdapter(Context context, List<PersonalBean.PersonalTagBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_personal_tag_list;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, PersonalBean.PersonalTagBean item) {
        // The cast requires tvTag in item_personal_tag_list to be a TagTextView. The colour is
        // applied before the text is set.
        TagTextView tagView = (TagTextView) holder.getView(R.id.tvTag);
        tagView.setColor(item.getColor());
        tagView.setText(item.getValue());
    }
}
