/*
 * Wraps a ViewPager2 that fills the frame and an optional IndicatorView, keeping the dots in step
 * through an adapter data observer for the page count and a page-change callback for the selected
 * page. setAdapter moves the observer from the old adapter to the new one, so only the current
 * adapter drives the count. Adapter and indicator can be set in either order, since both setters
 * end with updateIndicator, which does nothing until an indicator exists.
 */
package com.beldario.app.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Horizontal pager of banner pages with an optional dot indicator laid over its bottom centre.
 * The setters return the banner so calls can be chained.
 */
public class Banner extends FrameLayout {
    public final ViewPager2 viewPager;
    public IndicatorView indicator;
    public RecyclerView.Adapter<?> adapter;

    /**
     * Keeps the indicator's dot count in step with the adapter's data.
     */
    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateIndicator();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateIndicator();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateIndicator();
        }
    };

    public Banner(@NonNull Context context) {
        this(context, null);
    }

    public Banner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Registered here, before any callback added by setOnPageChangeCallback, so the dots
        // follow every page selection.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.setCurrentPosition(position);
                }
            }
        });
    }

    /**
     * Replaces any earlier indicator; it sits 10dp above the bottom edge.
     */
    public Banner setIndicator(IndicatorView indicatorView) {
        // Removing the old view first keeps a single indicator in the frame.
        if (indicator != null) {
            removeView(indicator);
        }
        indicator = indicatorView;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 10dp in pixels: at density 3.0 the margin is 30 px.
        params.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(indicatorView, params);
        updateIndicator();
        return this;
    }

    public Banner setOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    public Banner setAdapter(RecyclerView.Adapter<?> newAdapter) {
        // Without unregistering, changes in the old adapter would still reset the dots to its
        // count.
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        adapter = newAdapter;
        // newAdapter must not be null, since the observer is registered on it directly.
        adapter.registerAdapterDataObserver(dataObserver);
        viewPager.setAdapter(adapter);
        updateIndicator();
        return this;
    }

    public int getCurrentPager() {
        return viewPager.getCurrentItem();
    }

    public final void updateIndicator() {
        if (indicator != null) {
            // With no adapter the count is 0, and the indicator then draws nothing.
            indicator.setCount(adapter == null ? 0 : adapter.getItemCount());
            indicator.setCurrentPosition(viewPager.getCurrentItem());
        }
    }
}
