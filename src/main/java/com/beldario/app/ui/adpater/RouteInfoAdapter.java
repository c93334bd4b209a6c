/*
 * Shows trip records in a list with one layout per row. Distance and duration are labelled, and
 * the service date is shown unlabelled.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.RouteInfoList;

import app.util.TextColorUtils;

import java.util.List;

/**
 * Description : 行程信息Adapter
 */
public class RouteInfoAdapter extends BaseRecyclerAdapter<RouteInfoList> {

    public RouteInfoAdapter(Context context, List<RouteInfoList> mDatas) {
        super(context, mDatas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.record_item;
    }

    @Override
    public void convert(BaseRecyclerViewHolder viewHolder, int position, RouteInfoList itemBean) {

        // The label "行驶距离：" and the mileage are joined into one string, which goes to
        // TextColorUtils together with the target TextView. The helper receives the context as
        // well as the text, and it alone decides how the label is styled.
        TextColorUtils.setTextWithColoredPrefix(getContext(), "行驶距离：" + itemBean.getMileage(),
                viewHolder.getTextView(R.id.tv_distance));

        TextColorUtils.setTextWithColoredPrefix(getContext(), "行驶时间：" + itemBean.getDuration(),
                viewHolder.getTextView(R.id.tv_time));
        // The service date is set as-is, with no label.
        viewHolder.setText(R.id.tv_data, itemBean.getServiceDate());
    }
}
