/*
 * Shows a vertical list of title and subtitle rows from AdapterBean items, and carries two
 * animations that set the view VISIBLE or GONE when they finish. The list, adapter and layout
 * manager are built once in initView. setList hands new data to the adapter and then sets
 * visibility from the expanded flag, so the flag must be set before the list is given.
 */
package com.beldario.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

    public Context context;

    public RecyclerView recyclerView;

    public List<AdapterBean> items;

    public Animation showAnimation;

    public Animation hideAnimation;

    public ExpandAdapter adapter;

    /**
     * Read by setList to choose between VISIBLE and GONE; nothing in this class assigns it.
     */
    public boolean expanded;

    public ExpandView(Context context) {
        this(context, null);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_expand_view_00a6, this, true);

        recyclerView = findViewById(R.id.problem_report_detail_root_order);

        // This list is the adapter's starting data; later content arrives through setList and
        // refresh.
        items = new ArrayList<>();

        adapter = new ExpandAdapter(context, items);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // Each listener applies its visibility only when its animation ends, so the change waits
        // until the animation has run on this view.
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.expandview_scale_out);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ExpandView.this.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fragment_fast_out_extra_slow_in);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ExpandView.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    public void setList(List<AdapterBean> list) {
        adapter.refresh(list);
        // Visibility follows expanded directly here, without playing either animation.
        if (expanded) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public class ExpandAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public ExpandAdapter(Context context, List<AdapterBean> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.layout_expand_view_00e9;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
            // Each row shows the bean's title and subtitle through the holder's text helper, taken
            // from item rather than looked up by position.
            holder.setText(com.beldario.app.R.id.titleView, item.getTitle());
            holder.setText(com.beldario.app.R.id.subTitleView, item.getSubtitle());
        }
    }
}
