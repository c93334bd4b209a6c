/*
 * Shows a list of orders as RecyclerView rows, one inflated item_rob layout per order, and hands a
 * tapped order to a listener. setData replaces the backing list and redraws everything, and
 * getItemCount treats a null list as empty, so nothing is bound before data arrives.
 * onBindViewHolder reads the order at the row position and fills the holder's views. A tap on the
 * detail view looks the order up again in the same list and passes it to the OnClickRobListener
 * set through setListener.
 */
package com.beldario.app.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldario.app.R;
import com.beldario.app.bean.RobListsBean;
import com.beldario.app.utils.CommonUtil;

import java.util.List;

public class RobListsAdapter extends RecyclerView.Adapter<RobListsAdapter.MyHolder> {

    private List<RobListsBean.GetOrderBean> lists;

    private OnClickRobListener listener;

    public RobListsAdapter() {
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rob, parent, false);
        return new MyHolder(view);
    }

    public void setListener(OnClickRobListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself, not a copy, and reports a full data change so every visible
     * row rebinds.
     */
    public void setData(List<RobListsBean.GetOrderBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        RobListsBean.GetOrderBean getOrderBean = lists.get(position);
        final String use_time = getOrderBean.getUse_time();
        final String name = getOrderBean.getType().getName();
        final String start_name = getOrderBean.getStart_name();
        final String end_name = getOrderBean.getEnd_name();
        getOrderBean.getStatus();
        final String price = getOrderBean.getDrive_price();
        final String carType = getOrderBean.getCar_type().getName();

        // Joins the order type and the car type with full-width brackets; for example, type "A"
        // and car type "B" give "A（B）".
        holder.robTvType.setText(name + "（" + carType + "）");
        holder.robTvStartads.setText(start_name);
        holder.robTvEndads.setText(end_name);
        holder.robTvMoney.setText(CommonUtil.getString(R.string.renminbi) + price);
        holder.robTvTime.setText(CommonUtil.getOuyaDate(use_time));

        // The listener is read on each tap, so one set after binding still gets clicks; with no
        // listener set, taps do nothing.
        holder.robTvDetail.setOnClickListener(view ->{
            if (listener != null){
                RobListsBean.GetOrderBean bean = lists.get(position);
                listener.onclick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists != null ? lists.size() : 0;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rob_tv_type)
        TextView robTvType;
        @BindView(R.id.rob_tv_money)
        TextView robTvMoney;
        @BindView(R.id.rob_tv_time)
        TextView robTvTime;
        @BindView(R.id.rob_tv_startads)
        TextView robTvStartads;
        @BindView(R.id.rob_tv_endads)
        TextView robTvEndads;
        @BindView(R.id.rob_tv_detail)
        TextView robTvDetail;
        @BindView(R.id.rob_ll)
        LinearLayout robLl;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnClickRobListener{
        void onclick(RobListsBean.GetOrderBean bean);
    }
}
