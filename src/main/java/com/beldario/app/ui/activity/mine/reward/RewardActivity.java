/*
 * Shows three reward lists as swipeable pages under a tab strip. initData creates three
 * RewardListFragment pages and gives them to a ViewPager2 through MyStateAdapter. It then uses
 * TabLayoutMediator to create one tab per page, each with a custom view whose label comes from
 * titles at the same position.
 */
package com.beldario.app.ui.activity.mine.reward;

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
import com.beldario.app.ui.adpater.MyStateAdapter;
import com.beldario.app.ui.fragment.reward.RewardListFragment;

import core.shared.app.widget.tab.TabSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class RewardActivity extends SimpleActivity {

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;
    /**
     * Indexed by page position in getTabView, so it needs at least as many entries as there are
     * fragments (three).
     */
    @BindArray(R.array.reward_title)
    public String[] titles;

    public List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    public void initView() {
        setTitle(R.string.reward_title);
        setBackVisible(true);
        // Runs in initView, once the pager view is bound; the adapter is only set later, in
        // initData.
        disableOverScroll();
    }

    /**
     * 禁止ViewPager2滑动后的滚动
     */
    public final void disableOverScroll() {
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child. Turning off
        // over-scroll there removes the edge effect when swiping past the first or last page.
        View child = viewPager.getChildAt(0);
        if (child == null) {
            return;
        }
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        // Page order is fixed: arguments "1", "0" and "2" land at positions 0, 1 and 2, and the
        // tab labels follow the same positions.
        fragments.add(RewardListFragment.newInstance("1"));
        fragments.add(RewardListFragment.newInstance("0"));
        fragments.add(RewardListFragment.newInstance("2"));
        //设置Adapter
        MyStateAdapter adapter = new MyStateAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        viewPager.setAdapter(adapter);
        //监听TabLayout选中状态
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(getContext(), false));
        // attach must come after setAdapter, because TabLayoutMediator throws if the ViewPager2
        // has no adapter yet.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setCustomView(getTabView(position));
            }
        }).attach();
    }

    /**
     * 获取状态tab的View
     *
     * @param position Tab位置
     * @return View
     */
    public final View getTabView(int position) {
        // With a null parent, the layout root's own layout params are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_time, null);
        TextView textView = view.findViewById(R.id.tv_time);
        // The color state list lets the label change color with the tab's selected state.
        textView.setTextColor(getResources().getColorStateList(R.color.selector_tab_time));
        textView.setText(titles[position]);
        return view;
    }
}
