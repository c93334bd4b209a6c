/*
 * Lists account statements that can be expanded to show their order details. When type is 1 or 2,
 * the rows can also be selected. selectList holds the chosen beans and maxSelectCount counts the
 * selectable rows; setDefaultSelectList fills both from is_choose. In is_choose, 0 means the row
 * is locked, 1 means it can be toggled and 5 means it is pre-selected. Each change to the
 * selection ends in getOnItemSelectedChangedContent. That method reports the count, the money
 * total and the comma-joined statement ids to the listener. refresh and loadMore rebuild or extend
 * the defaults, so the counts stay in step with the data.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.AccountListBean;
import com.beldario.app.bean.AccountOrderBean;
import com.beldario.app.widget.myview.MarkTextView;
import com.beldario.app.widget.myview.TagTextView;

import app.util.DecimalUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountOrderListAdapter extends BaseRecyclerAdapter<AccountListBean> {

    private int type;  //if (type == 1 || type == 2)   需要有选择功能

    /**
     * Membership is checked with contains and remove, so it relies on the equality of
     * AccountListBean.
     */
    private List<AccountListBean> selectList = new ArrayList<>();
    private OnItemSelectedChangeListener onItemSelectedChangeListener;
    /**
     * Counts the rows whose is_choose is not 0. It only grows inside setDefaultSelectList, so
     * callers that rebuild from scratch reset it to 0 first.
     */
    private int maxSelectCount;

    /**
     * Leaves type at 0 and selectList empty. The default selection is collected only by the
     * three-argument constructor.
     */
    public AccountOrderListAdapter(Context context, List<AccountListBean> data) {
        super(context, data);
    }

    public AccountOrderListAdapter(Context context, List<AccountListBean> data, int type) {
        super(context, data);
        this.type = type;
        selectList = new ArrayList<>();
        setDefaultSelectList(data);
    }

    /**
     * Adds to maxSelectCount and selectList without clearing them. For example, is_choose values
     * [0, 1, 5, 1] add 3 to the count and put the single row with value 5 into selectList.
     */
    private void setDefaultSelectList(List<AccountListBean> data) {
        for (int i = 0; i < data.size(); i++) {
            AccountListBean accountListBean = data.get(i);
            if (accountListBean.getIs_choose() != 0) maxSelectCount += 1;
            if (accountListBean.getIs_choose() == 5)
                selectList.add(accountListBean);    //把默认要选择的item加入List
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_account_order_list;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, final int position, final AccountListBean item) {
        holder.setText(R.id.item_txtTv, item.getOperational_desc());
        holder.setText(R.id.item_txtTime, item.getCreated_at());
        holder.setText(R.id.item_txtMoney, item.getOperational_money());
        TagTextView item_txtStatus = (TagTextView) holder.getView(R.id.item_txtStatus);

        // A locked row shows the tag "冻结金额", and selection styling later greys it out as not
        // selectable.
        if (item.getIs_choose() == 0) {   //0选择框不可点且显示“冻结金额”
            item_txtStatus.setVisibility(View.VISIBLE);
            item_txtStatus.setText("冻结金额");
        } else {
            item_txtStatus.setVisibility(View.GONE);
        }

        final View expandLl = holder.getView(R.id.item_expand_ll);
        MarkTextView item_remark = (MarkTextView) holder.getView(R.id.item_remark);
        // Both parts of the remark toggle is_expand on the bean itself and rebind this row, so the
        // state survives recycling.
        item_remark.setOnMarkTextClickListener(new MarkTextView.OnMarkTextClickListener() {
            @Override
            public void onImageClick() {
                item.setIs_expand(item.getIs_expand() == 0 ? 1 : 0);
                notifyItemChanged(position);
            }

            @Override
            public void onTextClick() {
                item.setIs_expand(item.getIs_expand() == 0 ? 1 : 0);
                notifyItemChanged(position);
            }
        });

        AccountOrderBean order_info = item.getOrder_info();
        // A row with no order info uses state 2, which hides the toggle and the detail panel.
        if (order_info == null) {
            setItemExpandedView(item_remark, expandLl, 2);
        } else {
            setItemExpandedView(item_remark, expandLl, item.getIs_expand());
            holder.setText(R.id.item_package_no, order_info.getOrder_id());
            MarkTextView item_validTime = (MarkTextView) holder.getView(R.id.item_validTime);
            MarkTextView item_pickUpSite = (MarkTextView) holder.getView(R.id.item_pickUpSite);
            MarkTextView item_returnSite = (MarkTextView) holder.getView(R.id.item_returnSite);

            //在这里是：使用时间，取车地点，还车地点
            item_validTime.setTextContent(order_info.getUse_time());
            item_pickUpSite.setTextContent(order_info.getStart_name());
            item_returnSite.setTextContent(order_info.getEnd_name());
        }

        // The selection UI is updated only for types 1 and 2. A locked row always draws as state
        // 2, and other rows draw as 1 or 0 depending on whether they are in selectList.
        if (type == 1 || type == 2) {
            ImageView item_selectIv = holder.getImageView(R.id.item_selectIv);
            View itemBg = holder.getView(R.id.item_select_bg);
            if (item.getIs_choose() == 0) {
                setItemSelectedView(item_selectIv, itemBg, 2);
            } else {
                setItemSelectedView(item_selectIv, itemBg, selectList.contains(item) ? 1 : 0);
            }
        }
    }

    /**
     * is_expand 0 shows the detail panel with the "收起" label and the collapse icon. 1 hides the
     * panel with the "展开" label and the expand icon. 2 hides both.
     */
    private void setItemExpandedView(MarkTextView item_remark, View expandLl, int is_expand) {
        switch (is_expand) {
            case 0:
                item_remark.setVisibility(View.VISIBLE);
                item_remark.setTextContent("收起");
                item_remark.setIvResId(R.drawable.button_collapse);
                expandLl.setVisibility(View.VISIBLE);
                break;
            case 1:
                item_remark.setVisibility(View.VISIBLE);
                item_remark.setTextContent("展开");
                item_remark.setIvResId(R.drawable.button_expand);
                expandLl.setVisibility(View.GONE);
                break;
            case 2:
                item_remark.setVisibility(View.GONE);
                expandLl.setVisibility(View.GONE);
                break;
        }
    }

    private void setItemSelectedView(ImageView selectIv, View selectBg, int is_choose) {   //0可选 未选  1可选 已选  2不可选
        switch (is_choose) {
            case 0:
                selectIv.setImageResource(R.drawable.button_no_select);
                selectBg.setBackgroundColor(getContext().getResources().getColor(R.color.bg_color));
                break;
            case 1:
                selectIv.setImageResource(R.drawable.button_normal_button);
                selectBg.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                break;
            case 2:
                selectIv.setImageResource(R.drawable.button_no_select);
                selectBg.setBackgroundColor(getContext().getResources().getColor(R.color.color_of_fca660));
                break;
        }
    }

    /**
     * Stays 0 with the two-argument constructor until refresh or loadMore fills it.
     */
    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    //设置全选  先清空再全部加入 list
    public void setSelectAll() {
        selectList.clear();
        List<AccountListBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            AccountListBean accountListBean = data.get(i);
            if (accountListBean.getIs_choose() != 0) {
                selectList.add(accountListBean);
            }
        }
        notifyDataSetChanged();
        getOnItemSelectedChangedContent();
    }

    //设置全不选  先清空后加入默认选中的 item
    public void setDeSelectAll() {
        // The count is reset before setDefaultSelectList runs, because that method adds to it
        // rather than replacing it.
        selectList.clear();
        maxSelectCount = 0;
        setDefaultSelectList(getData());
        notifyDataSetChanged();
        getOnItemSelectedChangedContent();
    }

    public void setSelectItem(int position) {  //选择单个 item 时调用
        AccountListBean accountListBean = getData().get(position);
        // Rows with is_choose 5 are skipped too, so a pre-selected row cannot be removed by
        // tapping it.
        if (accountListBean.getIs_choose() != 1) return;  //只允许对 1 状态的点击

        if (selectList.contains(accountListBean)) {   //如果原本被选中过则去除
            selectList.remove(accountListBean);
            notifyItemChanged(position);
        } else {
            // Single choice clears the other selections, pre-selected rows included. It redraws
            // the whole list so that the row selected before is repainted.
            if (type == 1) {    //单选
                selectList.clear();
                selectList.add(accountListBean);
                notifyDataSetChanged();
            } else {    //多选
                selectList.add(accountListBean);
                notifyItemChanged(position);
            }
        }
        getOnItemSelectedChangedContent();
    }

    public void setOnItemSelectedChangeListener(OnItemSelectedChangeListener onItemSelectedChangeListener) {
        this.onItemSelectedChangeListener = onItemSelectedChangeListener;
    }

    //回调选中的数量、金额合计和逗号分隔的 id
    public void getOnItemSelectedChangedContent() {
        if (onItemSelectedChangeListener == null) {
            return;
        }

        int selectNum = selectList.size();   //选中的数量
        StringBuilder idBuilder = new StringBuilder();
        String selectSumMoney = "0.00";

        // Blank amounts are left out of the sum, but their ids are still appended. For example,
        // amounts "10.5" and "" with ids 7 and 9 give a count of 2, a sum of
        // DecimalUtils.add2("0.00", "10.5", 2) and ids "7,9".
        for (int i = 0; i < selectNum; i++) {
            String operational_money = selectList.get(i).getOperational_money();

            if (!StringUtils.isBlank(operational_money)) {
                selectSumMoney = DecimalUtils.add2(selectSumMoney, operational_money, 2);
            }

            idBuilder.append(selectList.get(i).getStatement_id());
            if (i != selectNum - 1) {
                idBuilder.append(",");
            }
        }

        String idSb = idBuilder.toString();
        onItemSelectedChangeListener.onItemSelectedChanged(selectNum, selectSumMoney, idSb);
    }

    @Override   //刷新相当于  setData 所以需要重新初始化界面
    public void refresh(List<AccountListBean> data) {
        selectList.clear();
        maxSelectCount = 0;
        setDefaultSelectList(data);
        super.refresh(data);
        getOnItemSelectedChangedContent();
    }

    @Override    //添加数据需要重新计算界面
    public void loadMore(List<AccountListBean> data) {
        setDefaultSelectList(data);
        super.loadMore(data);
        getOnItemSelectedChangedContent();
    }


    public interface OnItemSelectedChangeListener {
        void onItemSelectedChanged(int selectNum, String selectSumMoney, String idSb);
    }


}
