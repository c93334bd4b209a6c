/*
 * Binds each carpool passenger into a card row showing name and phone tail, remark, order number,
 * price, start and end addresses, and a 1-based sequence number, with visibility and card color
 * chosen by the passenger's status id. Taps on the call icon, order button and cancel button are
 * forwarded, with that row's bean, to the PassengerActionListener in the public field. With no
 * listener set, those taps do nothing.
 */
package com.beldario.app.ui.activity.order.serve.carpool;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.PassengerListBean;
import com.beldario.app.widget.myview.MarkTextView;

import java.util.List;

public class CarpoolPassengerAdapter extends BaseRecyclerAdapter<PassengerListBean> {
    /**
     * The listener is read at click time, not at bind time, so one set after rows are bound still
     * receives their taps.
     */
    public PassengerPopupWindow.PassengerActionListener listener;

    public void setListener(PassengerPopupWindow.PassengerActionListener listener) {
        this.listener = listener;
    }

    public CarpoolPassengerAdapter(Context context, List<PassengerListBean> dataSources) {
        super(context, dataSources);
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.activity_carpool_order_item;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int i, final PassengerListBean data) {
        TextView orderTv = holder.getTextView(R.id.text_ord_id);
        TextView moneyTv = holder.getTextView(R.id.text_money);
        MarkTextView fromAddTv = (MarkTextView) holder.getView(R.id.aty_tv_from);
        MarkTextView toAddTv = (MarkTextView) holder.getView(R.id.aty_tv_to);
        TextView remarkTv = holder.getTextView(R.id.remark_name);
        ImageView callIv = holder.getImageView(R.id.id_img_call);
        View viewById = holder.getTextView(R.id.btn_order);
        TextView numTv = holder.getTextView(R.id.tv_num);
        View cancelView = holder.getTextView(R.id.btn_cancel);
        TextView remarkInfoTv = holder.getTextView(R.id.remark_info);
        TextView hintTv = holder.getTextView(R.id.text_order_hint);
        CardView cardView = (CardView) holder.getView(R.id.card_view);

        // A missing name falls back to 乘客 plus the 1-based position, and names over five
        // characters keep only their first three. Example: a 7-character name becomes its first 3
        // characters plus "...", while the fallback for row 0, 乘客1, has 3 characters and is kept
        // whole.
        String name = data.getName() == null ? "乘客" + (i + 1) : data.getName();
        if (name.length() > 5) {
            name = name.substring(0, 3) + "...";
        }
        remarkTv.setText(name + "·尾号:" + data.getPhone_tail());
        remarkInfoTv.setText(data.getRemark() == null ? "乘客未备注信息" : data.getRemark());
        // i + 1 is added as numbers before the string concatenation, so row 0 shows "1". The first
        // row's number also gets a color of its own.
        numTv.setText(i + 1 + "");
        numTv.setTextColor(Color.parseColor(i == 0 ? "#20E60012" : "#209E9E9E"));
        moneyTv.setText("¥" + data.getDrive_price());
        orderTv.setText(data.getOrder_id());
        // The order button shows only for status 5; INVISIBLE keeps its space, so the row layout
        // does not shift.
        viewById.setVisibility(data.getStatus_id() == 5 ? View.VISIBLE : View.INVISIBLE);

        // Status 7 shows the completed hint with the call icon, -1 shows the cancelled hint and
        // hides the call icon, and any other status hides the hint.
        if (data.getStatus_id() == 7) {
            hintTv.setVisibility(View.VISIBLE);
            callIv.setVisibility(View.VISIBLE);
            hintTv.setText("订单已完成");
        } else if (data.getStatus_id() == -1) {
            hintTv.setVisibility(View.VISIBLE);
            callIv.setVisibility(View.GONE);
            hintTv.setText("订单已取消");
        } else {
            callIv.setVisibility(View.VISIBLE);
            hintTv.setVisibility(View.GONE);
        }
        if (data.getStatus_id() == -1) {
            cardView.setCardBackgroundColor(getContext().getColor(R.color.cancel_color_bg));
        }else {
            cardView.setCardBackgroundColor(getContext().getColor(R.color.white));
        }

        // Setting empty text rather than skipping the call clears an address left over from a
        // recycled row.
        if (data.getStart_info() != null) {
            fromAddTv.setTextContent(data.getStart_info().getAddress());
        } else {
            fromAddTv.setTextContent("");
        }
        if (data.getEnd_info() != null) {
            toAddTv.setTextContent(data.getEnd_info().getAddress());
        } else {
            toAddTv.setTextContent("");
        }
        callIv.setOnClickListener(v -> {
            onCallClick(data, v);
        });

        viewById.setOnClickListener(v -> onOrderClick(data, v));
        cancelView.setOnClickListener(v -> onCancelClick(data, v));
    }

    private void onCallClick(PassengerListBean data, View v) {
        if (listener != null) listener.onCallClick(data);
    }

    private void onOrderClick(PassengerListBean data, View v) {
        if (listener != null) listener.onOrderClick(data);
    }

    private void onCancelClick(PassengerListBean data, View v) {
        if (listener != null) listener.onCancelClick(data);
    }
}
