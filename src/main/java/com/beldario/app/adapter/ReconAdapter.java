/*
 * Lists ReconBean orders in a RecyclerView, using item_recon rows that show time, order type, car
 * type, route and price. setData stores the caller's list and redraws all rows. onBindViewHolder
 * reads one order and writes each text, blanking any view whose value is empty so a recycled row
 * shows nothing stale. setListener stores an OnClickReconListenrr for the adapter.
 */
package com.beldario.app.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldario.app.R;
import com.beldario.app.bean.ReconBean;
import com.beldario.app.utils.CommonUtil;

import java.util.List;

public class ReconAdapter extends RecyclerView.Adapter<ReconAdapter.MyHolder> {

    /**
     * Null until setData runs; getItemCount returns zero meanwhile.
     */
    private List<ReconBean.GetOrderBean> lists;

    /**
     * Typed on OnClickReconListenrr, the interface declared at the end of this class.
     */
    private OnClickReconListenrr listener;

    public void setListener(OnClickReconListenrr listener) {
        this.listener = listener;
    }

    @Override
    public ReconAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recon, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        // getType() and getCar_type() are dereferenced without a check, so each order must carry
        // both objects, though their names may still be empty.
        ReconBean.GetOrderBean getOrderBean = lists.get(position);
        //时间
        String use_time = getOrderBean.getUse_time();
        //到达
        String end_name = getOrderBean.getEnd_name();
        //始发
        String start_name = getOrderBean.getStart_name();
        //金额
        String drive_price = getOrderBean.getDrive_price();

        //订单类型
        String type = getOrderBean.getType().getName();
        //用车类型
        String car_type = getOrderBean.getCar_type().getName();

        // Each field is set when non-empty. An empty value clears the view's text,
        // so a recycled holder does not keep the text of the row it last showed.
        if (!TextUtils.isEmpty(use_time))
            holder.itemReconTvTime.setText(CommonUtil.getOuyaDate(use_time));
        else holder.itemReconTvTime.setText("");

        // For example, a type name that is null or "" clears itemReconTvType rather than leaving
        // the previous row's type, since TextUtils.isEmpty is true for both.
        if (!TextUtils.isEmpty(type))
            holder.itemReconTvType.setText(type);
        else holder.itemReconTvType.setText("");

        if (!TextUtils.isEmpty(car_type))
            holder.itemReconTvCartype.setText(car_type);
        else holder.itemReconTvCartype.setText("");

        if (!TextUtils.isEmpty(end_name))
            holder.itemReconTvEndname.setText(end_name);
        else holder.itemReconTvEndname.setText("");

        if (!TextUtils.isEmpty(start_name))
            holder.itemReconTvStartname.setText(start_name);
        else holder.itemReconTvStartname.setText("");

        // The renminbi prefix is added only when a price is present, so a missing price shows
        // blank rather than the bare prefix. For example, "120" shows as the prefix followed by
        // 120.
        if (!TextUtils.isEmpty(drive_price))
            holder.itemReconTvPrice.setText(CommonUtil.getString(R.string.renminbi)+drive_price);
        else holder.itemReconTvPrice.setText("");

    }

    @Override
    public int getItemCount() {
        return lists != null ? lists.size() : 0;
    }


    /**
     * Keeps the list by reference and redraws all rows; passing null empties the list.
     */
    public void setData(List<ReconBean.GetOrderBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }


    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_recon_tv_time)
        TextView itemReconTvTime;
        @BindView(R.id.item_recon_tv_type)
        TextView itemReconTvType;
        @BindView(R.id.item_recon_tv_cartype)
        TextView itemReconTvCartype;
        @BindView(R.id.item_recon_tv_price)
        TextView itemReconTvPrice;
        @BindView(R.id.item_recon_tv_endname)
        TextView itemReconTvEndname;
        @BindView(R.id.item_recon_tv_startname)
        TextView itemReconTvStartname;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * A callback with no arguments, so the receiver cannot tell which row triggered it.
     */
    public interface OnClickReconListenrr {
        void onClick();
    }

}
