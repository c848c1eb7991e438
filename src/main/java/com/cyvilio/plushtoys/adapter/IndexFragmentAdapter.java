/*
 * Serves fragments by position from a list given to the constructor.
 */
package com.cyvilio.plushtoys.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments in a ViewPager.
 */
public class IndexFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Kept as the same list the caller passed. The adapter reads it on every getItem and getCount
     * call.
     */
    private final List<Fragment> mFragments;

    public IndexFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behavior only the fragment of the current page reaches the resumed state, and
        // the other pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
