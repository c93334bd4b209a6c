/*
 * Renders price-breakdown groups. Each OrderPriceInfoBean row shows a title and a subtitle, each
 * hidden when blank, above a nested vertical list of its items, which OrderPriceInfoItemAdapter
 * binds.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.OrderPriceInfoBean;
import com.beldario.app.bean.OrderPriceInfoItemBean;
import com.beldario.app.widget.decoration.DividerItemDecoration2;
import com.beldario.app.widget.myview.TagTextView;

import app.util.StringUtils;

import java.util.List;

public class OrderPriceInfoAdapter extends BaseRecyclerAdapter<OrderPriceInfoBean> {

    public OrderPriceInfoAdapter(Context context, List<OrderPriceInfoBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_order_price_info_parent;
    }

    @Override
    public void convert(BaseRecyclerViewHolder viewHolder, int i, OrderPriceInfoBean orderPriceInfoBean) {
        TagTextView tvContent = (TagTextView) viewHolder.getView(R.id.tv_price_info_content);
        TextView tvHint = viewHolder.getTextView(R.id.tv_price_info_hint);
        RecyclerView rlContentList = (RecyclerView) viewHolder.getView(R.id.rl_price_info_list);
        // 标题
        String title = orderPriceInfoBean.getTitle();
        if (StringUtils.isBlank(title)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(title);
        }

        // 副标题
        String subTitle = orderPriceInfoBean.getSubTitle();
        if (StringUtils.isBlank(subTitle)) {
            tvHint.setVisibility(View.GONE);
        } else {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(subTitle);
        }

        // 子列表
        List<OrderPriceInfoItemBean> priceInfoItemBeanList = orderPriceInfoBean.getList();
        if (priceInfoItemBeanList != null && priceInfoItemBeanList.size() > 0) {
            rlContentList.setVisibility(View.VISIBLE);
            // The layout manager is replaced on every bind, and nested scrolling is turned off so
            // scrolling is left to the outer list.
            rlContentList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            rlContentList.setNestedScrollingEnabled(false);
            // The divider is added only when none exists. A recycled view keeps its decorations
            // and would otherwise gain one more divider per bind.
            if (rlContentList.getItemDecorationCount() == 0) {
                rlContentList.addItemDecoration(new DividerItemDecoration2(getContext(), R.dimen.dimen_mine_activity_00b5, true, true, true, false));
            }
            rlContentList.setAdapter(new OrderPriceInfoItemAdapter(getContext(), priceInfoItemBeanList));
        } else {
            // A null or empty item list hides the nested list, so a recycled row doesn't show the
            // previous group's items.
            rlContentList.setVisibility(View.GONE);
        }
    }
}
