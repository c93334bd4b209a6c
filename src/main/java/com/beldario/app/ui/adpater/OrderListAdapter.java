/*
 * Renders a list of order cards, one per OrderBean. Each card shows a date header, type and
 * payment tags, order and carpool numbers, use time, route, a flight block, labels, a status
 * button, and either a product-card picker or a price summary. The nested lists go to
 * OrderLabelInfoListAdapter, OrderPriceTypeListAdapter and OrderPriceInfoListAdapter, and each
 * bind creates new instances of them. Clicks leave through two callbacks: OnButtonClickListener
 * for the status button and OnPriceClickListener for price lists with more than one entry. For
 * types 1 and 2 the adapter keeps selectList, which setSelectList toggles and convert paints; type
 * 3 repeats the data endlessly.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.OrderFlightInfoBean;
import com.beldario.app.bean.OrderInfoBean;
import com.beldario.app.bean.OrderPriceInfoItemBean;
import com.beldario.app.bean.ProductCardDTO;
import com.beldario.app.widget.myview.MarkTextView;
import com.beldario.app.widget.myview.NoTouchRecyclerView;
import com.beldario.app.widget.myview.TagTextView;

import app.listener.NoRepeatClickListener;
import app.util.StringUtils;
import app.util.TextColorUtils;
import app.util2.StatusMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one order card per OrderBean. type comes from the three-argument constructor and stays 0
 * with the two-argument one.
 */
public class OrderListAdapter extends BaseRecyclerAdapter<OrderBean> {

    private int type;//列表类型：1单选，2多选，3循环展示
    /**
     * Orders currently selected. Only the three-argument constructor creates it, so it stays null
     * with the two-argument one; convert reads it only when type is 1 or 2.
     */
    private List<OrderBean> selectList;
    /**
     * Colours are resolved once in init so every bind reuses them. Orange-middle and white style
     * the status button; translucent orange and white paint selected and unselected cards.
     */
    private int orangeMiddleColor;
    private int whiteColor;
    private int orangeTranslucentColor;

    public OrderListAdapter(Context context, List<OrderBean> list) {
        super(context, list);
        init();
    }

    public OrderListAdapter(Context context, List<OrderBean> list, int type) {
        super(context, list);
        this.type = type;
        selectList = new ArrayList<>();
        init();
    }

    private void init() {
        orangeMiddleColor = ContextCompat.getColor(getContext(), R.color.colorOrangeMiddle);
        whiteColor = ContextCompat.getColor(getContext(), R.color.white);
        orangeTranslucentColor = ContextCompat.getColor(getContext(), R.color.colorOrangeTranslucent);
    }

    @Override
    public int getItemCount() {
        // With type 3 and at least two orders the count becomes Integer.MAX_VALUE, so the list
        // scrolls without end. A single order is shown once.
        int count = super.getItemCount();
        if (type == 3 && count > 1) {
            return Integer.MAX_VALUE;
        }
        return count;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_order_list_info;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int i) {
        if (type == 3) {
            // Wraps the huge adapter position back into the data. For example, with 3 orders,
            // position 7 binds order 7 % 3 = 1.
            super.onBindViewHolder(viewHolder, i % getData().size());
        } else {
            super.onBindViewHolder(viewHolder, i);
        }
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, final int position, OrderBean item) {
        if (!StringUtils.isBlank(item.getDate())) {
            TextView tvDate = holder.getTextView(R.id.tv_date);
            // A date header appears only on the first row of a run of equal dates. For example,
            // dates A, A, B show headers on rows 0 and 2.
            boolean showDate = position == 0 || !item.getDate().equals(getData().get(position - 1).getDate());
            tvDate.setVisibility(showDate ? View.VISIBLE : View.GONE);
            if (showDate) {
                tvDate.setText(item.getDate());
            }
        } else {
            holder.setVisibility(R.id.tv_date, View.GONE);
        }

        final OrderInfoBean orderInfo = item.getOrder_info();
        // Without order info, the order card is hidden and nothing below is bound.
        if (orderInfo == null) {
            holder.setVisibility(R.id.ctl_order_item, View.GONE);
            return;
        }
        holder.setVisibility(R.id.ctl_order_item, View.VISIBLE);

        // 订单类型标签
        StringBuilder tagSb = new StringBuilder();
        // The tag joins platform, order type name, then car type (or car number if car type is
        // blank) with spaces. For example, a blank platform, type T, blank car type and number N
        // give "T N".
        String orderTypeName = orderInfo.getOrder_type_name();
        String platform = orderInfo.getPlatform();
        if (!StringUtils.isBlank(platform)) {
            tagSb.append(platform).append(" ").append(orderTypeName);
        } else {
            tagSb.append(orderTypeName);
        }

        String carType = orderInfo.getCar_type_name();
        String carNumber = orderInfo.getNumber();
        if (!StringUtils.isBlank(carType)) {
            tagSb.append(" ").append(carType);
        } else if (!StringUtils.isBlank(carNumber)) {
            tagSb.append(" ").append(carNumber);
        }

        String tagText = tagSb.toString();
        TagTextView tvType = (TagTextView) holder.getView(R.id.tv_type);
        if (!StringUtils.isBlank(tagText)) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(tagText);
            // The tag colour depends only on the order type name, not on platform or car.
            tvType.setColor(getContext().getResources().getColor(StatusMapper.getCarTypeColorRes(orderTypeName)));
        } else {
            tvType.setVisibility(View.GONE);
        }

