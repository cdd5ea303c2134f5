package com.ralvelix.smartcard.ui.main.fragment

import android.app.Activity

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.clj.fastble.baserx.RxEvent
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.base.BaseFragment
import com.clj.fastble.BleManager
import com.ralvelix.smartcard.ui.blue.BlueMangerActivity
import com.ralvelix.smartcard.ui.chip.activity.BydActivity
import com.ralvelix.smartcard.ui.chip.activity.ChipEditActivity
import com.ralvelix.smartcard.ui.chip.activity.ControlKeyActivity
import com.ralvelix.smartcard.ui.copy.CopyActivity
import com.ralvelix.smartcard.ui.main.adapter.HomeMenuAdapter
import com.ralvelix.smartcard.ui.remote.SearchPwdActivity
import com.ralvelix.smartcard.ui.remote.SelectDownTypeActivity
import com.dalralio.common.utils.startUI

import rx.functions.Action1

/**
 * The module's home (MainActivity's page): the grid of MenuUtil's functions. A tap posts the entry's
 * type on "CLICK_FUNC" (HomeMenuAdapter) and the home opens that function's screen.
 */
class HomeFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_home_magic

    override fun initView() {
        val menus = arrayListOf(MenuUtil.downFile, MenuUtil.btRemoteCopy, MenuUtil.btRemoteEdit, MenuUtil.btByd,
                MenuUtil.btSearch, MenuUtil.baoma, MenuUtil.btdRemoteCopy)
        val list = requireView().findViewById<RecyclerView>(R.id.recylerView)
        list.layoutManager = GridLayoutManager(activity, 3)
        list.adapter = HomeMenuAdapter(requireActivity(), menus)
        mRxManager.on(RxEvent.CLICK_FUNC, Action1<Int> { open(it) })
    }

    private fun open(type: Int) {
        val screen: Class<out Activity>? = when (type) {
            MenuUtil.downFile.type -> SelectDownTypeActivity::class.java
            MenuUtil.btRemoteCopy.type -> ControlKeyActivity::class.java
            MenuUtil.btRemoteEdit.type -> ChipEditActivity::class.java
            MenuUtil.btByd.type -> BydActivity::class.java
            MenuUtil.btSearch.type -> SearchPwdActivity::class.java
            // the custom parameters screen shows what the copier holds ("data"): without a copier,
            // the Bluetooth manager opens first
            MenuUtil.baoma.type -> if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice))
                null else BlueMangerActivity::class.java
            MenuUtil.btdRemoteCopy.type -> CopyActivity::class.java
            else -> null
        }
        if (screen != null) {
            startUI(screen)
        }
    }
}
