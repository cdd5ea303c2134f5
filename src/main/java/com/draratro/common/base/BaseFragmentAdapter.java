/*
 * Feeds a ViewPager from a list of fragments, with optional page titles, and returns the fragment
 * at each position. The three-argument constructor and setFragments follow one path. The current
 * list's fragments are removed from the FragmentManager in one transaction, which runs at once.
 * Only then is the new list stored and the pager told to refresh.
 */
package com.draratro.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.draratro.common.commonutils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {

    List<Fragment> fragmentList = new ArrayList<>();
    private List<String> mTitles;


    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }


    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.mTitles = titles;
        // Here fragmentList still holds the empty list from its initializer, so nothing is
        // removed.
        setFragments(fm, fragmentList, mTitles);
    }



    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Null or empty titles give "" for every page.
        return !CollectionUtils.isNullOrEmpty(mTitles) ? mTitles.get(position) : "";
    }

    public void setFragments(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        mTitles = titles;
        if (this.fragmentList != null) {
            // drop the previously attached fragments before swapping the list
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.fragmentList) {
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }





}
