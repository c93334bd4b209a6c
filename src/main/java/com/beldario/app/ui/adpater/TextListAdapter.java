/*
 * Fills each row of the single item_text layout with one AdapterBean's title and subtitle, in list
 * order.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.AdapterBean;

import java.util.List;

public class TextListAdapter extends BaseRecyclerAdapter<AdapterBean> {

	public TextListAdapter(Context context, List<AdapterBean> data) {
		super(context, data);
	}

	/**
	 * Returns the same layout whatever viewType is, so all rows share one view type.
	 */
	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.item_text;
	}

	@Override
	public void convert(BaseRecyclerViewHolder holder, final int position, AdapterBean data) {
		holder.setText(R.id.title, data.getTitle());
		holder.setText(R.id.subTitle, data.getSubTitle());
	}
}
