/*
 * Shows the order tasks as four swipeable tabs, each a separate order-list fragment, with tab
 * titles read from a string array.
 */
package com.beldario.app.ui.fragment;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.beldario.app.R;
import com.beldario.app.ui.fragment.base.BaseFragment;
import com.beldario.app.ui.fragment.order.CancleOrderFragment;
import com.beldario.app.ui.fragment.order.ComOrderFragment;
import com.beldario.app.ui.fragment.order.NoComOrderFragment;
import com.beldario.app.ui.fragment.order.WaitServiceFragment;
import com.beldario.app.utils.CommonUtil;

/**
 * 描述：订单任务
 */
public class OrderFragment extends BaseFragment {

    private TabLayout tb;
    private ViewPager vp;

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(View v) {
        tb = v.findViewById(R.id.order_tb);
        vp = v.findViewById(R.id.order_vp);
    }

    @Override
    protected void initData() {
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity. setupWithViewPager then builds one tab per page from
        // getPageTitle.
        MyOrderAdapter myOrderAdapter = new MyOrderAdapter(getChildFragmentManager());
        vp.setAdapter(myOrderAdapter);
        tb.setupWithViewPager(vp);
        // Fixed mode gives all four tabs an equal share of the width instead of letting them
        // scroll.
        tb.setTabMode(TabLayout.MODE_FIXED);
    }

    class MyOrderAdapter extends FragmentPagerAdapter {

        public MyOrderAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions 0 to 3 each map to one order fragment. Any other position would return null,
         * but the pager only asks for positions below getCount.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == 0) {
                fragment = new WaitServiceFragment();
            } else if (position == 1) {
                fragment = new ComOrderFragment();
            } else if (position == 2) {
                fragment = new NoComOrderFragment();
            } else if (position == 3) {
                fragment = new CancleOrderFragment();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the branches in getItem and the number of entries in the order_tabs
            // array.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The array is re-read on each call and indexed by position, so it needs at least four
            // entries.
            String[] titles = CommonUtil.getStringArray(R.array.order_tabs);
            return titles[position];
        }
    }
}
