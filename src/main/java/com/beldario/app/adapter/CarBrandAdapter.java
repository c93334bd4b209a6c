/*
 * Lists car brands as tappable text rows. setData supplies the brand beans and redraws all rows.
 * Each item_carbrand row shows its bean's name, and a tap on that text hands the bean to the
 * listener registered through setListener. With no list set the adapter reports zero rows, and
 * with no listener taps do nothing.
 */
package com.beldario.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldario.app.R;
import com.beldario.app.bean.CardBrandBean;

import java.util.List;

public class CarBrandAdapter extends RecyclerView.Adapter<CarBrandAdapter.MyHolder> {

    private List<CardBrandBean.GetCarComBean> lists;

    private OnClickCarListener listener;

    public void setListener(OnClickCarListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then redraws every row.
     */
    public void setData(List<CardBrandBean.GetCarComBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_carbrand, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Safe to index because binding only happens when getItemCount, which counts a null list
        // as 0, is above 0.
        CardBrandBean.GetCarComBean getCarComBean = lists.get(position);
        String name = getCarComBean.getName();
        holder.itemTvCarbrand.setText(name);
        // The click re-reads the list at the position captured during bind, so it hands over
        // whatever bean is at that index when tapped.
        holder.itemTvCarbrand.setOnClickListener(view -> {
            if (listener != null) {
                CardBrandBean.GetCarComBean bean = lists.get(position);
                listener.onClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists != null ? lists.size() : 0;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_carbrand)
        TextView itemTvCarbrand;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called with the tapped brand bean on each tap of a row's name text.
     */
    public interface OnClickCarListener {
        void onClick(CardBrandBean.GetCarComBean bean);
    }
}
