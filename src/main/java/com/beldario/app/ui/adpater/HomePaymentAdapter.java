/*
 * Shows notice items, each with its content text and a pay button. A tap on the pay button is
 * reported by position to an optional listener, but only if that position still lies within the
 * data.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.View;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.NoticeBean;

import java.util.List;

public class HomePaymentAdapter extends BaseRecyclerAdapter<NoticeBean> {
    public HomePaymentAdapter(Context context, List<NoticeBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) { return R.layout.item_home_payment; }

    private OnPaymentItemClickListener onPaymentItemClickListener;
    public interface OnPaymentItemClickListener {
        void onPaymentItemClick(int position);
    }
    public void setOnPaymentItemClickListener(OnPaymentItemClickListener onPaymentItemClickListener) { this.onPaymentItemClickListener = onPaymentItemClickListener; }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, NoticeBean item) {

        holder.setText(R.id.tv_home_poayment_item_content, item.getContent());
        holder.setClickListener(R.id.ll_home_payment_item_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound. This check stops a stale
                // position from being reported after the data has shrunk.
                if (position >= 0 && position < getDataCount()) {
                    if (onPaymentItemClickListener != null) {
                        onPaymentItemClickListener.onPaymentItemClick(position);
                    }
                }
            }
        });
    }
}
