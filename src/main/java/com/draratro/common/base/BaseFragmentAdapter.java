package com.draratro.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.f;
import androidx.fragment.app.i;
import androidx.fragment.app.k;

import com.draratro.common.commonutils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter extends i {

    List<Fragment> fragmentList = new ArrayList<>();
    private List<String> mTitles;


    /**
     * Keeps the given list as is and leaves titles null, so every page title is empty.
     */
    public BaseFragmentAdapter(f fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }


    public BaseFragmentAdapter(f fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.mTitles = titles;
        // The field starts as an empty list here, so this first call removes nothing.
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
        // When titles are given they need an entry for every position; null or empty titles give
        // "" for all.
        return !CollectionUtils.isNullOrEmpty(mTitles) ? mTitles.get(position) : "";
    }

    public void setFragments(f fm, List<Fragment> fragmentList, List<String> titles) {
        mTitles = titles;
        if (this.fragmentList != null) {
            // drop the previously attached fragments before swapping the list
            k ft = fm.a();
            for (Fragment f : this.fragmentList) {
                ft.d(f);
            }
            ft.b();
            fm.b();
        }
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }





}