        // 支付状态
        TagTextView tvPayStatus = (TagTextView) holder.getView(R.id.tv_pay_status);
        // The payment tag appears only for order type "26". to_pay 1 shows 已支付 in green; any other
        // value shows 未支付 in orange.
        if ("26".equals(orderInfo.getOrder_type())) {
            tvPayStatus.setVisibility(View.VISIBLE);
            tvPayStatus.setText(orderInfo.getTo_pay() == 1 ? "已支付" : "未支付");
            tvPayStatus.setColor(getContext().getResources().getColor(
                    orderInfo.getTo_pay() == 1 ? R.color.colorGreen2 : R.color.colorOrangeMiddle));
        } else {
            tvPayStatus.setVisibility(View.GONE);
        }

        // 订单编号
        TextColorUtils.setTextWithColoredPrefix(getContext(),
                "订单编号：" + orderInfo.getOrder_id(),
                holder.getTextView(R.id.tv_item_order_no));

        // 拼车编号
        if (orderInfo.getCarpooling_order_id() != null && !StringUtils.isBlank(orderInfo.getCarpooling_order_id())) {
            holder.setVisibility(R.id.ctl_pin_car, View.VISIBLE);
            holder.setVisibility(R.id.tv_item_carpool_no, View.VISIBLE);
            TextColorUtils.setTextWithColoredPrefix(getContext(),
                    "拼车编号：" + orderInfo.getCarpooling_order_id(),
                    holder.getTextView(R.id.tv_item_carpool_no));
        } else {
            holder.setVisibility(R.id.tv_item_carpool_no, View.GONE);
            holder.setVisibility(R.id.ctl_pin_car, View.GONE);
        }

        // 用车时间
        String sysTime = orderInfo.getSys_expect_book_time();
        String useTime = orderInfo.getUse_time();
        // Prefers the system expected book time and falls back to use_time. The row is hidden when
        // both are blank.
        String lastTime = StringUtils.isBlank(sysTime) ? (StringUtils.isBlank(useTime) ? "" : useTime) : sysTime;

        TextView tvUseTime = holder.getTextView(R.id.tv_use_time);
        if (!StringUtils.isBlank(lastTime)) {
            tvUseTime.setVisibility(View.VISIBLE);
            TextColorUtils.setTextWithColoredPrefix(getContext(), "用车时间：" + lastTime, tvUseTime);
        } else {
            tvUseTime.setVisibility(View.GONE);
        }

        // 免佣标识
        holder.setVisibility(R.id.tv_free_commission, item.isIs_free_commission() ? View.VISIBLE : View.GONE);

        // 起点
        MarkTextView tvStartAdd = (MarkTextView) holder.getView(R.id.tv_start_add);
        if (StringUtils.isBlank(orderInfo.getStart_add())) {
            tvStartAdd.setVisibility(View.GONE);
        } else {
            tvStartAdd.setVisibility(View.VISIBLE);
            tvStartAdd.setTextContent(orderInfo.getStart_add());
        }

        // 终点
        MarkTextView tvEndAdd = (MarkTextView) holder.getView(R.id.tv_end_add);
        if (StringUtils.isBlank(orderInfo.getEnd_add())) {
            tvEndAdd.setVisibility(View.GONE);
        } else {
            tvEndAdd.setVisibility(View.VISIBLE);
            tvEndAdd.setTextContent(orderInfo.getEnd_add());
        }

        // 航班信息
        initFlightInfo(holder, orderInfo);

        // 标签信息列表
        List<String> labels = item.getLabel_info();
        RecyclerView flLabelList = (RecyclerView) holder.getView(R.id.fl_label_list);
        if (labels == null || labels.isEmpty()) {
            flLabelList.setVisibility(View.GONE);
        } else {
            flLabelList.setVisibility(View.VISIBLE);
            // The layout manager is set once per view. A recycled view keeps its flexbox manager,
            // while the label adapter is replaced on every bind.
            if (flLabelList.getLayoutManager() == null) {
                FlexboxLayoutManager lm = new FlexboxLayoutManager(getContext());
                lm.setFlexDirection(FlexDirection.ROW);
                lm.setJustifyContent(JustifyContent.FLEX_START);
                flLabelList.setLayoutManager(lm);
            }
            flLabelList.setAdapter(new OrderLabelInfoListAdapter(getContext(), labels));
        }

