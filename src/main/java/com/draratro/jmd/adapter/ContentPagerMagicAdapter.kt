/*
 * Supplies a ViewPager with a fixed list of fragments and tab titles, pairing each page with the
 * title at the same index.
 */
package com.draratro.jmd.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

class ContentPagerMagicAdapter(context: Context, fm: FragmentManager, private val tabFragments: ArrayList<Fragment>, private val tabString: ArrayList<String>) : FragmentPagerAdapter(fm) {

    internal var context: Context = context


    override fun getItem(position: Int): Fragment {
        return tabFragments[position]
    }

    override fun getCount(): Int {
        return tabFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // tabString must be at least as long as tabFragments, because the page count comes only
        // from tabFragments.
        return tabString[position]
    }


}
