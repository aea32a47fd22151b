// Pages of the live screen's tabs.
package com.ixvera.shengyan.ui.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.framwork.mybase.BaseFragment;

import java.util.List;

/**
 * Serves the caller's fragment list as pages in list order. The list is kept by reference, not
 * copied, so the page count always follows the caller's list.
 */
public class LiveViewPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;

    public LiveViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        // Only the page on screen reaches the resumed state, while neighbouring pages held in
        // memory stop at started. Work a page does in onResume therefore runs only when its tab is
        // shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
