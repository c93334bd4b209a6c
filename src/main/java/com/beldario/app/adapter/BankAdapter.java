/*
 * Shows a list of banks in a RecyclerView, one row per entry from the list given to setData. Each
 * row shows the entry's bank id and a checkbox that mirrors the entry's check flag. Rows inflate
 * item_addbank, and ButterKnife fills the holder's view fields in its constructor. A tap on the
 * row's pay layout hands the whole list, the row position and the holder to the listener set
 * through setListener. The adapter never flips the check flag itself on a tap, so the listener
 * decides how selection changes.
 */
package com.beldario.app.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldario.app.R;
import com.beldario.app.bean.BankListsBean;

import java.util.List;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.MyHolder> {
    /**
     * Null until setData runs; getItemCount then reports 0, so onBindViewHolder never indexes a
     * null list.
     */
    private List<BankListsBean.GetBanksBean> lists;
    private OnBankClickListener listener;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addbank, parent, false);
        return new MyHolder(view);
    }

    /**
     * Keeps the caller's list reference and redraws every row, so later edits to that list's beans
     * show on the next bind.
     */
    public void setData(List<BankListsBean.GetBanksBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    public void setListener(OnBankClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        BankListsBean.GetBanksBean getBanksBean = lists.get(position);
        String bank_id = getBanksBean.getBank_id();
        holder.itemWithdrawTvNumber.setText(bank_id);
        // Both branches set the checkbox explicitly because a recycled holder still shows the
        // previous row's state. Writing back the same flag leaves the bean unchanged.
        if (!getBanksBean.isIscheck()) {
            holder.itemWithdrawCk.setChecked(false);
            getBanksBean.setIscheck(false);

        } else {
            holder.itemWithdrawCk.setChecked(true);
            getBanksBean.setIscheck(true);
        }
        // The lambda captures the position from bind time. With no listener registered, a tap does
        // nothing.
        holder.rechargeLlPay.setOnClickListener(v -> {
            if (listener != null) {
                listener.onclick(lists, position, holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists != null ? lists.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_withdraw_ck)
        public CheckBox itemWithdrawCk;
        @BindView(R.id.item_withdraw_tv_number)
        TextView itemWithdrawTvNumber;
        @BindView(R.id.recharge_ll_pay)
        LinearLayout rechargeLlPay;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the live list and the holder, so a listener can change beans' check flags and the
     * checkbox directly.
     */
    public interface OnBankClickListener {
        void onclick(List<BankListsBean.GetBanksBean> lists, int position, MyHolder holder);
    }
}
