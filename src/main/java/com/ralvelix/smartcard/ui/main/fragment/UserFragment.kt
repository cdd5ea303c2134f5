/*
 * Builds the user screen: a NavigationView drawer whose header shows the avatar and the stored
 * nickname, and whose menu opens the address and about screens, clears cached data, switches the
 * app language, logs out or deletes the account. Login state lives in key-value storage that is
 * read through getData and written through saveData. setLogin reads that state to choose the
 * header text and whether the logout item shows, while logout, account deletion and setLanguage
 * rewrite it before starting another activity. Network calls go through runRxLambda with a success
 * lambda that checks error_code and an error lambda. initView must run before initData, because
 * setLogin writes to tvUsername.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import com.clj.fastble.BleManager
import com.google.android.material.navigation.NavigationView
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.data.AdminUser
import com.ralvelix.smartcard.data.ReturnData
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseFragment
import com.ralvelix.smartcard.ui.main.activity.AboutActivity
import com.ralvelix.smartcard.ui.main.activity.AddressMangerActivity
import com.ralvelix.smartcard.ui.main.activity.LoginActivity
import com.ralvelix.smartcard.ui.main.activity.MainActivity
import com.ralvelix.smartcard.ui.main.model.UserViewModel
import com.draratro.common.commonutils.FileUtils
import com.dalralio.common.utils.SystemConstants
import com.dalralio.common.utils.getAVATAR
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.getISADMIN
import com.dalralio.common.utils.getJMDTOKEN
import com.dalralio.common.utils.getLANG
import com.dalralio.common.utils.getNICKNAME
import com.dalralio.common.utils.getPASSWORD
import com.dalralio.common.utils.getUSERNAME
import com.dalralio.common.utils.getUUID
import com.dalralio.common.utils.loadCircle
import com.dalralio.common.utils.saveData
import com.dalralio.common.utils.snack
import com.dalralio.common.utils.startUI
import com.dalralio.common.utils.toast
import com.dalralio.common.utils.toastError
import com.dalralio.common.utils.toastSuccess
import com.dalralio.common.view.DialogOnClickListener
import com.dalralio.common.view.MDAlertDialog
import java.io.File
import java.util.HashMap

class UserFragment : BaseFragment() {

    /**
     * Assigned in initView from the drawer header and rewritten by setLogin; because it is
     * lateinit, reading it before initView has run throws.
     */
    private lateinit var tvUsername: TextView
    private lateinit var viewModel: UserViewModel


    /**
     * Picks the zh layout when MyApplication reports isChina, otherwise the default one; both
     * layouts need leftNavigationView, since every view lookup here goes through that id.
     */
    override fun getLayoutId(): Int {
        return if (MyApplication.instance.isChina)
            R.layout.fragment_user_zh
        else
            R.layout.fragment_user
    }

    override fun initView() {

        // Header view 0 of the drawer holds both the name label and the avatar, so both lookups go
        // through getHeaderView(0).
        tvUsername =
            requireView().findViewById<NavigationView>(R.id.leftNavigationView).getHeaderView(0)
                .findViewById<TextView>(R.id.tvUsername)
        val ivAvatar =
            requireView().findViewById<NavigationView>(R.id.leftNavigationView).getHeaderView(0)
                .findViewById<ImageView>(R.id.ivAvatar)
        // The image source is the value stored under getAVATAR, drawn cropped to a circle.
        ivAvatar.loadCircle(getData(getAVATAR()))
        requireView().findViewById<NavigationView>(R.id.leftNavigationView)
            .setNavigationItemSelectedListener(object :
                NavigationView.OnNavigationItemSelectedListener {
                override fun onNavigationItemSelected(item: MenuItem): Boolean {
                    // Ids not matched below fall through with no action, yet the listener still
                    // returns true.
                    when (item.itemId) {
                        R.id.menu_address -> {
                            val intent = Intent(activity, AddressMangerActivity::class.java)
                            // isChoose is passed as false to AddressMangerActivity.
                            intent.putExtra("isChoose", false)
                            startActivity(intent)
                        }
                        R.id.menu_clear -> {
                            // Clearing the cache removes the files under remotePath and empties
                            // the DAO tables that smart.db holds. The stored login data is left alone, so the user
                            // stays signed in.
                            FileUtils.deleteFileOrDirectory(File(SystemConstants.remotePath))
                            MyApplication.App().mDaoSession.remoteControlEntityDao.deleteAll()
                            MyApplication.App().mDaoSession.carBrandEntityDao.deleteAll()
                            MyApplication.App().mDaoSession.courseCatalogEntityDao.deleteAll()
                            snack(
                                requireView().findViewById<NavigationView>(R.id.leftNavigationView),
                                getString(R.string.clear_finish)
                            )
                        }

                        R.id.menu_about -> {
                            startActivity(Intent(activity, AboutActivity::class.java))
                        }

                        R.id.change_language -> {
                            // Holds the index of the checked row; it starts at 0 to match the
                            // preselected English row, so confirming without touching the list
                            // still applies English.
                            var defvalue = 0
                            val builder: AlertDialog.Builder =
                                AlertDialog.Builder(context!!)
                            builder.setTitle(getString(R.string.language_type))
                            builder.setSingleChoiceItems(
                                arrayOf(
                                    "English",
                                    "España",
                                    "Português",
                                    "Turkish",
                                    "Italiano",
                                    "ภาษาไทย"
                                ),
                                0
                            ) { dialog, which -> defvalue = which }
                            builder.setPositiveButton(
                                getString(R.string.comfirm)
                            ) { dialog, which ->
                                dialog.dismiss()
                                // Shifts the zero-based index to 1..6 before mapping it to a
                                // language code; for example, picking Italiano (index 4) gives 5
                                // and stores "it".
                                defvalue++
                                if (defvalue == 1)
                                    setLanguage("en")
                                else if (defvalue == 2)
                                    setLanguage("es")
                                else if (defvalue == 3)
                                    setLanguage("pt")
                                else if (defvalue == 4)
                                    setLanguage("tr")
                                else if (defvalue == 5)
                                    setLanguage("it")
                                else if (defvalue == 6)
                                    setLanguage("th")

                            }
                            builder.setNegativeButton(
                                getString(R.string.cancel)
                            ) { dialog, which -> dialog.dismiss() }
                            builder.show()
                        }

                        R.id.menu_logout ->
                        {
                            //清除登入信息
                            saveData(getUSERNAME(), "")
                            saveData(getPASSWORD(), "")
                            saveData(getUUID(), "")
                            saveData(getJMDTOKEN(), "")
                            saveData(getNICKNAME(), "")
                            saveData(getISADMIN(), "")
                            // The BLE link is dropped only when BleManager reports its current
                            // bleDevice as connected, so logging out with no device attached skips
                            // the disconnect.
                            if(BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice))
                                BleManager.getInstance().disconnect(BleManager.getInstance().bleDevice)
                            // LoginActivity is started before this activity finishes; with no
                            // attached activity, both steps are skipped.
                            activity?.let { it -> startUI(it, LoginActivity::class.java) }
                            activity?.finish()
                        }

                        R.id.logout->{
                            showTipDialog("注销后账号不可用，一切数据丢失，是否继续？", {
                                // Account deletion sends the stored password as the only body
                                // field.
                                val body = HashMap<String,String>()
                                body.put("password", getData(getPASSWORD()))
                                runRxLambda(MyApplication.instance.service.DelUser(body),
                                    { it: ReturnData<String> ->
                                        if (it.error_code == 1214) {
                                            toastSuccess(
                                                this@UserFragment,
                                                it.error_msg!!
                                            )
                                            // Emptying the username makes setLogin show the
                                            // logged-out header the next time it runs.
                                            saveData(getUSERNAME(), "")
                                            saveData(getPASSWORD(), "")
                                            startUI(this@UserFragment, LoginActivity::class.java)
                                            activity?.finish()
                                        } else
                                            toastError(this@UserFragment, it.error_msg!!)
                                    }, {
                                    })
                            })
                        }
                    }

                    return true
                }
            })
    }

    /**
     * Stores the chosen code under getLANG, then starts MainActivity and finishes the current
     * activity, so the screens are rebuilt after the new value is saved.
     */
    fun setLanguage(string: String) {
        saveData(getLANG(), string)
        startActivity(Intent(activity, MainActivity::class.java))
        activity?.finish()
    }

    override fun initData() {
        // The view model is scoped to this fragment and registered as a lifecycle observer, so it
        // receives this fragment's lifecycle events.
        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        lifecycle.addObserver(viewModel)

        setLogin()
    }


    /**
     * An empty stored username counts as logged out: the header shows no_login and the logout item
     * is hidden; otherwise the header shows the stored nickname and logout is visible.
     */
    private fun setLogin() {
        if (getData(getUSERNAME()) == "") {
            tvUsername.text = getString(R.string.no_login)
            tvUsername.setOnClickListener {
            }
            requireView().findViewById<NavigationView>(R.id.leftNavigationView).menu.findItem(
                R.id.menu_logout
            ).isVisible = false
        } else {
            tvUsername.text = getData(getNICKNAME())
            // Removes the listener set in the logged-out branch, so the name is not clickable
            // while logged in.
            tvUsername.setOnClickListener(null)
            requireView().findViewById<NavigationView>(R.id.leftNavigationView).menu.findItem(
                R.id.menu_logout
            ).isVisible = true
        }
    }

    private fun getSaler() {
        showProcess(R.string.loading)
        // The success code here is 501; on success a dialog offers to dial the returned phone
        // number, and otherwise error_msg is toasted.
        runRxLambda(MyApplication.instance.service.getMySaler(),
            { it: ReturnData<AdminUser> ->
                hideProcess()
                if (it.error_code == 501)
                    showTipDialog(
                        "提示",
                        "你的专属售后为：${it.contentData?.name}:${it.contentData?.phone}，是否立即联系",
                        {
                            // ACTION_DIAL with a tel: URI opens the dialer prefilled with the
                            // number instead of calling directly; a null phone yields the text
                            // "tel:null".
                            val intent = Intent("android.intent.action.DIAL")
                            intent.data = Uri.parse("tel:" + it.contentData?.phone)
                            startActivity(intent)
                        }
                    )
                else
                    toast(this@UserFragment, it.error_msg)
            }, {
            })
    }

    override fun showTipDialog(
        title: String,
        message: String,
        positive: () -> Unit,
        negative: () -> Unit
    ) {
        // Replaces the base four-argument dialog with an MDAlertDialog: the right confirm button
        // dismisses it and runs positive, and the left button dismisses it and loads the
        // getAllSaler list through getAdminList.
        val alertDialog = MDAlertDialog.Builder(context)
        alertDialog.setTitleText(title).setContentText(message)
            .setRightButtonText(getString(R.string.confirm))
            .setLeftButtonText("更换")
            .setOnclickListener(object : DialogOnClickListener {
                override fun clickRightButton(mdDialog: MDAlertDialog?, view: View?) {
                    mdDialog?.dismiss()
                    positive()
                }

                override fun clickLeftButton(mdDialog: MDAlertDialog?, view: View?) {
                    mdDialog?.dismiss()
                    getAdminList()

                }
            })
            .build().show()
    }

    private fun getAdminList(){
        showProcess(R.string.loading)
        runRxLambda(MyApplication.instance.service.getAllSaler(),
            { it: ReturnData<ArrayList<AdminUser>> ->
                hideProcess()
                // Only code 501 with a non-empty list opens the picker; an empty list or any other
                // code shows nothing beyond hiding the spinner.
                if (it.error_code == 501) {
                    val adminUserList = it.contentData!!
                    if (adminUserList.size>0) {
                        val selectAdminUserDialog = SelectAdminUserDialog()
                        val bundle = Bundle()
                        // The picker gets its input through arguments, type 2 and the fetched list
                        // under "list"; putParcelableArrayList requires AdminUser to be
                        // Parcelable.
                        bundle.putInt("type", 2)
                        bundle.putParcelableArrayList("list", adminUserList)
                        selectAdminUserDialog.arguments = bundle
                        // Shown through childFragmentManager, so the dialog belongs to this
                        // fragment rather than to the activity.
                        selectAdminUserDialog.show(
                            childFragmentManager,
                            "SelectChipDialogFragment"
                        )
                    }
                }
            }, {
                hideProcess()
            })
    }

    /**
     * Sends admin_id to changeBindSaler and toasts the returned error_msg whatever the code; the
     * error path only hides the spinner.
     */
    private fun changeBindSaler(admin_id: String){
        showProcess(R.string.loading)
        val body = HashMap<String, String>()
        body.put("admin_id", admin_id.toString())
        runRxLambda(MyApplication.instance.service.changeBindSaler(body),
            { it: ReturnData<String> ->
                hideProcess()
                toast(this@UserFragment, it.error_msg!!)
            }, {
                hideProcess()
            })
    }

}
