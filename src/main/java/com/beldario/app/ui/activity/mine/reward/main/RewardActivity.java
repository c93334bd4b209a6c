/*
 * Shows a tabbed screen of three reward lists. initData builds one RewardListFragment per tab with
 * the arguments "1", "0" and "2" and puts them in a ViewPager2 through MyStateAdapter. It then
 * links the TabLayout to the pager with TabLayoutMediator, which asks createTabView for each tab's
 * view. Tab titles come from the bound reward_tab_text array and are read by pager position.
 * initListener sets the title and back icon and turns off over-scroll on the pager's inner list.
 */
package com.beldario.app.ui.activity.mine.reward.main;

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
import app.listener.TabHighlightListener;
import com.beldario.app.ui.adpater.MyStateAdapter;
import com.beldario.app.ui.fragment.reward.RewardListFragment;

import java.util.ArrayList;
import java.util.List;

public class RewardActivity extends SimpleActivity {

  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.viewPager)
  ViewPager2 viewPager;

  /**
   * List order fixes tab order: index 0 holds the "1" list, 1 the "0" list and 2 the "2" list, and
   * createTabView reads titles with the same index.
   */
  public List<Fragment> fragments;

  @BindArray(R.array.reward_tab_text)
  String[] titles;

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_reward;
  }

  @Override
  public void initData() {
    fragments = new ArrayList<>();
    fragments.add(RewardListFragment.newInstance("1"));
    fragments.add(RewardListFragment.newInstance("0"));
    fragments.add(RewardListFragment.newInstance("2"));

    // The adapter gets this activity's fragment manager and lifecycle along with the already
    // filled fragments list.
    MyStateAdapter adapter = new MyStateAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
    viewPager.setAdapter(adapter);

    // Tab点击事件
    tabLayout.addOnTabSelectedListener(new TabHighlightListener(getContext(), false));

    // attach() must come after setAdapter, because TabLayoutMediator throws when the pager has no
    // adapter. It then calls onConfigureTab once for each adapter position, here three.
    new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
      @Override
      public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setCustomView(createTabView(position));
      }
    }).attach();

  }

  @Override
  public void initListener() {
    setTitle(R.string.reward_friends);
    setLeftIconVisible(true);

    disableOverScroll();
  }

  /**
   * Inflates item_tab with no parent and colors its text stylePrimary. titles must have an entry
   * for every position, or titles[position] throws ArrayIndexOutOfBoundsException.
   */
  public final View createTabView(int position) {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab, null);
    TextView tvName = view.findViewById(R.id.tvName);
    tvName.setTextColor(getResources().getColor(R.color.stylePrimary));
    tvName.setText(titles[position]);
    return view;
  }

  /**
   * 关闭viewpager下的RecyclerView的OverScroll
   */
  public final void disableOverScroll() {
    // ViewPager2 holds its pages in an internal RecyclerView as its first child. If that child is
    // missing or of another type, nothing is changed.
    final View child = viewPager.getChildAt(0);
    if (child == null) {
      return;
    }
    if (child instanceof RecyclerView) {
      child.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
  }

}
