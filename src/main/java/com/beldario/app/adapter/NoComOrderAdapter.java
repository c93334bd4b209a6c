/*
 * Shows a list of basic order records in a RecyclerView, one card per order with route, use time,
 * price, order and car type, status, number and source. setData stores the caller's list and
 * redraws all rows. onCreateViewHolder inflates item_order into a MyAdapter holder whose fields
 * ButterKnife binds. onBindViewHolder copies one record into those views and picks a type icon
 * through setBackground. Taps on the card or on the detail text go to the listener given to
 * setListener, if one is set.
 */
package com.beldario.app.adapter;

import android.content.Context;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldario.app.R;
import com.beldario.app.bean.OrderListBean;
import com.beldario.app.ui.fragment.order.OrderListsView;
import com.beldario.app.utils.CommonUtil;

import java.util.ArrayList;

public class NoComOrderAdapter extends RecyclerView.Adapter<NoComOrderAdapter.MyAdapter> {


    private Context context;
    /**
     * Held by reference, not copied. It is null until setData is called, and getItemCount reports
     * zero while it is null.
     */
    private ArrayList<OrderListBean.GetBasicOrdersBean> lists;

    /**
     * Optional; while it is null, both click handlers do nothing.
     */
    private OrderListsView.OrderClickView listener;

    public void setListener(OrderListsView.OrderClickView listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so every visible row is rebound. Passing
     * null empties the list.
     */
    public void setData(ArrayList<OrderListBean.GetBasicOrdersBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public MyAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false because the RecyclerView adds the row itself. Passing parent still
        // lets the layout params of item_order apply.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_order, parent,
                false);
        return new MyAdapter(inflate);
    }

    @Override
    public void onBindViewHolder(MyAdapter holder, int position) {

        // Relies on lists being non-null, which holds whenever getItemCount has returned a
        // positive count.
        OrderListBean.GetBasicOrdersBean getBasicOrdersBean = lists.get(position);

        //到达地
        String end_name = getBasicOrdersBean.getEnd_name();
        //始发地
        String start_name = getBasicOrdersBean.getStart_name();
        //用车时间
        String use_time = getBasicOrdersBean.getUse_time();
        //用车费用
        String drive_price = getBasicOrdersBean.getDrive_price();
        //订单类型
        String order_type = getBasicOrdersBean.getType().getName();
        //用车类型
        String car_type = getBasicOrdersBean.getCar_type().getName();
        getBasicOrdersBean.getStatus();
        //订单状态
        String order_status = getBasicOrdersBean.getOrder_status();
        //订单编号
        String order_number = getBasicOrdersBean.getOrder_id();
        //订单类型id
        int id = getBasicOrdersBean.getType().getId();
        //订单来源
        String from = getBasicOrdersBean.getFrom();

        holder.itemOrderTvEndname.setText(end_name);
        holder.itemOrderTvStartname.setText(start_name);
        // Use time goes through CommonUtil.getOuyaDate before it is shown; the other strings are
        // shown as received.
        holder.itemOrderTvUsetime.setText(CommonUtil.getOuyaDate(use_time));
        // The price is prefixed with the renminbi string resource. For example, a drive_price of
        // "58" shows as that resource's text followed by 58.
        holder.itemOrderTvPrice.setText(CommonUtil.getString(R.string.renminbi) + drive_price);
        holder.itemOrderTvOrdertype.setText(order_type);
        holder.itemOrderTvCartype.setText(car_type);
        holder.itemOrderTvOrderstatus.setText(order_status);
        holder.itemOrderTvOrdernumber.setText(order_number);
        holder.itemOrderTvFrom.setText(from);

        // The icon comes from the numeric type id returned by getType(), not from the type name
        // shown above.
        setBackground(holder, id);

        // The card and the detail text act the same way: each passes the record at the position
        // captured at bind time to listener.onclick. The listener is checked at tap time, so one
        // set after binding still gets clicks.
        holder.itemOrderCd.setOnClickListener(v -> {
            if (listener != null) {
                OrderListBean.GetBasicOrdersBean bean = lists.get(position);
                listener.onclick(bean);
            }
        });

        holder.itemOrderTvDetail.setOnClickListener(v -> {
            if (listener != null) {
                OrderListBean.GetBasicOrdersBean bean = lists.get(position);
                listener.onclick(bean);
            }
        });

    }

    /**
     * Maps type ids to icons. Ids 1 and 2 give order_train, 3 and 4 give order_aircraft, and 5
     * gives order_taxi. Id 6, or any other id such as 0, also gives order_aircraft, because the
     * default label falls through into case 6.
     */
    private void setBackground(MyAdapter holder, int id) {
        switch (id) {
            case 1:
            case 2:
                holder.itemOrderIv.setBackground(CommonUtil.getDrawable(R.drawable.order_train));
                break;
            case 3:
            case 4:
                holder.itemOrderIv.setBackground(CommonUtil.getDrawable(R.drawable.order_aircraft));
                break;
            case 5:
                holder.itemOrderIv.setBackground(CommonUtil.getDrawable(R.drawable.order_taxi));
                break;
            default://其他
            case 6:
                holder.itemOrderIv.setBackground(CommonUtil.getDrawable(R.drawable.order_aircraft));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count is zero before setData is called or after null is passed to it.
        return lists != null ? lists.size() : 0;
    }


    /**
     * Holds one item_order row. Its constructor binds all the annotated fields to views inside
     * itemView, so they are ready when onBindViewHolder runs.
     */
    class MyAdapter extends RecyclerView.ViewHolder {

        @BindView(R.id.item_order_tv_endname)
        TextView itemOrderTvEndname;
        @BindView(R.id.item_order_tv_startname)
        TextView itemOrderTvStartname;
        @BindView(R.id.item_order_tv_usetime)
        TextView itemOrderTvUsetime;
        @BindView(R.id.item_order_tv_price)
        TextView itemOrderTvPrice;
        @BindView(R.id.item_order_tv_ordertype)
        TextView itemOrderTvOrdertype;
        @BindView(R.id.item_order_tv_cartype)
        TextView itemOrderTvCartype;
        @BindView(R.id.item_order_tv_orderstatus)
        TextView itemOrderTvOrderstatus;
        @BindView(R.id.item_order_tv_ordernumber)
        TextView itemOrderTvOrdernumber;
        @BindView(R.id.item_order_tv_detail)
        TextView itemOrderTvDetail;
        @BindView(R.id.item_order_cd)
        CardView itemOrderCd;
        @BindView(R.id.item_order_ll)
        LinearLayout itemOrderLl;
        @BindView(R.id.item_order_tv_from)
        TextView itemOrderTvFrom;
        @BindView(R.id.item_order_iv)
        ImageView itemOrderIv;

        public MyAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
