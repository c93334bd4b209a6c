/*
 * Shows a list of type options that can be picked one at a time or several at once, keeping each
 * choice in the bean's isSelected flag (1 means selected). In single mode, singleSelectPosition is
 * worked out again from those flags on each bind pass after a click resets it. In multi mode,
 * certified items show a label and cannot be toggled. getSelectIds turns the current choices into
 * a comma-separated ID string.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.ListeningTypeBean;

import java.util.List;

public class ListeningTypeAdpater extends BaseRecyclerAdapter<ListeningTypeBean> {

    /**
     * Fixed at construction; it switches both the binding style and the click behaviour.
     */
    private boolean isSingle;//是否是单选
    //单选的位置
    private int singleSelectPosition = -1;

    public ListeningTypeAdpater(Context context, List<ListeningTypeBean> data,
                                boolean isSingle) {
        super(context, data);
        this.isSingle = isSingle;

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_listening_type_item;
    }


    /**
     * Single mode returns the ID at singleSelectPosition, or an empty string while it is -1. Multi
     * mode joins the IDs of the flagged beans, so IDs 3 and 7 give "3,7", and no flagged beans
     * give an empty string.
     */
    public String getSelectIds() {
        String selectIds = "";
        //如果是单选的
        if (isSingle) {
            if (singleSelectPosition >= 0) {
                selectIds = selectIds + getData().get(singleSelectPosition).getId();
            }
        } else {//多选的情况

            StringBuilder sbSelectIds = new StringBuilder();
            for (ListeningTypeBean bean : getData()) {
                if (bean.getIsSelected() == 1) {
                    sbSelectIds.append(bean.getId()).append(",");
                }

            }

            // Every ID is appended with a trailing comma, so the builder ends in "," here and the
            // last character is cut off, turning "3,7," into "3,7".
            if (sbSelectIds.length() > 0) {
                //判断最后的逗号
                selectIds = sbSelectIds.substring(sbSelectIds.length() - 1, sbSelectIds.length()).equals(",") ?
                        sbSelectIds.substring(0, sbSelectIds.length() - 1) : sbSelectIds.toString();
            }
        }
        return selectIds;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, final int position, final ListeningTypeBean bean) {
        final TextView tvName = holder.getTextView(R.id.tv_order_type_name);
        tvName.setText(bean.getName());
        final TextView tvCertification = holder.getTextView(R.id.tv_certification);
        final ImageView iv = holder.getImageView(R.id.iv_order_type_icon);
        final View root = holder.getView(R.id.cl_root);
        //是否是单选的

        if (isSingle) {
            if (bean.getIsSelected() == 1) {
                // The cached position comes from the bean flag while binding, which is how it is
                // rebuilt after a click resets it to -1.
                singleSelectPosition = position; //说明 当前这个条目被选中
            }
            setItemSelect(root, iv, tvName, singleSelectPosition == position);
            // Single mode never shows the certification label.
            showItemCertification(iv, tvCertification, false);
        } else {
            setItemSelect(root, iv, tvName, bean.getIsSelected() == 1);
            showItemCertification(iv, tvCertification, bean.getIsCertified() == 1);
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSingle) {
                    //判断之前单选的位置
                    if (singleSelectPosition >= 0) {
                        //把之前的sele置成为0
                        getData().get(singleSelectPosition).setIsSelected(0);
                    }
                    //设置当前位置的sele
                    getData().get(position).setIsSelected(1);
                    // The cache is reset so the full rebind below finds the new choice from the
                    // bean that now has flag 1.
                    singleSelectPosition = -1;
                    notifyDataSetChanged();

                } else {
                    //是否认证过
                    if (bean.getIsCertified() == 1) {
                        // In multi mode, certified items keep their state and ignore taps.
                        return;
                    }
                    //多选的情况
                    //选择
                    bean.setIsSelected(bean.getIsSelected() == 1 ? 0 : 1);
                    //更新UI
                    setItemSelect(root, iv, tvName, bean.getIsSelected() == 1);
                    // Rebinds the row so its view matches the flipped flag.
                    notifyItemChanged(position);
                }
            }
        });
    }


    /**
     * The selected style changes the background, the check icon and the text colour; the
     * unselected style restores all three.
     */
    private void setItemSelect(View root, ImageView flagIcon, TextView itemTextView, boolean isSelect) {
        if (isSelect) {
            //选中样式
            root.setBackgroundResource(R.drawable.shape_white_conter_dark_blue_stroke);
            flagIcon.setImageResource(R.mipmap.ic_checkbox_selected2);
            itemTextView.setTextColor(getContext().getResources().getColor(R.color.color_6080F9));
        } else {
            //未选中样式
            root.setBackgroundResource(R.drawable.shape_white_conter_17dp);
            flagIcon.setImageResource(R.mipmap.ic_checkbox_unselected);
            itemTextView.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        }
    }


    /**
     * A certified item shows the text label in place of the check icon.
     */
    private void showItemCertification(ImageView icon, TextView tvCertification, boolean isCertified) {
        if (isCertified) {//已经认证了
            icon.setVisibility(View.GONE);
            tvCertification.setVisibility(View.VISIBLE);
        } else {//未认证
            icon.setVisibility(View.VISIBLE);
            tvCertification.setVisibility(View.GONE);
        }
    }
}
