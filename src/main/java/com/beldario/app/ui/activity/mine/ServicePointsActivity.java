/*
 * Shows the user's service points. initData asks the presenter to load them, and showServicePoints
 * then fills three areas. It fills a list of extra and deducted points, shows the score text and
 * dial, and builds two tabs of point records with ViewPager2. Tab labels come from the titles
 * array in the same order as the fragments. Tab text colour follows the selection through
 * TabSelectedListener.
 */
package com.beldario.app.ui.activity.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindArray;
import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.ServicePointsBean;
import com.beldario.app.bean.ServicePointsItemBean;
import com.beldario.app.ui.adpater.MyStateAdapter;
import com.beldario.app.ui.adpater.PointTopAdapter;
import com.beldario.app.ui.fragment.point.PointListFragment;
import com.beldario.app.widget.view.chart.DialChartView;

import com.beldario.app.ui.contract.mine.ServicePointsView;
import com.beldario.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ServicePointsActivity extends BaseActivity<ServicePointsPresenter> implements ServicePointsView {

    @BindView(R.id.dialChartView)
    public DialChartView dialChartView;
    @BindView(R.id.tvPoints)
    public TextView tvPoints;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager2 viewPager;
    /**
     * Indexed by tab position in createTabView, so it needs at least as many entries as
     * initViewPager adds fragments, two here.
     */
    @BindArray(R.array.title_servicepoints_tabs)
    public String[] titles;

    @Override
    public int getLayoutId() {
        return R.layout.layout_servicepoints;
    }

    @Override
    public void initView() {
        setTitle(R.string.title_servicepoints);
        setBackEnabled(true);
    }

    @Override
    public void initData() {
        // The screen stays empty until the presenter calls showServicePoints with the result.
        getPresenter().loadServicePoints();
    }

    @Override
    public ServicePointsPresenter createPresenter() {
        return new ServicePointsPresenter(this);
    }

    @Override
    public void showServicePoints(ServicePointsBean bean) {
        // Entries that are null are skipped, so the list holds zero, one or two items, extra
        // points before deducted points.
        List<ServicePointsItemBean> topData = new ArrayList<>();
        ServicePointsItemBean extraPoint = bean.getExtra_points();
        if (null != extraPoint) {
            topData.add(extraPoint);
        }
        ServicePointsItemBean minusPoint = bean.getMinus_points();
        if (null != minusPoint) {
            topData.add(minusPoint);
        }
        // With no entries the RecyclerView is left without a layout manager or adapter and shows
        // nothing.
        if (topData.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            PointTopAdapter adapter = new PointTopAdapter(getContext(), topData);
            recyclerView.setAdapter(adapter);
        }
        showPoints(bean.getService_points());
        initViewPager(bean.getService_points_info(), bean.getOverdue_service_points_info());
    }

    public final void showPoints(String points) {
        // An empty or null value shows "0" and leaves the dial at whatever it was set to before.
        if (StringUtils.isEmpty(points)) {
            tvPoints.setText("0");
        } else {
            tvPoints.setText(points);
            //最大值150
            float pp = Float.parseFloat(points);
            // Scales the score against a maximum of 150 and truncates; for example "120" gives 120
            // * 100 / 150 = 80.
            int progress = (int) (pp * 100 / 150);
            dialChartView.setProgress(progress);
        }
    }

    public final void initViewPager(ArrayList<ServicePointsItemBean> servicePoints,
                                    ArrayList<ServicePointsItemBean> overdueServicePoints) {
        // Fragment order sets tab order: position 0 lists current service points and position 1
        // lists overdue ones, matching titles.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(PointListFragment.newInstance(servicePoints));
        fragmentList.add(PointListFragment.newInstance(overdueServicePoints));
        MyStateAdapter adapter = new MyStateAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList);
        viewPager.setAdapter(adapter);
        // Added before the mediator attaches, so it also receives selection changes for the tabs
        // that attach creates.
        tabLayout.addOnTabSelectedListener(new TabSelectedListener());
        //把TabLayout和ViewPager2关联起来，两个地方实现一个滑动一个就会跟着变
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Each tab gets an inflated custom view, because TabSelectedListener looks up the
                // text inside it to recolour it.
                tab.setCustomView(getCustomTabView(ServicePointsActivity.this, position));
            }
        });
        mediator.attach();
    }

    /**
     * Static helper that just calls createTabView on the given activity.
     */
    public static View getCustomTabView(ServicePointsActivity activity, int position) {
        return activity.createTabView(position);
    }

    public final View createTabView(int position) {
        // Inflated with no parent, and every tab starts in the normal colour until it is selected.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setTextColor(getResources().getColor(R.color.text_normal));

        textView.setText(titles[position]);
        return view;
    }

    /**
     * Swaps each tab's text between the selected and normal colours by looking up the text view
     * inside its custom view; reselecting a tab changes nothing.
     */
    public class TabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.textView);
            textView.setTextColor(getResources().getColor(R.color.text_select));
            textView.invalidate();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.textView);
            textView.setTextColor(getResources().getColor(R.color.text_normal));
            textView.invalidate();
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