        // 状态按钮
        String statusName = orderInfo.getStatus_name();
        Button buttonStatus = holder.getButton(R.id.btn_status);
        if (!StringUtils.isBlank(statusName)) {
            buttonStatus.setVisibility(View.VISIBLE);
            buttonStatus.setText(statusName);
            // Both branches set the background and the text colour, so a recycled button never
            // keeps the previous row's styling. 抢单 gets the orange rounded background with white
            // text; other statuses get plain orange text.
            if (statusName.equals("抢单")) {
                buttonStatus.setBackgroundResource(R.drawable.sh_orange_radius2);
                buttonStatus.setTextColor(whiteColor);
            } else {
                buttonStatus.setBackground(null);
                buttonStatus.setTextColor(orangeMiddleColor);
            }
        } else {
            buttonStatus.setVisibility(View.GONE);
        }
        final String finalStatusName = statusName;
        // Product card picked in this row, or null when the row shows no cards.
        final ProductCardDTO[] rowProductCard = new ProductCardDTO[1];
        // The click reports the row position, status, order id and this row's selected product
        // card.
        buttonStatus.setOnClickListener(new NoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                // The listener field is read when the click happens, so a listener set after
                // binding is still used. With no listener set, the click does nothing.
                if (onButtonClickListener != null) {
                    onButtonClickListener.onButtonClick(position, orderInfo.getStatus_id(),
                            orderInfo.getStatus_name(), orderInfo.getOrder_id(), rowProductCard[0]);
                }
            }
        });

        // 费用明细
        TextView tvItemOrderTypeBg = holder.getTextView(R.id.tv_item_order_type_bg);
        TextView tvItemOrderType = holder.getTextView(R.id.tv_item_order_type);
        RecyclerView rvItemOrderType = (RecyclerView) holder.getView(R.id.rv_item_order_type);
        NoTouchRecyclerView priceInfoRv = (NoTouchRecyclerView) holder.getView(R.id.fl_price_info_list);
        // Card-picker mode needs all three conditions: status 抢单, order type "26" and at least one
        // product card. Otherwise the price summary branch runs.
        if ("抢单".equals(finalStatusName) && "26".equals(orderInfo.getOrder_type()) &&
                item.getProduct_card() != null && item.getProduct_card().size() > 0) {
            tvItemOrderTypeBg.setVisibility(View.VISIBLE);
            tvItemOrderType.setVisibility(View.VISIBLE);
            rvItemOrderType.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the price list's space in the layout while the
            // picker is shown.
            priceInfoRv.setVisibility(View.INVISIBLE);
            // Picking a card relabels the button and becomes the row's selection. For example,
            // status "抢单", card "X" at 30 gives "抢单(X ¥30)".
            OrderPriceTypeListAdapter pada = new OrderPriceTypeListAdapter(getContext(), (idx, data) -> {
                buttonStatus.setText(finalStatusName + "(" + data.getProductName() + " ¥" + data.getDrivePrice() + ")");
                rowProductCard[0] = data;
            });
            rvItemOrderType.setAdapter(pada);
            pada.refresh(item.getProduct_card());
            // Preselects the first card, matching the picker's default checkedPosition of 0, so
            // the button text and rowProductCard agree before any tap.
            rowProductCard[0] = item.getProduct_card().get(0);
            buttonStatus.setText(finalStatusName + "(" + item.getProduct_card().get(0).getProductName() + " ¥" + item.getProduct_card().get(0).getDrivePrice() + ")");
        } else {
            tvItemOrderTypeBg.setVisibility(View.GONE);
            tvItemOrderType.setVisibility(View.GONE);
            rvItemOrderType.setVisibility(View.GONE);
            List<OrderPriceInfoItemBean> priceInfo = item.getPrice_info();
            if (priceInfo == null || priceInfo.isEmpty()) {
                // An empty or null price list also becomes INVISIBLE, so its space is kept.
                priceInfoRv.setVisibility(View.INVISIBLE);
            } else {
                priceInfoRv.setVisibility(View.VISIBLE);
                if (priceInfoRv.getLayoutManager() == null) {
                    priceInfoRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                }
                BaseRecyclerAdapter<OrderPriceInfoItemBean> ada = new OrderPriceInfoListAdapter(getContext(), priceInfo);
                // Only lists with more than one entry get an item listener. A tap on any entry
                // reports the outer row position and order id, not the inner index, and
                // setNoTouchEvent gets false. A single entry gets true and no listener.
                if (priceInfo.size() > 1) {
                    ada.setOnItemClickListener((view, position1) -> {
                        if (onPriceClickListener != null) {
                            onPriceClickListener.onPriceClick(position, orderInfo.getOrder_id());
                        }
                    });
                    priceInfoRv.setNoTouchEvent(false);
                } else {
                    priceInfoRv.setNoTouchEvent(true);
                }
                priceInfoRv.setAdapter(ada);
            }
        }

        ImageView ivSelect = holder.getImageView(R.id.iv_select);
        // Selection marks appear only for types 1 and 2. contains relies on OrderBean's equals to
        // find the order in selectList.
        if (type == 1 || type == 2) {
            ivSelect.setVisibility(View.VISIBLE);
            setItemSelect(ivSelect, holder.getView(R.id.ctl_order_item), selectList.contains(item));
        } else {
            ivSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the flight block when flight info exists and hides whichever of number, status and tip
     * is blank. Without flight info, the block and all three views are set GONE, so a recycled row
     * shows none of the previous row's flight data.
     */
    private void initFlightInfo(BaseRecyclerViewHolder holder, OrderInfoBean orderInfo) {
        OrderFlightInfoBean flightInfo = orderInfo.getFlight_info();
        View flightInfoLayout = holder.getView(R.id.cl_flight_info);
        TextView flightNo = holder.getTextView(R.id.tv_item_flight_no);
        TagTextView flightStatus = (TagTextView) holder.getView(R.id.tv_item_flight_status);
        TextView flightTime = holder.getTextView(R.id.tv_item_flight_time);

        if (flightInfo != null) {
            flightInfoLayout.setVisibility(View.VISIBLE);
            String flightNoContent = flightInfo.getNumber();
            String flightStatusContent = flightInfo.getStatus();
            String flightTimeContent = flightInfo.getTip();

            if (!StringUtils.isBlank(flightNoContent)) {
                flightNo.setText(flightNoContent);
                flightNo.setVisibility(View.VISIBLE);
            } else {
                flightNo.setVisibility(View.GONE);
            }

            if (!StringUtils.isBlank(flightStatusContent)) {
                flightStatus.setText(flightStatusContent);
                flightStatus.setVisibility(View.VISIBLE);
            } else {
                flightStatus.setVisibility(View.GONE);
            }

            if (!StringUtils.isBlank(flightTimeContent)) {
                flightTime.setText(flightTimeContent);
                flightTime.setVisibility(View.VISIBLE);
            } else {
                flightTime.setVisibility(View.GONE);
            }
        } else {
            flightInfoLayout.setVisibility(View.GONE);
            flightNo.setVisibility(View.GONE);
            flightStatus.setVisibility(View.GONE);
            flightTime.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the field itself, so callers see later toggles. It is null when the adapter was
     * built with the two-argument constructor.
     */
    public List<OrderBean> getSelectList() {
        return selectList;
    }

    private void setItemSelect(ImageView ivSelect, View container, boolean isSelected) {
        if (isSelected) {
            ivSelect.setImageResource(R.mipmap.mipmap_order_list_adapter_00ab);
            container.setBackgroundColor(orangeTranslucentColor);
        } else {
            ivSelect.setImageResource(R.mipmap.mipmap_order_list_adapter_00ac);
            container.setBackgroundColor(whiteColor);
        }
    }

    private OnButtonClickListener onButtonClickListener;
    private OnPriceClickListener onPriceClickListener;

    /**
     * statusId, statusName and orderNo come from the row's order info. productCard is the card
     * picked in that row and may be null.
     */
    public interface OnButtonClickListener {
        void onButtonClick(int position, int statusId, String statusName, String orderNo, ProductCardDTO productCard);
    }

    public interface OnPriceClickListener {
        /**
         * position is the outer order row; orderNo is that row's order id.
         */
        void onPriceClick(int position, String orderNo);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setOnPriceClickListener(OnPriceClickListener onPriceClickListener) {
        this.onPriceClickListener = onPriceClickListener;
    }

    /**
     * Toggles the order at position. A selected order is removed and only that row is redrawn.
     * Otherwise, type 1 replaces the whole selection and redraws every row so the old mark
     * disappears; for example, with row 0 selected, tapping row 3 leaves only row 3. Other types
     * add the order and redraw only that row.
     */
    public void setSelectList(int position) {
        OrderBean orderBean = getData().get(position);
        if (selectList.contains(orderBean)) {
            selectList.remove(orderBean);
            notifyItemChanged(position);
        } else {
            if (type == 1) {//单选
                selectList.clear();
                selectList.add(orderBean);
                notifyDataSetChanged();
            } else {//多选
                selectList.add(orderBean);
                notifyItemChanged(position);
            }
        }
    }
}
