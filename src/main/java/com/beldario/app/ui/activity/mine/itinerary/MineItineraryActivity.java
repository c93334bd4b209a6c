/*
 * Shows the user's trips split across five tabs. initData builds one ItineraryListFragment per tab
 * and places them in a ViewPager2 through MyStateAdapter. It links the pager to the TabLayout with
 * custom tab views titled from the mine_itinerary_titles array, and can open on the third tab.
 * initListener sets the title bar and a right-side text that opens the reassignment list. It also
 * turns off the pager's overscroll effect.
 */
package com.beldario.app.ui.activity.mine.itinerary;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindArray;
import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.ui.activity.order.reassignment.OrderReassignmentListActivity;
import com.beldario.app.ui.adpater.MyStateAdapter;
import com.beldario.app.ui.fragment.itinerary.ItineraryListFragment;

import java.util.ArrayList;
import java.util.List;

import app.listener.TabHighlightListener;
import app.util.StringUtils;

public class MineItineraryActivity extends SimpleActivity {

    @BindView(R.id.mine_itinerary_tab)
    TabLayout tabLayout;
    @BindView(R.id.mine_itinerary_vp2)
    ViewPager2 viewPager;
    @BindArray(com.beldario.app.R.array.mine_itinerary_titles)
    String[] titles;

    public List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.layout_mine_itinerary_activity_0056;
    }

    @Override
    public void initData() {
        // Each fragment gets a status filter string and a flag. The third and fifth pages share
        // "7" and differ only in the flag, so the order here must match the order of the titles
        // array.
        fragments = new ArrayList<>();
        fragments.add(ItineraryListFragment.newInstance("4", false));
        fragments.add(ItineraryListFragment.newInstance("90,5,6", false));
        fragments.add(ItineraryListFragment.newInstance("7", false));
        fragments.add(ItineraryListFragment.newInstance("-1", false));
        fragments.add(ItineraryListFragment.newInstance("7", true));

        MyStateAdapter adapter = new MyStateAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        viewPager.setAdapter(adapter);

        tabLayout.addOnTabSelectedListener(new TabHighlightListener(getContext(), false));
        // attach() creates one tab per adapter page and calls onConfigureTab for each. titles
        // therefore needs at least as many entries as fragments, or createTabView indexes past its
        // end.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setCustomView(createTabView(position));
            }
        }).attach();

        String status = getIntent().getStringExtra("status");
        // When the caller passes status "已完成" (completed), the pager starts at index 2, the third
        // tab; any other or blank value keeps the first tab. isBlank runs first, so a null extra
        // never reaches equals.
        if (!StringUtils.isBlank(status) && status.equals("已完成")) {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void initListener() {
        setTitle("我的行程");
        setLeftIconVisible(true);
        setRightText("改派记录");
        disableOverScroll();
    }

    public final View createTabView(int position) {
        // With a null parent, layout_ attributes on the inflated layout's root are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_mine_itinerary_activity_0182, null);
        TextView textView = view.findViewById(R.id.tab_item_tv);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setText(titles[position]);
        return view;
    }

    /**
     * 关闭 ViewPager2 的过滚
     */
    public final void disableOverScroll() {
        // ViewPager2 holds its pages in an internal RecyclerView as its first child, and
        // overscroll is turned off on that child. If the pager has no child, the method does
        // nothing.
        View child = viewPager.getChildAt(0);
        if (child == null) {
            return;
        }
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    @Override
    public void onClickTextRight() {
        jumpTo(OrderReassignmentListActivity.class);
    }
}
