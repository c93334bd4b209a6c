/*
 * Lists withdrawal records with a month header that shows only where a new group starts. Each row
 * shows the month with a suffix, the raw creation time and the amount. The header visibility
 * compares a two-character key derived from this record's date with the same key from the record
 * just above.
 */
package com.beldario.app.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldario.app.R;
import com.beldario.app.bean.MoneyListsBean;
import com.beldario.app.utils.DateUtils;

import java.util.List;

public class MyMoneyAdapter extends RecyclerView.Adapter<MyMoneyAdapter.MyHolder> {
    private List<MoneyListsBean.GetWithdrawBean> lists;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mymoney, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Assumes lists is non-null, which getItemCount guarantees by reporting zero rows
        // otherwise.
        MoneyListsBean.GetWithdrawBean getWithdrawBean = lists.get(position);
        String amount = getWithdrawBean.getAmount();
        String created_at = getWithdrawBean.getCreated_at();
        String month = DateUtils.getmonth(DateUtils.dataOne(created_at));
        // Only the first two characters of the getmonthdays result form the grouping key; a result
        // shorter than two characters would make substring throw.
        String thismounthday = DateUtils.getmonthdays(DateUtils.dataOne(created_at)).substring(0, 2);
        String  onemounthday=null;

        // show the month header only on the first item or when the month differs from the previous item
        if (position==0){
            onemounthday=thismounthday;
        }else {
            // Only the immediately previous record is compared, so grouping works only when
            // records with equal keys sit next to each other in the list.
            String created_atnext = lists.get(position - 1).getCreated_at();
            String thismounthdaynext = DateUtils.getmonthdays(DateUtils.dataOne(created_atnext)).substring(0, 2);
            if (!TextUtils.equals(thismounthdaynext, thismounthday)) {
                onemounthday=thismounthday;
            }
        }
        holder.itemMoneyTvMonth.setText(month+"月");
        holder.itemMoneyTvTime.setText(created_at);
        holder.itemMoneyTvPrice.setText("+￥" + amount);
        // A null key means same group as the row above, so the header is hidden. Example: position
        // 0 always shows it, and position 3 whose key equals position 2's stays hidden.
        holder.itemMoneyLl.setVisibility(onemounthday==null?View.GONE:View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return null != lists ? lists.size() : 0;
    }

    public void setData(List<MoneyListsBean.GetWithdrawBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    /**
     * Its four view fields are filled by the ButterKnife.bind call in the constructor.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_money_tv_month)
        TextView itemMoneyTvMonth;
        @BindView(R.id.item_money_tv_time)
        TextView itemMoneyTvTime;
        @BindView(R.id.item_money_tv_price)
        TextView itemMoneyTvPrice;
        @BindView(R.id.item_money_ll)
        LinearLayout itemMoneyLl;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
