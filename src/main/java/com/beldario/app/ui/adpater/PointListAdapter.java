/*
 * Renders service-point history rows with a formatted creation time, the points setting name above
 * the order id, and a signed points amount. The two getSpannableString overloads do the styling.
 * One greys a leading prefix and sets it to 14sp; the other colours a whole string orange and is
 * used only for reduce amounts.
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

public class PointListAdapter extends BaseRecyclerAdapter<ServicePointsItemBean> {
    /**
     * Taken from the constructor's context; both span helpers use it for colour and dimension
     * lookups.
     */
    private Resources resources;

    public PointListAdapter(Context context, List<ServicePointsItemBean> data) {
        super(context, data);
        this.resources = context.getResources();
    }

    /**
     * indexOf is the exclusive end of the styled prefix, and 0 styles nothing. For "AB\nC" with
     * indexOf 2, only "AB" turns grey and 14sp.
     */
    private Spannable getSpannableString(int indexOf, String text) {
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(resources.getColor(R.color.gray_dark)), 0, indexOf,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.sp14)), 0, indexOf,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    private Spannable getSpannableString(String text) {
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(resources.getColor(R.color.orange_middle)), 0, text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_point_list;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, ServicePointsItemBean item) {
        String time = StringUtils.formatDateTime(item.getCreated_at());
        // When the time has no "日", indexOf gives -1 and the end becomes 0, so nothing is styled.
        // Otherwise the prefix up to and including that character is styled.
        holder.getTextView(R.id.tvTime).setText(getSpannableString(time.indexOf("日") + 1, time));
        TextView tvOrder = holder.getTextView(R.id.tvOrder);
        CommonBean setting = item.getGet_service_points_setting();
        if (setting != null) {
            String strOrder = setting.getName() + "\n" + item.getOrder_id();
            // The name's length marks the end of the prefix, so only the name line is styled. The
            // order id after the newline keeps the default look.
            tvOrder.setText(getSpannableString(setting.getName().length(), strOrder));
        } else {
            tvOrder.setText(item.getOrder_id());
        }

        TextView tvPoint = holder.getTextView(R.id.item_point_tv_points);
        // Cleared before the early return, so a recycled row never keeps the previous item's
        // amount.
        tvPoint.setText("");
        String type = item.getType();
        String num = item.getNum();
        // With a blank type or num the point text stays empty. Types other than "reduce"
        // or "plus" also leave it empty.
        if (StringUtils.isBlank(type) || StringUtils.isBlank(num)) {
            return;
        }
        // A reduce amount is shown in orange with one leading minus: "5" becomes "-5" and "-5" is
        // left as is.
        if (type.equals("reduce")) {
            if (num.startsWith("-")) {
                tvPoint.setText(getSpannableString(item.getNum()));
            } else {
                tvPoint.setText(getSpannableString("-" + item.getNum()));
            }
        } else if (type.equals("plus")) {
            // Plus amounts keep the default styling and gain a "+" only when it is missing, so "5"
            // shows "+5".
            if (num.startsWith("+")) {
                tvPoint.setText(item.getNum());
            } else {
                tvPoint.setText("+" + item.getNum());
            }
        }
    }
}
