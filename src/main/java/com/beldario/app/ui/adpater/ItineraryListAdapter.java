/*
 * Shows trips grouped by date: each ItineraryBean row holds a date label and a nested vertical
 * RecyclerView whose ItineraryAdapter lists that day's OrderBeans. A tap on an inner row is mapped
 * back to its OrderBean and forwarded to the single outer OnItineraryItemClickListener.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.ItineraryBean;
import com.beldario.app.bean.OrderBean;

import java.util.List;

public class ItineraryListAdapter extends BaseRecyclerAdapter<ItineraryBean> {
	private OnItineraryItemClickListener onItineraryItemClickListener;

	public ItineraryListAdapter(Context context, List<ItineraryBean> data) {
		super(context, data);
	}

	public void setOnItineraryItemClickListener(OnItineraryItemClickListener onItineraryItemClickListener) {
		this.onItineraryItemClickListener = onItineraryItemClickListener;
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.item_itinerary_list;
	}

	@Override
	public void convert(BaseRecyclerViewHolder holder, final int position, final ItineraryBean data) {

		holder.setText(R.id.tv_date, data.getDate());

		// Every bind creates a fresh layout manager and ItineraryAdapter, so a recycled row never
		// keeps the previous day's orders; the two-argument constructor gives the default
		// item_itinerary layout.
		RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.list);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		BaseRecyclerAdapter<OrderBean> adapter = new ItineraryAdapter(getContext(), data.getList());
		adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int viewPosition) {
				// The listener is read when the tap happens, so one set after binding still works;
				// with none set, taps are ignored.
				if (onItineraryItemClickListener != null) {
					onItineraryItemClickListener.onItineraryItemClick((OrderBean) data.getList().get(viewPosition));
				}
			}
		});
		recyclerView.setAdapter(adapter);
	}

	public interface OnItineraryItemClickListener {
		void onItineraryItemClick(OrderBean data);
	}
}
