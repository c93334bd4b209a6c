/*
 * Shows a list of car-pattern entries as one text row each and reports a tapped entry to a
 * listener. setData swaps the list and redraws every row. onBindViewHolder writes the name and
 * attaches the click handler, which hands the entry back through OnClickCarListener.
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
import com.beldario.app.bean.CarModelsBean;

import java.util.List;

public class CarModelAdapter extends RecyclerView.Adapter<CarModelAdapter.MyHolder> {

    /**
     * Null until setData runs; getItemCount then reports 0, so no row is bound.
     */
    private List<CarModelsBean.GetCarPatternBean> lists;
    private OnClickCarListener listener;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Inflates against the parent to get its layout params, but leaves attaching the row to
        // the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_carbrand,parent,false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    public void setListener(OnClickCarListener listener) {
        this.listener = listener;
    }

    public void setData(List<CarModelsBean.GetCarPatternBean> lists) {
        this.lists = lists;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        CarModelsBean.GetCarPatternBean getCarPatternBean = lists.get(position);
        String name = getCarPatternBean.getName();
        holder.itemTvCarbrand.setText(name);
        // The handler reads the entry from the current list at the bound position. Taps before
        // setListener do nothing.
        holder.itemTvCarbrand.setOnClickListener(v -> {
            if (listener != null) {
                CarModelsBean.GetCarPatternBean bean = lists.get(position);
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
            // Sets itemTvCarbrand through the matching ViewBinder, and fails here if the layout
            // lacks the id.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickCarListener {
        void onClick(CarModelsBean.GetCarPatternBean bean);
    }
}
