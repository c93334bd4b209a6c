/*
 * Renders a list of orders as cards showing route, use time, price, order type, car type, status,
 * number and source. Each card also gets an icon picked from the order type id. setData replaces
 * the list and refreshes everything. onBindViewHolder reads one GetBasicOrdersBean, writes the
 * texts, calls setBackground, and wires both the card and its detail label to
 * OrderListsView.OrderClickView. The listener can be set at any time, because the click handlers
 * check it only when tapped.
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

public class ComOrderAdapter extends RecyclerView.Adapter<ComOrderAdapter.MyAdapter>{
    private static final String TAG = "ComOrderAdapter";
    /**
     * Null until setData; getItemCount maps that to zero rows.
     */
    private ArrayList<OrderListBean.GetBasicOrdersBean> lists;
    private OrderListsView.OrderClickView listener;
    private Context context;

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
        // Inflated with attachToRoot false, because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order,parent,false);
        MyAdapter holder = new MyAdapter(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyAdapter holder, final int position) {
        // Assumes each order has non-null type and car_type objects, since their names and the
        // type id are read directly.
        OrderListBean.GetBasicOrdersBean getBasicOrdersBean = lists.get(position);
        String end_name = getBasicOrdersBean.getEnd_name();//终点
        String start_name = getBasicOrdersBean.getStart_name();//出发地
        String use_time = getBasicOrdersBean.getUse_time();//用车时间
        String drive_price = getBasicOrdersBean.getDrive_price();//价格
        String order_type = getBasicOrdersBean.getType().getName();//订单类型
        String car_type = getBasicOrdersBean.getCar_type().getName();//车型
        getBasicOrdersBean.getStatus();
        String order_status = getBasicOrdersBean.getOrder_status();//订单状态
        String order_number = getBasicOrdersBean.getOrder_id();//订单号
        // The type id only chooses the icon in setBackground; the type name is what the row shows.
        int id = getBasicOrdersBean.getType().getId();
        String from = getBasicOrdersBean.getFrom();//下单方式
        //数据设置
        holder.itemOrderTvEndname.setText(end_name);
        holder.itemOrderTvStartname.setText(start_name);
        // Use time is shown through CommonUtil.getOuyaDate, not as the raw string.
        holder.itemOrderTvUsetime.setText(CommonUtil.getOuyaDate(use_time));
        // The renminbi string resource is prefixed to the raw price text, so a price of "35" shows
        // as that prefix followed by 35.
        holder.itemOrderTvPrice.setText(CommonUtil.getString(R.string.renminbi)+drive_price);
        holder.itemOrderTvOrdertype.setText(order_type);
        holder.itemOrderTvCartype.setText(car_type);
        holder.itemOrderTvOrderstatus.setText(order_status);
        holder.itemOrderTvOrdernumber.setText(order_number);
        holder.itemOrderTvFrom.setText(from);
        //背景设置
        setBackground(holder, id);
        //点击事件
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
     * 根据类别来setBackground
     */
    private void setBackground(MyAdapter holder, int id) {
        // Runs on every bind and sets an icon on every branch, so a recycled holder never keeps
        // the previous order's icon. Ids 1 and 2 give the train icon, 3 and 4 the aircraft, and 5
        // the taxi. Any other id, such as 0 or 7, falls back to the aircraft icon.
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
            default:
                holder.itemOrderIv.setBackground(CommonUtil.getDrawable(R.drawable.order_aircraft));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Zero while no list is set, which keeps onBindViewHolder from touching a null list.
        return lists != null ? lists.size() : 0;
    }

    /**
     * The row's view holder. ButterKnife.bind in the constructor fills every annotated field
     * through MyAdapter's ViewBinder, and a missing id fails there.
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
