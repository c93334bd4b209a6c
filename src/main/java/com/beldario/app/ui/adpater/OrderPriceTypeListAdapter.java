/*
 * Shows product cards as a single-choice row of chips, each with a name and a "¥" price. The
 * checked index lives in checkedPosition. A tap moves it, reports the index and card to the
 * OnMyItemClickListener, and redraws every chip so only one stays highlighted. Neither constructor
 * takes a list, so data arrives through refresh, as OrderListAdapter does it.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.ProductCardDTO;

public class OrderPriceTypeListAdapter extends BaseRecyclerAdapter<ProductCardDTO> {


    private int checkedPosition = 0;//商品卡券默认选中该类型第一个
    private OnMyItemClickListener onClickListener;


    public OrderPriceTypeListAdapter(Context context, OnMyItemClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    /**
     * Starts from a given index instead of 0. An index outside the data matches no position, so no
     * chip is highlighted.
     */
    public OrderPriceTypeListAdapter(Context context, int checkedPosition, OnMyItemClickListener onClickListener) {
        super(context);
        this.checkedPosition = checkedPosition;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.order_content_price_recycler_item;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, final int position, ProductCardDTO item) {
        final LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_item_car_type);
        TextView tvCategoryName = holder.getTextView(R.id.tv_category_name);
        TextView tvCategoryMoney = holder.getTextView(R.id.tv_category_money);
        tvCategoryName.setText(item.getProductName());
        tvCategoryMoney.setText("¥" + item.getDrivePrice());
        // The lambda captures this bind's position. notifyDataSetChanged rebinds every chip, so
        // the previously checked one loses its highlight.
        linearLayout.setOnClickListener(view -> {
                    checkedPosition = position;
                    if (onClickListener != null)
                        onClickListener.onClick(position, item);
                    notifyDataSetChanged();
                }
        );

        // Both branches set the background and the name colour, so a recycled chip never keeps the
        // previous chip's state: checked chips get the selected background and a green name,
        // others the unselected background and a grey name.
        if (position == checkedPosition) {//选中
            linearLayout.setBackground(getContext().getDrawable(R.drawable.bg_s_order_item_type_selected));
            tvCategoryName.setTextColor(getContext().getColor(com.beldario.app.R.color.C_00C853));
        } else {
            linearLayout.setBackground(getContext().getDrawable(R.drawable.bg_s_order_item_type_unselect));
            tvCategoryName.setTextColor(getContext().getColor(R.color.grey1a));
        }
    }

    public interface OnMyItemClickListener {
        void onClick(int position, ProductCardDTO orderPriceTypeBean);
    }
}
