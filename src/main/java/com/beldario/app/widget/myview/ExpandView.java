/*
 * Frame that shows a vertical RecyclerView of title and subtitle rows. setList hands new rows to
 * the adapter and then sets visibility from keepVisible alone, so the view is gone after every
 * update unless keepVisible is set. Two scale animations are loaded whose listeners leave the view
 * visible when the show animation ends and gone when the hide animation ends.
 */
package com.beldario.app.widget.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.AdapterBean;

import java.util.ArrayList;
import java.util.List;

public class ExpandView extends FrameLayout {

	public RecyclerView recyclerView;

	/**
	 * This same list instance is passed to the adapter in initView.
	 */
	public List<AdapterBean> items;
	public Context         context;
	public ExpandItemAdapter adapter;

	public Animation showAnimation, hideAnimation;//动画

	/**
	 * 标识，是否一直显示该view
	 */
	public boolean keepVisible;


	public ExpandView(Context context) {
		this(context, null);
	}

	public ExpandView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// The context is saved before initView, which uses it for both the adapter and the layout
		// manager.
		this.context = context;
		initView();
	}

	public final void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_expand, this, true);
		recyclerView = findViewById(R.id.fragment_home_recycler);
		items = new ArrayList<>();
		adapter = new ExpandItemAdapter(context,items);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);


		//添加动画效果
		showAnimation =
				AnimationUtils.loadAnimation(getContext(), com.beldario.app.R.anim.expandview_scale_in);
		showAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ExpandView.this.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		hideAnimation =
				AnimationUtils.loadAnimation(getContext(), com.beldario.app.R.anim.expandview_scale_out);
		hideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ExpandView.this.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	public void setList(List<AdapterBean> items) {

		// The argument goes straight to adapter.refresh; the items field is not reassigned here.
		adapter.refresh(items);

		if (keepVisible) {
			setVisibility(VISIBLE);
		} else {
			setVisibility(GONE);
		}
	}

	/**
	 * Inner adapter that binds each AdapterBean's title to item_title and subtitle to
	 * item_children_text. The position argument is ignored, so every row uses view_text_item_1.
	 */
	public class ExpandItemAdapter extends BaseRecyclerAdapter<AdapterBean> {

		public ExpandItemAdapter(Context context, List<AdapterBean> items) {
			super(context, items);
		}

		@Override
		public int getItemLayoutId(int posistion) {
			return R.layout.view_text_item_1;
		}

		@Override
		public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
			holder.setText(R.id.item_title,item.getTitle());
			holder.setText(R.id.item_children_text,item.getSubtitle());
		}
	}

}
