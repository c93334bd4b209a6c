/*
 * Shows a user's service points. It asks ServicePointsPresenter to load them, and the presenter
 * hands the result back through showServicePoints. That callback fills three areas in order: a
 * vertical list of the added and deducted point entries, the numeric total with its dial chart,
 * and a two-page ViewPager2 of point details and overdue points. The pager's tab labels come from
 * the titles array, which ServicePointsActivity_ViewBinding fills along with the view fields.
 */
package com.beldario.app.ui.activity.mine.home;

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
import com.beldario.app.widget.chartview.DialChartView;

import app.listener.TabHighlightListener;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import contract.IServicePointsView;

/**
 * 服务积分
 **/
public class ServicePointsActivity extends BaseActivity<ServicePointsPresenter> implements IServicePointsView {

    @BindView(R.id.dialChartView)
    DialChartView dialChartView;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    /**
     * Tab labels from a string array. createTabView indexes it by page position, so it needs an
     * entry for each of the two pages built in setupViewPager.
     */
    @BindArray(R.array.service_points_tab_str)
    String[] titles;

    @Override
    public int getLayoutId() {
        return R.layout.activity_points_info;
    }

    @Override
    public void initData() {
        // Starts the network load. The screen is filled later, when the presenter calls
        // showServicePoints.
        getPresenter().loadServicePoints();
    }

    @Override
    public void initListener() {
        setTitle(R.string.service_points);
        setLeftIconVisible(true);

        // Turns off overscroll on the pager's inner list during setup, before any pages exist.
        disableViewPagerOverScroll();
    }

    @Override
    public ServicePointsPresenter createPresenter() {
        return new ServicePointsPresenter(this);
    }

    /**
     * 创建标签View
     */
    public final View createTabView(int pos) {
        // Inflates the custom tab layout without a parent, sets its label to titles[pos] in the
        // black1 colour, and returns it for TabLayoutMediator to install on the tab at the same
        // position.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_title, null);
        TextView tvTitle = tabView.findViewById(R.id.tv_tab_text);
        tvTitle.setTextColor(getResources().getColor(R.color.black1));
        tvTitle.setText(titles[pos]);
        return tabView;
    }

    /**
     * Page 0 lists the normal point details and page 1 the overdue ones. The order of this list
     * decides which title, titles[0] or titles[1], each page's tab gets.
     */
    public final void setupViewPager(ArrayList<ServicePointsItemBean> list, ArrayList<ServicePointsItemBean> overdueList) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PointListFragment.newInstance(list));
        fragments.add(PointListFragment.newInstance(overdueList));
        MyStateAdapter viewPagerAdapter = new MyStateAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        viewPager.setAdapter(viewPagerAdapter);

        // Registered before the mediator attaches, so the listener is already in place when the
        // mediator creates and selects the tabs.
        tabLayout.addOnTabSelectedListener(new TabHighlightListener(getContext(), false));
        // attach() builds one tab per adapter page and keeps tab selection and pager position in
        // step. The strategy gives each tab the custom view from createTabView.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setCustomView(createTabView(position));
            }
        }).attach();
    }

    /**
     * 更新积分
     */
    public final void updatePoints(String points) {
        // A blank value shows "0" and leaves the dial untouched. Otherwise the text is shown as
        // received and then parsed, so non-numeric text throws NumberFormatException after the
        // label is already set.
        if(StringUtils.isBlank(points)) {
            tvPoints.setText("0");
        } else {
            tvPoints.setText(points);

            float p = Float.parseFloat(points);
            // The dial progress is the points scaled by 100/150 and truncated to int. For example,
            // "75" gives 75*100/150 = 50, and "100" gives 66.66, which becomes 66.
            dialChartView.setProgress((int)(p * 100/150f));
        }
    }

    /**
     * 设置ViewPager2禁止越界滚动
     */
    public final void disableViewPagerOverScroll() {
        // ViewPager2 keeps its pages in a RecyclerView as its first child. If that child is absent
        // or of another type, nothing is changed.
        View childAt = viewPager.getChildAt(0);
        if (childAt == null) {
            return;
        }
        if (childAt instanceof RecyclerView) {
            //ViewPager2的源码中滑动一页对应的界面View是RecyclerView，RecyclerView的超出滑动的模式，设置到最好NEVER 永远不会超出滑动
            RecyclerView recyclerView = (RecyclerView) childAt;
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    @Override
    public void showServicePoints(ServicePointsBean data) {
        //1.新增积分与扣除额
        List<ServicePointsItemBean> plist = new ArrayList<>();
        // Only entries present in the response are added, so the list holds zero, one or two
        // items, with extra points first.
        ServicePointsItemBean extraPoints = data.getExtra_points();
        if(extraPoints != null) {
            plist.add(extraPoints);
        }
        ServicePointsItemBean minusPoints = data.getMinus_points();
        if(minusPoints != null) {
            plist.add(minusPoints);
        }

        // With no entries, the list gets no layout manager or adapter and stays empty.
        if(plist.size() > 0) {
            LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(llm);
            PointTopAdapter adapter = new PointTopAdapter(getContext(), plist);
            recyclerView.setAdapter(adapter);
        }

        //2.更新积分
        updatePoints(data.getService_points());

        //3.积分明细、过期积分
        setupViewPager(data.getService_points_info(), data.getOverdue_service_points_info());
    }

}
