/*
 * Hands ViewPager2 the caller's fragment list as it stands: the page count is its size and each
 * position returns the fragment instance stored there.
 */
package com.beldario.app.ui.adpater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 adapter over a fixed list of pages; page i is fragments.get(i).
 */
public class MyStateAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public MyStateAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        // The list is kept by reference, so changing its size later must be followed by the usual
        // adapter change notifications.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
