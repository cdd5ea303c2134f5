/*
 * Shows the user's bound after-sales admin and lets them bind one, rebind to another, call them or
 * open the advice screen. On start, getMySale asks the service for the current admin. A 501 reply
 * shows the change and phone entries with the admin's tip; any other reply shows the bind entry
 * and loads a general tip. Binding and rebinding are driven by RxManager events. ll_bind opens the
 * admin dialog with type 1, and SELECT_ADMIN then binds. change_bind first collects a reason,
 * which opens the dialog with type 2, and CHANGE_ADMIN then rebinds using that stored reason.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.data.AdminUser
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseFragment
import com.ralvelix.smartcard.ui.chip.activity.InputReasonActivity
import com.ralvelix.smartcard.ui.remote.AdviseActivity
import com.dalralio.common.utils.startUI
import com.dalralio.common.utils.toast
import kotlinx.android.synthetic.main.fragment_aftersale.*
import rx.functions.Action1

class AfterSaleFragment : BaseFragment() {
    lateinit var adminInfo: AdminUser
    lateinit var reason: String
    override fun getLayoutId(): Int = R.layout.fragment_aftersale

    override fun initView() {
        super.initView()
        getMySale()
        // CHANGE_ADMIN carries the admin id as a String. changeBindSaler reads reason, so
        // change_after_reason must have fired earlier or the lateinit access throws.
        getMRxManager().on("CHANGE_ADMIN", Action1<String> {
            changeBindSaler(it)
        })
        ll_phone.setOnClickListener {
            // adminInfo is assigned only in getMySale's 501 branch, the same branch that makes
            // ll_phone visible.
            var dialIntent = Intent(
                    Intent.ACTION_DIAL, Uri.parse("tel:" + adminInfo.phone))//直接跳转拨号盘界面
            startActivity(dialIntent)
        }
        getMRxManager().on("change_after_reason", Action1<String> {
            // Kept for the later changeBindSaler request; type 2 marks the dialog as a rebinding
            // choice.
            reason = it
            getAdminList(2)
        })
        getMRxManager().on("SELECT_ADMIN", Action1<Int> {
            bindAdmin(it)
        })
        ll_advise.setOnClickListener {
            startUI(AdviseActivity::class.java)
        }
        ll_bind.setOnClickListener {
            // Type 1 marks the dialog as a first binding.
            getAdminList(1)
        }
        change_bind.setOnClickListener {
            startUI(InputReasonActivity::class.java)
        }
    }

    private fun changeBindSaler(s: String) {
        showProcess(R.string.loading)
        val map = HashMap<String, String>()
        map["admin_id"] = s
        map["reason"] = reason
        // The server's error_msg is shown as the result message; unlike bindAdmin, the screen is
        // not refreshed afterwards.
        runRxLambda(
                MyApplication.instance.service.changeBindSaler(map),next = {
                hideProcess()
                toast(it.error_msg!!)
        }, error = {
            hideProcess()
        })
    }

    private fun getAdminList(i: Int) {
        runRxLambda(
                MyApplication.instance.service.getAllSaler(),next = {
            if (it.error_code == 501) {
                val list = it.contentData!!
                if (list.size > 0) {
                    val dialogFragment = SelectAdminUserDialog()
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("list", list)
                    bundle.putInt("type", i)
                    dialogFragment.arguments = bundle
                    dialogFragment.show(
                            childFragmentManager,
                            "SelectChipDialogFragment"
                    )
                }

            }
        }, error = {})
    }

    private fun bindAdmin(i: Int) {
        showProcess(R.string.loading)
        val map = HashMap<String, String>()
        // Appending "" leaves the plain decimal form, e.g. 12 becomes "12".
        map["admin_id"] = i.toString() + ""
        runRxLambda(
                MyApplication.instance.service.bindSaler(map) ,next = {
                hideProcess()
                toast(it.error_msg!!)
                getMySale()
        }, error = {
            hideProcess()
        })
    }

    fun getMySale() {
        runRxLambda(
                MyApplication.instance.service.getMySaler(),next = {
            if (it.error_code != 501) {
                change_bind.visibility = View.GONE
                ll_bind.visibility = View.VISIBLE
                ll_phone.visibility = View.GONE
                getAfterTip()
            } else {
                ll_bind.visibility = View.GONE
                change_bind.visibility = View.VISIBLE
                ll_phone.visibility = View.VISIBLE
                adminInfo = it.contentData!!
                tip.text = adminInfo.tip
            }
        }, error = {})
    }

    fun getAfterTip() {
        runRxLambda(
                MyApplication.instance.service.getAfterTip(),next = {
                    hideProcess()
                    tip.text = it.contentData.toString()
        }, error = {
            hideProcess()
        })
    }

}
