/*
 * Binds one price-breakdown line: a title and a price, each hidden when blank. When a unit is
 * present, it is appended directly after the price.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.OrderPriceInfoItemBean;

import app.util.StringUtils;

import java.util.List;

public class OrderPriceInfoItemAdapter extends BaseRecyclerAdapter<OrderPriceInfoItemBean> {

    public OrderPriceInfoItemAdapter(Context context, List<OrderPriceInfoItemBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_order_price_info_item_child;
    }

    @Override
    public void convert(BaseRecyclerViewHolder viewHolder, int i, OrderPriceInfoItemBean item) {
        TextView tvContent = viewHolder.getTextView(R.id.tv_price_content);
        TextView tvPrice = viewHolder.getTextView(R.id.tv_price_value);

        String title = item.getTitle();
        String price = item.getPrice();

        //标题
        if (StringUtils.isBlank(title)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(title);
        }

        //价格
        if (StringUtils.isBlank(price)) {
            // A blank price hides the line's value entirely, unit included.
            tvPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            String unit = item.getUnit();
            if (StringUtils.isBlank(unit)) {
                tvPrice.setText(price);
            } else {
                // No separator is added: price "12" with unit "km" shows "12km".
                tvPrice.setText(price + unit);
            }
        }
    }
}
