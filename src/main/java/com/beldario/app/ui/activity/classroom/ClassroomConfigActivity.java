/*
 * Shows a tabbed pager of classroom lists, with one page per config entry passed in the launch
 * intent. start() stores the list as a Serializable extra under "list", and initData reads it
 * back. initData builds one ClassroomListFragment per entry, keyed by the entry's id, and gives
 * them to a state adapter on the ViewPager2. A TabLayoutMediator then labels each tab with the
 * matching entry's name. initListener sets the title and turns off overscroll on the pager's inner
 * RecyclerView.
 */
package com.beldario.app.ui.activity.classroom;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.bean.ClassroomConfigBean;
import com.beldario.app.ui.adpater.MyStateAdapter;
import com.beldario.app.ui.fragment.classroom.ClassroomListFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.listener.TabHighlightListener;

public class ClassroomConfigActivity extends SimpleActivity {

    /**
     * The list is cast to Serializable, so the caller must pass a List implementation that is
     * serializable; any other kind fails here with a ClassCastException.
     */
    public static void start(Context context, List<ClassroomConfigBean> list) {
        Intent intent = new Intent(context, ClassroomConfigActivity.class);
        intent.putExtra("list", (Serializable) list);
        context.startActivity(intent);
    }

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    private List<Fragment> fragments;
    private List<ClassroomConfigBean> configs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom_config;
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        // Unchecked cast of the extra written by start(); if the activity is opened without a
        // "list" extra, configs is null and the loop below throws.
        configs = (List<ClassroomConfigBean>) getIntent().getSerializableExtra("list");
        for (int i = 0; i < configs.size(); i++) {
            // Fragment i is built from configs entry i, and createTabView relies on this to label
            // tab i with the same entry's name.
            fragments.add(ClassroomListFragment.newInstance(configs.get(i).getId()));
        }

        MyStateAdapter adapter = new MyStateAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new TabHighlightListener(getContext(), false));
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setCustomView(createTabView(position));
            }
        });
        // Attaching is what creates the tabs: onConfigureTab is called once for each adapter
        // position, so there is one tab per fragment.
        tabLayoutMediator.attach();
    }

    @Override
    public void initListener() {
        setTitle("司机课堂");
        setLeftIconVisible(true);
        disableOverScroll();
    }

    /**
     * 这里禁止Overscroll
     */
    private void disableOverScroll() {
        // ViewPager2 holds its pages in an internal child view; the null and type checks keep this
        // a no-op if that first child is absent or is not a RecyclerView.
        View child = viewPager.getChildAt(0);
        if (child == null) return;
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }


    private View createTabView(int position) {
        View tabBn = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_navigation_item, null);
        final TextView textView = tabBn.findViewById(R.id.tv_tab_text);
        textView.setTextColor(getResources().getColor(R.color.black));
        // The position comes from the mediator and indexes configs, which has exactly as many
        // entries as there are fragments.
        textView.setText(configs.get(position).getName());
        return tabBn;
    }

}
