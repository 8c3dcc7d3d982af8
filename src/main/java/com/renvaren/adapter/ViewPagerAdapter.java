/*
 * Pages a list of fragments with a matching list of tab titles through a FragmentPagerAdapter. It
 * copes with a null or empty fragment list by reporting no pages, and with fewer titles than pages
 * by using an empty title.
 */
package com.renvaren.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> fragments;
    ArrayList<String> titles;

    public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;

    }

    @Override
    public Fragment getItem(int position) {
        // Returns null for a null or empty list. Otherwise it indexes the list directly.
        return fragments != null && fragments.size() != 0 ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {

        // A null fragment list counts as zero pages, so the pager asks for nothing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {


        // Example: with three fragments and two titles, position 2 gets an empty title instead of
        // an index failure.
        return titles.size() > position ? titles.get(position) : "";
    }
}
