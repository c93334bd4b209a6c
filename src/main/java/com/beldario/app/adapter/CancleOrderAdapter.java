/*
 * Renders order summaries as cards in a RecyclerView using the item_order layout. Each row shows
 * end and start names, a formatted use time, the price after a currency string, order and car type
 * names, status, order id and source. An icon is picked from the order type's numeric id. setData
 * swaps in the list and redraws all rows. setListener registers the callback that receives the
 * tapped order bean from either the card or its detail text.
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

/**
 * 界面适配器adapter
 */
public class CancleOrderAdapter extends RecyclerView.Adapter<CancleOrderAdapter.MyAdapter> {

    private ArrayList<OrderListBean.GetBasicOrdersBean> lists;
    private Context context;
    /**
     * When null, taps on the card and on the detail text are ignored.
     */
    private OrderListsView.OrderClickView listener;

    public void setListener(OrderListsView.OrderClickView listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<OrderListBean.GetBasicOrdersBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public MyAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new MyAdapter(view);
    }

    @Override
    public void onBindViewHolder(MyAdapter holder, int position) {
        // Only reached when getItemCount is above 0, so the list is set. getType() and
        // getCar_type() must be non-null for every bean, since getName and getId are called on
        // them directly.
        OrderListBean.GetBasicOrdersBean getBasicOrdersBean = lists.get(position);
        String end_name = getBasicOrdersBean.getEnd_name();
        String start_name = getBasicOrdersBean.getStart_name();
        String use_time = getBasicOrdersBean.getUse_time();
        String drive_price = getBasicOrdersBean.getDrive_price();
        String order_type = getBasicOrdersBean.getType().getName();
        String car_type = getBasicOrdersBean.getCar_type().getName();
        getBasicOrdersBean.getStatus();
        String orderStatus = getBasicOrdersBean.getOrder_status();
        String order_number = getBasicOrdersBean.getOrder_id();
        // The type id selects the icon in setBackground, while the from string is only shown as
        // text.
        int from1 = getBasicOrdersBean.getType().getId();
        String from = getBasicOrdersBean.getFrom();
        holder.itemOrderTvEndname.setText(end_name);
        holder.itemOrderTvStartname.setText(start_name);
        // The raw use time goes through CommonUtil.getOuyaDate before display.
        holder.itemOrderTvUsetime.setText(CommonUtil.getOuyaDate(use_time));
        // The currency string is joined to drive_price with no separator, so a price of "25" shows
        // as that string immediately followed by 25.
        holder.itemOrderTvPrice.setText(CommonUtil.getString(R.string.renminbi) + drive_price);
        holder.itemOrderTvOrdertype.setText(order_type);
        holder.itemOrderTvCartype.setText(car_type);
        holder.itemOrderTvOrderstatus.setText(orderStatus);
        holder.itemOrderTvOrdernumber.setText(order_number);
        holder.itemOrderTvFrom.setText(from);
        // Called on every bind so a recycled row never keeps the icon of the order it showed
        // before.
        setBackground(holder, from1);

        // Both handlers read the list at tap time using the position captured at bind. A list
        // replaced through setData is therefore the one consulted.
        holder.itemOrderCd.setOnClickListener(view -> {
            if (listener != null) {
                OrderListBean.GetBasicOrdersBean bean = lists.get(position);
                listener.onclick(bean);
            }
        });
        holder.itemOrderTvDetail.setOnClickListener(view -> {
            if (listener != null) {
                OrderListBean.GetBasicOrdersBean bean = lists.get(position);
                listener.onclick(bean);
            }
        });
    }

    /**
     * Maps type ids to icons: 1 and 2 give the train image, 3 and 4 the aircraft image, and 5 the
     * taxi image. Any other id, such as 0 or 7, falls to the aircraft image too.
     */
    private void setBackground(MyAdapter holder, int from1) {
        switch (from1) {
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
            default:
                holder.itemOrderIv.setBackground(CommonUtil.getDrawable(R.drawable.order_aircraft));
                break;
        }


    }

    @Override
    public int getItemCount() {
        return lists != null ? lists.size() : 0;
    }

    /**
     * The view holder for one order card; its fields are filled by ButterKnife.bind in the
     * constructor.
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
