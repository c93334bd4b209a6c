/*
 * Binds account records into list rows, showing the description, time, amount and a coloured
 * status tag. The tag's colour and text come from StatusMapper lookups on associated_pipeline, and
 * the mode field picks which pair of lookups is used.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.AccountListBean;
import com.beldario.app.widget.myview.TagTextView;

import app.util2.StatusMapper;

import java.util.List;

public class AccountListAdapter extends BaseRecyclerAdapter<AccountListBean> {

    /**
     * Stays 0 when the two-argument constructor is used.
     */
    private int type;

    public AccountListAdapter(Context context, List<AccountListBean> data) {
        super(context, data);
    }

    public AccountListAdapter(Context context, List<AccountListBean> data, int type) {
        super(context, data);
        this.type = type;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_account_list;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, final int position, final AccountListBean item) {
        holder.setText(R.id.tv_txt, item.getOperational_desc());
        holder.setText(R.id.tv_time, item.getCreated_at());
        holder.setText(R.id.tv_money, item.getOperational_money());
        int associated_pipeline = item.getAssociated_pipeline();
        TagTextView item_statusIv = (TagTextView) holder.getView(R.id.item_status);
        // When type is 0, the withdraw-status colour and text lookups are used. Any other value
        // uses the switch colour and the withdrawn-text lookups.
        if (type == 0) {
            item_statusIv.setColor(getContext().getResources().getColor(StatusMapper.getStatusColorRes(associated_pipeline)));
            item_statusIv.setText(StatusMapper.getWithdrawStatusText(associated_pipeline));
        } else {
            item_statusIv.setColor(getContext().getResources().getColor(StatusMapper.getSwitchColorRes(associated_pipeline)));
            item_statusIv.setText(StatusMapper.getWithdrawedText(associated_pipeline));
        }
    }


}
