/*
 * Lists turnover categories in one layout per row, each with an optional icon, a name, a
 * percentage, an amount and a progress bar. The name and percentage both come from a single
 * comma-separated title string on each AdapterBean.
 */
package com.beldario.app.ui.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.AdapterBean;

import java.util.List;

public class TurnoversSortAdapter extends BaseRecyclerAdapter<AdapterBean> {

    public TurnoversSortAdapter(Context context, List<AdapterBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.turnovers_sort_item;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseRecyclerViewHolder viewHolder, int position, AdapterBean itemBean) {
        // An id of 0 or less clears any image the recycled row already shows.
        if (itemBean.getImageId() > 0) {
            viewHolder.setImageResource(R.id.iv_head, itemBean.getImageId());
        } else {
            ImageView headView = viewHolder.getView(R.id.iv_head);
            headView.setImageDrawable(null);
        }

        // The title must hold "name,percent" with at least one comma. For example, "Fuel,12.5"
        // gives a name of "Fuel" and a percentage of "12.5".
        String[] t_p = itemBean.getTitle().split(",");

        viewHolder.setText(R.id.tv_name, t_p[0]);
        viewHolder.setText(R.id.tv_proportion, t_p[1] + "％");
        // The subtitle is shown as the amount, with a yuan sign in front.
        viewHolder.setText(R.id.tv_sum, "¥" + itemBean.getSubtitle());
        ProgressBar flowProgressBar = viewHolder.getView(R.id.mFlowProgressBar);
        // The percent text is parsed as a float and cast to int, which drops the fraction. So
        // "12.5" shows 12 on the bar, while the label keeps "12.5％".
        flowProgressBar.setProgress((int) Float.parseFloat(t_p[1]));
    }
}
