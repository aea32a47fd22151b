/*
 * Pages a caller-supplied fragment list in a ViewPager and copes with that list being changed. A
 * fragment the FragmentManager already holds is reused only when it is the same object as the list
 * entry; stale fragments are reported as gone and then removed. All four overrides read the same
 * list, which the adapter keeps by reference, so edits to it show up in later calls.
 */
package com.ixvera.shengyan.ui.home;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class EmptyViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private FragmentManager fragmentManager;

    public EmptyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment already tracked for this position; if it is not the list's
        // entry, the list entry is added straight into the container and committed at once.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment item = getItem(position);
        if (fragment == item) {
            return fragment;
        }
        fragmentManager.beginTransaction().add(container.getId(), item).commitNowAllowingStateLoss();
        return item;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            // POSITION_NONE makes the pager destroy and re-create the page; a non-Fragment object
            // reaches indexOf, which returns -1, the value of POSITION_UNCHANGED.
            if (!fragment.isAdded() || !fragments.contains(object)) {
                return POSITION_NONE;
            }
        }
        return fragments.indexOf(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Fragments still in the list go through super, which detaches them and keeps their state;
        // fragments dropped from the list are removed outright.
        if (fragments.contains(fragment)) {
            super.destroyItem(container, position, object);
            return;
        }
        fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
    }
}
