/*
 * Shows basic orders as RecyclerView rows built from the item_order layout, and reports taps on a
 * row to an OrderListsView.OrderClickView. setData stores the list and triggers a full redraw, and
 * getItemCount returns zero while no list is set, so onBindViewHolder runs only once data exists.
 * For each row, onBindViewHolder copies the route, time, price, type, car type, status, number and
 * source text into the holder. setBackground then picks the type icon from the order type id. The
 * card and its detail text both call the same listener with the order found at the row position.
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

public class WaitOrderAdapter extends RecyclerView.Adapter<WaitOrderAdapter.MyAdapter> {

    private Context context;
    private ArrayList<OrderListBean.GetBasicOrdersBean> lists;
    private OrderListsView.OrderClickView listener;

    public WaitOrderAdapter() {
    }

    public void setListener(OrderListsView.OrderClickView listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it show up only after
     * another notify.
     */
    public void setData(ArrayList<OrderListBean.GetBasicOrdersBean> list){
        this.lists = list;
        notifyDataSetChanged();
    }

    @Override
    public MyAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new MyAdapter(inflate);
    }

    @Override
    public void onBindViewHolder(MyAdapter holder, int position) {
        OrderListBean.GetBasicOrdersBean getBasicOrdersBean = lists.get(position);
        String endName = getBasicOrdersBean.getEnd_name();
        String startName = getBasicOrdersBean.getStart_name();
        String useTime = getBasicOrdersBean.getUse_time();
        String price = getBasicOrdersBean.getDrive_price();
        // getType() and getCar_type() are used without null checks, so every order must carry both
        // objects.
        String orderType = getBasicOrdersBean.getType().getName();
        String carType = getBasicOrdersBean.getCar_type().getName();
        getBasicOrdersBean.getStatus();
        String orderStatus = getBasicOrdersBean.getOrder_status();
        String orderNumber = getBasicOrdersBean.getOrder_id();
        int orderTypeId = getBasicOrdersBean.getType().getId();
        String from = getBasicOrdersBean.getFrom();
        holder.itemOrderTvEndname.setText(endName);
        holder.itemOrderTvStartname.setText(startName);
        // The use time is formatted through CommonUtil.getOuyaDate, and the price is prefixed with
        // the renminbi string resource.
        holder.itemOrderTvUsetime.setText(CommonUtil.getOuyaDate(useTime));
        holder.itemOrderTvPrice.setText(CommonUtil.getString(R.string.renminbi) + price);
        holder.itemOrderTvOrdertype.setText(orderType);
        holder.itemOrderTvCartype.setText(carType);
        holder.itemOrderTvOrderstatus.setText(orderStatus);
        holder.itemOrderTvOrdernumber.setText(orderNumber);
        holder.itemOrderTvFrom.setText(from);
        // The icon is chosen from the numeric type id, not from the type name shown in the text.
        setBackground(holder,orderTypeId);

        // The card and the detail text share the same handling. The listener is read on each tap,
        // so one set after binding still works, and with no listener taps are ignored.
        holder.itemOrderCd.setOnClickListener(view -> {
            if (listener != null){
                OrderListBean.GetBasicOrdersBean bean = lists.get(position);
                listener.onclick(bean);
            }
        });

        holder.itemOrderTvDetail.setOnClickListener(view -> {
            if (listener != null){
                OrderListBean.GetBasicOrdersBean bean = lists.get(position);
                listener.onclick(bean);
            }
        });
    }

    /**
     *  设置类型对应的背景
     */
    private void setBackground(MyAdapter holder, int orderTypeId) {
        // Ids 1 and 2 give the train drawable, 3 and 4 the aircraft drawable, and 5 the taxi
        // drawable. Any other id, including 0 or a negative value, falls back to aircraft; for
        // example, id 7 shows aircraft.
        switch (orderTypeId){
            case 1:
                holder.itemOrderIv.setBackground(CommonUtil.getDrawable(R.drawable.order_train));
                break;
            case 2:
                holder.itemOrderIv.setBackground(CommonUtil.getDrawable(R.drawable.order_train));
                break;
            case 3:
                holder.itemOrderIv.setBackground(CommonUtil.getDrawable(R.drawable.order_aircraft));
                break;
            case 4:
                holder.itemOrderIv.setBackground(CommonUtil.getDrawable(R.drawable.order_aircraft));
                break;
            case 5:
                holder.itemOrderIv.setBackground(CommonUtil.getDrawable(R.drawable.order_taxi));
                break;
            default:
                holder.itemOrderIv.setBackground(CommonUtil.getDrawable(R.drawable.order_aircraft));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which keeps onBindViewHolder from indexing into it before
        // setData is called.
        return lists != null ? lists.size() : 0;
    }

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

        /**
         * Binding in the constructor fills every annotated field at once, so the holder is
         * complete when onCreateViewHolder returns it.
         */
        public MyAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
