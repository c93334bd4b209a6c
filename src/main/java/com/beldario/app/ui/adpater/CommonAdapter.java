/*
 * One adapter serves three list modes, chosen by the constructor's type: plain text rows, city
 * rows grouped by initial letter, and car model rows with one highlighted choice. In city mode the
 * SectionIndexer methods find the first item of each letter group, which gets view type 1 with a
 * letter header; the rest of the group gets view type 0. The view type then picks both the layout
 * and the branch in convert that fills it. The car model highlight is chosen by comparing each
 * item's name with selectColorName.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.CommonBean;

import app.util.StringUtils;

import java.util.List;

public class CommonAdapter extends BaseRecyclerAdapter<CommonBean> implements SectionIndexer {
    /**
     * Fixed at construction; nothing here changes it afterwards.
     */
    private int type; // 0 普通类型 1 城市列表  2 车式列表
    /**
     * Compared with item names using equals. The three-argument constructor leaves it null, so in
     * car mode no row is highlighted.
     */
    private String selectColorName;

    public CommonAdapter(Context context, List<CommonBean> list, int type) {
        super(context, list);
        this.type = type;
    }

    public CommonAdapter(Context context, List<CommonBean> list, int type, String selectColorName) {
        super(context, list);
        this.type = type;
        this.selectColorName = selectColorName;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // View type 0 gives the plain text layout and 2 the car layout; any other value, including
        // 1, gives the city layout. Example in city mode with letters A, A, B: positions 0 and 2
        // get type 1 and show a header, while position 1 gets type 0 and uses the plain text
        // layout.
        switch (viewType){
            case 0:
                return R.layout.item_common_text;
            case 2:
                return R.layout.item_common_selectcarmodel;
        }
        return R.layout.item_common_selectcity;
    }

    @Override
    public int getItemViewType(int position) {
        if (type == 1) { // 选择城市
            // An item is a group head when the first index carrying its section equals its own
            // position. Example with letters A, A, B: position 1 maps to section 'A', whose first
            // index is 0, so it returns 0.
            if (position == getPositionForSection(getSectionForPosition(position))) {
                return 1;
            }
            return 0;
        }
        return type;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan that returns the first matching index, or -1 when no item matches. Every
        // item needs a non-empty letter, because charAt(0) throws on an empty string.
        for (int i = 0; i < this.getItemCount(); i++) {
            String sortStr = this.getData().get(i).getLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the first letter, which getPositionForSection compares
        // against.
        return this.getData().get(position).getLetter().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, CommonBean item) {
        // The view type is computed again here, so the branch always matches the layout that
        // getItemLayoutId chose.
        switch (getItemViewType(position)) {
            case 1: // 选择城市
                holder.setText(R.id.tv_common_selectcity_item_alpha, item.getLetter());
                holder.setText(R.id.tv_common_selectcity_item_name, item.getName());
                break;
            case 2: // 选择车式
                View view = holder.getView(R.id.ll_common_selectcarmodel_item_click);
                TextView tvCarModel = holder.getTextView(R.id.tv_common_selectcarmodel_item_name);
                ImageView imageView = holder.getImageView(R.id.imageview_common_selectcarmodel_item_select);
                tvCarModel.setText(item.getName());
                // A blank selection, or a name that does not match, gets the white background,
                // black text and unselected radio icon. Only an exact name match gets the selected
                // style.
                if (StringUtils.isBlank(selectColorName) || !selectColorName.equals(item.getName())) {
                    view.setBackgroundResource(R.drawable.base_radius_shape_white);
                    tvCarModel.setTextColor(getContext().getResources().getColor(R.color.base_text_black));
                    imageView.setImageResource(R.mipmap.base_radio_unselect);
                } else {
                    view.setBackgroundResource(R.drawable.drawable_shape_radius);
                    tvCarModel.setTextColor(getContext().getResources().getColor(R.color.base_text_grey1));
                    imageView.setImageResource(R.mipmap.base_radio_selected);
                }
                break;
            case 0: // 普通
                holder.setText(R.id.tv_common_item_title, item.getName());
                break;
        }
    }
}
