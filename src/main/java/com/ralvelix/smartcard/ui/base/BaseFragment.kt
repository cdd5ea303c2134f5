/*
 * A Fragment base class that inflates the layout from getLayoutId and, once the activity exists,
 * creates a loading dialog and runs the hooks onInit, initInject and initView, then loads data.
 * Data loads at once, or lazily when isLazy returns true. In the lazy case initData waits until
 * setup has finished and setUserVisibleHint has reported the fragment visible. mRxManager is
 * cleared in onDestroy. Confirm/cancel tip dialogs are also provided, and the one from
 * showTipDialog is kept in alert so hideDialog can close it.
 */
package com.ralvelix.smartcard.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.draratro.common.baserx.RxManager
import com.ralvelix.smartcard.R
import com.dalralio.common.view.DialogOnClickListener
import com.dalralio.common.view.LoadingDialog
import com.dalralio.common.view.MDAlertDialog

abstract class BaseFragment: Fragment() {

    /**
     * Assigned in onCreateView, so calling f earlier throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentRootView: View

    /**
     * Stays null until onActivityCreated, so showProcess and hideProcess must only run after that
     * point because they dereference it with !!.
     */
    var progressDialog: LoadingDialog? = null
    @JvmField var mRxManager = RxManager()
    fun getMRxManager() = mRxManager
    private var isVisibleToUser = false
    private var isCreated = false
    private var alert: MDAlertDialog? = null


    fun showProcess(@StringRes title: Int) {
        showProcess(getString(title))
    }

    fun showProcess(title: String) {
        showProcess(title, true)
    }

    fun showProcess(title: String, canCancel: Boolean) {
        // Cancelling the loading dialog routes to the progressDialogCancle hook, which subclasses
        // may override.
        progressDialog!!.setOnCancelListener { progressDialogCancle() }
        progressDialog!!.show(title, canCancel)
    }

    override fun onDestroy() {
        super.onDestroy()
        mRxManager.clear()
    }

    fun hideProcess() {
        progressDialog!!.dismiss()
    }

    open fun onInit(){

    }

    /**
     *加载布局
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentRootView = inflater.inflate(getLayoutId(), container, false)
        return fragmentRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Subclass hooks can rely on this order: dialog first, then onInit, initInject and
        // initView, with data loading last.
        progressDialog = LoadingDialog(activity!!)
        onInit()
        initInject()
        initView()
        lodData()
    }

    open fun initInject(){

    }

    /**
     *初始化控件
     */
    open fun initView() {

    }

    open fun progressDialogCancle() {

    }

    open fun isLazy(): Boolean {
        return false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A false hint never clears the flag, so after the fragment has been visible once, every
        // later lazy check sees it as visible.
        if (isVisibleToUser) {
            this.isVisibleToUser = true
            lazyLoad()
        }
    }


    private fun lodData() {
        // For example, if setUserVisibleHint(true) arrives before this point, lazyLoad returns
        // early because isCreated is false. The call here then sets isCreated and runs initData.
        if (isLazy()) {
            isCreated = true
            lazyLoad()
        } else {
            initData()
        }
    }

    private fun lazyLoad() {
        if (!isCreated || !isVisibleToUser)
            return
        initData()
        // Resetting the flag stops later visibility hints from reloading. Because only lodData
        // sets it, initData runs at most once per onActivityCreated.
        isCreated = false
    }

    /**
     * 请求数据
     */
    open fun initData(){

    }



    /**
     * The cast to T is unchecked, so a wrong type inferred by the caller fails only where the
     * result is used.
     */
    fun <T : View?> f(id: Int): T {
        return fragmentRootView.findViewById(id)
    }

    open fun showTipDialog(title: String, message: String, positive: () -> Unit = {}, negative: () -> Unit = {}) {
        val builder = MDAlertDialog.Builder(context)
        builder.setTitleText(title).setContentText(message)
            .setRightButtonText(getString(R.string.confirm))
            .setLeftButtonText(getString(R.string.cancel))
            .setOnclickListener(object : DialogOnClickListener {
                override fun clickRightButton(dialog: MDAlertDialog?, view: View?) {
                    dialog?.dismiss()
                    positive()
                }

                override fun clickLeftButton(dialog: MDAlertDialog?, view: View?) {
                    dialog?.dismiss()
                    negative()
                }
            })
        // Only this method stores the dialog; dialogs made from buildDialog are not tracked, so
        // hideDialog does not close them.
        alert = builder.build()
        alert?.show()
    }

    fun showTipDialog(message: String, positive: () -> Unit = {}, negative: () -> Unit = {}) {
        showTipDialog(getString(R.string.tip), message, positive, negative)
    }

    open fun hideDialog() {
        alert?.let {
            // Dropping the reference after dismissal makes a second hideDialog call do nothing.
            alert?.dismiss()
            alert = null
        }
    }

    fun buildDialog(message: String, positive: () -> Unit = {}, negative: () -> Unit = {}): MDAlertDialog.Builder {
        val builder = MDAlertDialog.Builder(context)
        builder.setTitleText(getString(R.string.tip)).setContentText(message)
            .setRightButtonText(getString(R.string.confirm))
            .setLeftButtonText(getString(R.string.cancel))
            .setOnclickListener(object : DialogOnClickListener {
                override fun clickRightButton(dialog: MDAlertDialog?, view: View?) {
                    dialog?.dismiss()
                    positive()
                }

                override fun clickLeftButton(dialog: MDAlertDialog?, view: View?) {
                    dialog?.dismiss()
                    negative()
                }
            })
        return builder
    }

}
