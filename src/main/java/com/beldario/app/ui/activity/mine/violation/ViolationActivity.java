/*
 * Shows a two-page tabbed screen of violation lists. initData builds one ViolationListFragment per
 * list key and hands them to a MyStateAdapter on the ViewPager2. It then links the pager to the
 * TabLayout so that each tab gets a custom view whose title comes from the bound string array.
 * initListener sets the title bar, shows the back icon and turns off the pager's edge glow.
 */
package com.beldario.app.ui.activity.mine.violation;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindArray;
import butterknife.BindView;

import com.beldario.app.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.ui.adpater.MyStateAdapter;
import com.beldario.app.ui.fragment.violation.ViolationListFragment;

import app.listener.TabHighlightListener;

import java.util.ArrayList;
import java.util.List;

public class ViolationActivity extends SimpleActivity {

    /**
     * TabLayout
     */
    @BindView(R.id.mine_itinerary_tab)
    TabLayout tabLayout;
    /**
     * ViewPager2
     */
    @BindView(R.id.mine_itinerary_vp2)
    ViewPager2 viewPager;
    /**
     * 标题
     */
    @BindArray(R.array.mine_violation_titles)
    String[] titles;

    /**
     * 页签列表
     */
    public List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.layout_mine_itinerary_activity_0056;
    }

    @Override
    public void initData() {
        //Fragment
        fragments = new ArrayList<>();
        // Page order here fixes tab order: position 0 is "PenaltySheet" and position 1 is
        // "ToNoDetails", and createTabView uses the same position to index titles.
        fragments.add(ViolationListFragment.newInstance("PenaltySheet"));
        fragments.add(ViolationListFragment.newInstance("ToNoDetails"));
        MyStateAdapter adapter = new MyStateAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        viewPager.setAdapter(adapter);

        tabLayout.addOnTabSelectedListener(new TabHighlightListener(getContext(), false));

        //绑定TabLayout和ViewPager2
        new TabLayoutMediator(tabLayout, viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // attach() calls this once per adapter page, so titles must have at least
                        // as many entries as fragments (two here), or titles[position] throws.
                        tab.setCustomView(createTabView(position));
                    }
                }).attach();
    }

    @Override
    public void initListener() {
        setTitle("违规查询");
        setLeftIconVisible(true);
        disableOverScroll();

    }


    /**
     * 自定义TabView
     *
     * @param position 页签下标
     * @return View
     */
    public final View createTabView(int position) {
        // The view is inflated without a parent because the TabLayout takes it over once it is set
        // as the tab's custom view.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.layout_mine_itinerary_activity_0182, null);
        TextView tvTitle = tabView.findViewById(R.id.tab_item_tv);
        // Every tab starts with black text here; any change on selection is left to the listener
        // added in initData.
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        tvTitle.setText(titles[position]);
        return tabView;
    }

    /**
     * ViewPager2禁止滑动到边界时出现的水波纹
     */
    public final void disableOverScroll() {
        // ViewPager2 keeps its pages in an internal RecyclerView as child 0, and the glow belongs
        // to that scrolling child rather than the pager itself. If no child exists yet, the call
        // has no effect.
        View child = viewPager.getChildAt(0);
        if (child == null) {
            return;
        }
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

}
