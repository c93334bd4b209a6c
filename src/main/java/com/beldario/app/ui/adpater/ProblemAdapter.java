/*
 * Builds a mixed list from ProblemBean items, where each item's type string picks one of eight row
 * layouts. These cover copywriting with an image, join type, common problem and its heading,
 * condition or material heading, material with an image, vehicle with an image, and a default
 * numbered entry. getDataItemViewType maps the string to a constant, getItemLayoutId maps the
 * constant to a layout, and convert switches on the same constant to fill that layout. All three
 * switches must stay in step when a row kind is added.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.ProblemBean;
import com.beldario.app.widget.myview.TagTextView;

import app.util.ImageLoader;
import app.util.StringUtils;

import java.util.List;

public class ProblemAdapter extends BaseRecyclerAdapter<ProblemBean> {
    /**
     * The constants run from 0 to 7 and only need to be distinct. Each one has its own layout in
     * getItemLayoutId.
     */
    private static final int TYPE_COPY_WRITING = 0;                                               //文案
    private static final int TYPE_JOIN_TYPE = TYPE_COPY_WRITING + 1;                                   //加盟类型
    private static final int TYPE_PROBLEM = TYPE_JOIN_TYPE + 1;                                       //问题
    private static final int TYPE_PROBLEM_TITLE = TYPE_PROBLEM + 1;                                   //问题总标题
    private static final int TYPE_DEFAULT = TYPE_PROBLEM_TITLE + 1;
    private static final int TYPE_CONDITION = TYPE_DEFAULT + 1;
    private static final int TYPE_MATERIAL = TYPE_CONDITION + 1;
    private static final int TYPE_VEHICLE = TYPE_MATERIAL + 1;

    public ProblemAdapter(Context context, List<ProblemBean> data) {
        super(context, data);
    }

    /**
     * Sets the whole text to 16sp. It is used only for a default row's title when that row is the
     * only data item.
     */
    private Spannable getSpannableString(String text) {
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.sp16)), 0,
                text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    @Override
    public int getDataItemViewType(int position) {
        String type = getItem(position).getType();
        // A null or empty type, or any string not listed, falls through to TYPE_DEFAULT.
        // "condition" and "material_title" share one view type and layout.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "copywriting":                        //文案
                    return TYPE_COPY_WRITING;
                case "join_type":                          //加盟类型
                    return TYPE_JOIN_TYPE;
                case "common_problem":                         //问题
                    return TYPE_PROBLEM;
                case "common_problem_title":                        //问题总标题
                    return TYPE_PROBLEM_TITLE;
                case "condition":
                case "material_title":
                    return TYPE_CONDITION;
                case "material":
                    return TYPE_MATERIAL;
                case "vehicle":
                    return TYPE_VEHICLE;
            }
        }
        return TYPE_DEFAULT;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        int layout;
        // TYPE_DEFAULT and any unmatched view type both use layout_problem_adapter_0160.
        switch (viewType) {
            case TYPE_COPY_WRITING:
                layout = R.layout.layout_problem_adapter_0168;
                break;
            case TYPE_JOIN_TYPE:
                layout = R.layout.layout_problem_adapter_0164;
                break;
            case TYPE_PROBLEM:
                layout = R.layout.layout_problem_adapter_015c;
                break;
            case TYPE_PROBLEM_TITLE:
                layout = R.layout.layout_problem_adapter_015f;
                break;
            case TYPE_CONDITION:
                layout = R.layout.layout_problem_adapter_0161;
                break;
            case TYPE_MATERIAL:
                layout = R.layout.layout_problem_adapter_0162;
                break;
            case TYPE_VEHICLE:
                layout = R.layout.layout_problem_adapter_0163;
                break;
            default:
                layout = R.layout.layout_problem_adapter_0160;
                break;
        }
        return layout;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, ProblemBean item) {
        // The type is looked up again here rather than passed in. It must agree with the layout
        // inflated for this position, because the view ids below exist only in that layout.
        int viewType = getItemViewType(position);
        String title = item.getTitle();
        String content = item.getContent();
        String imageUrl = item.getImg();
        switch (viewType) {
            case TYPE_COPY_WRITING:
                // Each field is set only when it is not blank. Otherwise the view keeps its layout
                // default, or text left from an earlier bind of a recycled row.
                if (!StringUtils.isBlank(title)) {
                    holder.setText(R.id.item_problem_write_tv_title, title);
                }
                if (!StringUtils.isBlank(content)) {
                    holder.setText(R.id.item_problem_write_tv_subtitle, content);
                }
                if (!StringUtils.isBlank(imageUrl)) {
                    ImageLoader.loadUrlImage(getContext(), imageUrl, holder.getImageView(R.id.item_problem_write_iv));
                }
                break;
            case TYPE_JOIN_TYPE:
                if (!StringUtils.isBlank(title)) {
                    // The title goes into two views: the plain tvType text and the join tag view.
                    holder.setText(R.id.tvType, title);
                    holder.setText(R.id.item_problem_join_ttv_tag, title);
                }
                if (!StringUtils.isBlank(content)) {
                    holder.setText(R.id.item_problem_join_tv_subtitle, content);
                }
                break;
            case TYPE_PROBLEM_TITLE:
            // Both kinds share one binding, so each of their layouts must contain
            // item_problem_common_tv_title. The title is set here even when it is blank.
            case TYPE_PROBLEM:
                holder.setText(R.id.item_problem_common_tv_title, title);
                break;
            case TYPE_DEFAULT:
                // The index label is hidden when there is exactly one data item. Otherwise it
                // shows getDataPosition plus 1, so a data position of 2 shows "3".
                holder.setVisibility(R.id.item_pd_tv_pos, getDataCount() == 1 ? View.GONE : View.VISIBLE);
                holder.setText(R.id.item_pd_tv_pos, (getDataPosition(position) + 1) + "");
                TagTextView tvType = (TagTextView) holder.getView(R.id.item_pd_ttv_title);
                if (!StringUtils.isBlank(title)) {
                    tvType.setVisibility(View.VISIBLE);
                    // A sole item's title gets the 16sp span; with several items the title keeps
                    // the layout's text size.
                    if (getDataCount() == 1) {
                        tvType.setText(getSpannableString(title));
                    } else {
                        tvType.setText(title);
                    }
                } else {
                    tvType.setVisibility(View.GONE);
                }
                TagTextView tvContent = (TagTextView) holder.getView(R.id.item_pd_ttv_subtitle);
                if (!StringUtils.isBlank(content)) {
                    tvContent.setVisibility(View.VISIBLE);
                    // Content passes through StringUtils.addIndent before display. applyColors
                    // then gets orange_middle, transparent and color7F000000, in that order.
                    content = StringUtils.addIndent(content);
                    tvContent.setText(content);
                    tvContent.applyColors(getContext().getResources().getColor(R.color.orange_middle),
                            getContext().getResources().getColor(R.color.transparent),
                            getContext().getResources().getColor(R.color.color7F000000));
                } else {
                    tvContent.setVisibility(View.GONE);
                }
                break;
            case TYPE_CONDITION:
                if (!StringUtils.isBlank(title)) {
                    holder.setText(R.id.item_pd_condition_tv_title, title);
                }
                // Visibility is set on every bind in both directions. A recycled row with content
                // does not stay hidden, and one without content does not show old text.
                holder.setVisibility(R.id.item_pd_condition_tv_subtitle, StringUtils.isBlank(content) ? View.GONE : View.VISIBLE);
                if (!StringUtils.isBlank(content)) {
                    // Content passes through StringUtils.unescapeNewlines before display, as it
                    // does for vehicle rows.
                    holder.setText(R.id.item_pd_condition_tv_subtitle, StringUtils.unescapeNewlines(content));
                }
                break;
            case TYPE_MATERIAL:
                if (!StringUtils.isBlank(title)) {
                    holder.setText(R.id.item_pd_material_tv, title);
                }
                if (!StringUtils.isBlank(imageUrl)) {
                    // Material images go through ImageLoader.showUrlImage, while copywriting and
                    // vehicle images use loadUrlImage.
                    ImageLoader.showUrlImage(getContext(), imageUrl, holder.getImageView(R.id.item_pd_material_iv));
                }
                break;
            case TYPE_VEHICLE:
                if (!StringUtils.isBlank(title)) {
                    holder.setText(R.id.tvBenefit, title);
                }
                // As with condition rows, the subtitle is hidden when content is blank and its
                // visibility is reset on each bind.
                holder.setVisibility(R.id.item_pd_vehicle_tv_subTitle, StringUtils.isBlank(content) ? View.GONE : View.VISIBLE);
                if (!StringUtils.isBlank(content)) {
                    holder.setText(R.id.item_pd_vehicle_tv_subTitle, StringUtils.unescapeNewlines(content));
                }
                if (!StringUtils.isBlank(imageUrl)) {
                    ImageLoader.loadUrlImage(getContext(), imageUrl, holder.getImageView(R.id.ivIcon));
                }
                break;

        }
    }
}
