/*
 * Pages a fixed list of fragments with a FragmentStatePagerAdapter, which can drop pages far from
 * the current one and keep only their saved state. Pages are the list entries by position.
 */
package com.renvaren.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class UiEstateOrderAdapter extends FragmentStatePagerAdapter {

    /**
     * Fragment instances handed to the pager; getItem returns these same objects by index.
     */
    ArrayList<Fragment> fragments;

    public UiEstateOrderAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Returns the stored instance, so the pager shows whatever fragment is at that index of the
     * list.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public UiEstateOrderAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;

    }

    // Forces pages to be recreated on every data set change
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
