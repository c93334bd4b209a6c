/*
 * Shows a rank screen with two RankListFragment pages in a ViewPager2 and a tab bar. Each tab gets
 * a custom view titled from the bound rank_titles array. initData builds the pages and attaches a
 * TabLayoutMediator that creates one tab per page. initListener hides the tag icon and the bottom
 * bar and sets the header icons. The left icon then closes the screen and the right icon opens
 * MineActivity.
 */
package com.beldario.app.ui.activity.main;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.ui.activity.mine.MineActivity;
import com.beldario.app.ui.adpater.MyStateAdapter;
import com.beldario.app.ui.fragment.rank.RankListFragment;

import app.listener.TabHighlightListener;
import app.util.ClickThrottle;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends SimpleActivity {
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Indexed by tab position in createTabView, so it needs at least as many entries as there are
     * pages (two here).
     */
    @BindArray(R.array.rank_titles)
    String[] titles;
    @Override
    public int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    public void initData() {
        List<Fragment> list = new ArrayList<>();
        // Page 0 is built with argument 1 and page 1 with argument 0. Tab titles follow page
        // order, so titles[0] labels the argument-1 list.
        list.add(RankListFragment.newInstance(1));
        list.add(RankListFragment.newInstance(0));
        MyStateAdapter adapter = new MyStateAdapter(getSupportFragmentManager(), getLifecycle(), list);
        viewPager.setAdapter(adapter);
        // The highlight listener is added before the mediator attaches, so it is already in place
        // when the tabs are created.
        tabLayout.addOnTabSelectedListener(new TabHighlightListener(getContext(),true));
        // attach() creates one tab per adapter item and calls onConfigureTab with positions 0 and
        // 1. The adapter must be set first, as it is above.
        new TabLayoutMediator(tabLayout,viewPager,new TabLayoutMediator.TabConfigurationStrategy(){
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setCustomView(createTabView(position));
            }
        }).attach();
    }

    @Override
    public void initListener() {
        showFloatingView();
        disableViewPagerOverScroll();
        ivTag.setVisibility(View.GONE);
        ivLeft.setImageResource(R.mipmap.banner_back);
        ivRight.setImageResource(R.mipmap.home_mine);
        llBottom.setVisibility(View.GONE);
    }

    private View createTabView(int position) {
        // The view is inflated with a null parent, so the layout params on item_tab_custom's root
        // are not applied.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_custom, null);
        TextView tvTab = tabView.findViewById(R.id.tv_tab_text);
        tvTab.setTextColor(getResources().getColor(R.color.black_333333));
        tvTab.setTypeface(Typeface.DEFAULT_BOLD);
        tvTab.setText(titles[position]);
        return tabView;
    }

    /**
     * 禁用ViewPager2的滑动到边界时的阴影效果
     */
    private void disableViewPagerOverScroll() {
        // ViewPager2's first child is its internal RecyclerView. If it is not there yet, the
        // method returns and the overscroll effect stays on.
        View child = viewPager.getChildAt(0);
        if (child == null) {
            return;
        }
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    @OnClick({R.id.iv_left,R.id.iv_right})
    public void onClick(View view) {
        // Clicks the throttle marks as too fast are dropped before any action.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                jumpTo(MineActivity.class);
                break;
        }
    }
}
