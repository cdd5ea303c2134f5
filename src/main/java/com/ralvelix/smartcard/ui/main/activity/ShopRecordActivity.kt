/*
 * Shows the exchange records on two swipeable pages, an IntegralFragment and a LogisticsFragment,
 * through ContentPagerMagicAdapter. The tab layout is then bound to the same pager so that tabs
 * and pages stay in step.
 */
package com.ralvelix.smartcard.ui.main.activity

import androidx.fragment.app.Fragment

import com.draratro.jmd.adapter.ContentPagerMagicAdapter
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.main.fragment.IntegralFragment
import com.ralvelix.smartcard.ui.main.fragment.LogisticsFragment

import kotlinx.android.synthetic.main.activity_record_magic.*

/**
 * 兑换记录
 */
class ShopRecordActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_record_magic
    }

    override fun initView() {
        title = getString(R.string.record)
        val integralFragment = IntegralFragment()
        val logisticsFragment = LogisticsFragment()
        val list: ArrayList<Fragment> = arrayListOf()
        list.add(integralFragment)
        list.add(logisticsFragment)

        // Titles are added in the same order as the fragments, so index 0 labels the integral page
        // and index 1 the logistics page. Reordering one list without the other mislabels the
        // tabs.
        val titleList = arrayListOf<String>()
        titleList.add(getString(R.string.title_integral))
        titleList.add(getString(R.string.title_Logistics))
        viewpager.adapter = ContentPagerMagicAdapter(this, supportFragmentManager, list, titleList)
        tablayout.setupWithViewPager(viewpager)
    }

}
