/*
 * Renders the top service-point entry in item_point_top. It uses the same time, order and amount
 * formatting as the points list, plus a tvScore label set by whether the entry's type is reduce or
 * plus. The two-argument getSpannableString greys a leading prefix and sets it to 14sp. The
 * one-argument overload at the end of the class colours reduce amounts orange.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.bean.ServicePointsItemBean;

import app.util.StringUtils;

import java.util.List;

public class PointTopAdapter extends BaseRecyclerAdapter<ServicePointsItemBean> {
    private Resources resources;

    public PointTopAdapter(Context context, List<ServicePointsItemBean> data) {
        super(context, data);
        resources = context.getResources();
    }

    /**
     * indexOf is the exclusive end of the grey, 14sp prefix; for "AB\nC" with indexOf 2 only "AB"
     * is styled.
     */
    private Spannable getSpannableString(int indexOf, String text) {
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(resources.getColor(R.color.gray_dark)), 0, indexOf,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.sp14)), 0, indexOf,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_point_top;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, ServicePointsItemBean item) {
        String time = StringUtils.formatDateTime(item.getCreated_at());
        // With no "日" in the time, indexOf gives -1 and the span end becomes 0, so nothing is
        // styled.
        holder.getTextView(R.id.tvTime).setText(getSpannableString(time.indexOf("日") + 1, time));
        TextView tvOrder = holder.getTextView(R.id.tvOrder);
        CommonBean setting = item.getGet_service_points_setting();
        if (setting != null) {
            String strOrder = setting.getName() + "\n" + item.getOrder_id();
            // Only the setting name before the newline is styled; the order id keeps the default
            // look.
            tvOrder.setText(getSpannableString(setting.getName().length(), strOrder));
        } else {
            tvOrder.setText(item.getOrder_id());
        }

        TextView tvPoint = holder.getTextView(R.id.item_point_tv_points);
        // Both texts are reset before the early return, so a recycled row never shows the previous
        // entry's label or amount.
        tvPoint.setText("");
        holder.getTextView(R.id.tvScore).setText("");
        String type = item.getType();
        String num = item.getNum();
        // Returning here leaves tvScore and tvPoint blank, because their text is chosen only
        // inside the type branches below.
        if (StringUtils.isBlank(type) || StringUtils.isBlank(num)) {
            return;
        }
        // A type that is neither reduce nor plus also leaves both the label and the amount empty.
        if (type.equals("reduce")) {
            holder.setText(R.id.tvScore, "最近减分项");
            // A minus is added only when absent, so "3" shows "-3" and "-3" stays unchanged, both
            // in orange.
            if (num.startsWith("-")) {
                tvPoint.setText(getSpannableString(item.getNum()));
            } else {
                tvPoint.setText(getSpannableString("-" + item.getNum()));
            }
        } else if (type.equals("plus")) {
            holder.setText(R.id.tvScore, "最近加分项");
            // Plus amounts keep the default styling and get a "+" only when it is missing.
            if (num.startsWith("+")) {
                tvPoint.setText(item.getNum());
            } else {
                tvPoint.setText("+" + item.getNum());
            }
        }
    }

    /**
     * Colours the whole text orange, from 0 to its length.
     */
    private Spannable getSpannableString(String text) {
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(resources.getColor(R.color.orange_middle)), 0, text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }
}
