/*
 * Provides a base screen for the app's activities. onCreate locks the window to portrait with no
 * title, creates the loading dialog and a fresh RxManager, and registers the activity with
 * AppManager. It then nests the subclass layout inside a shared toolbar layout and calls initView
 * and then initData, so subclasses find their views ready in both hooks. Helpers show a loading
 * dialog and confirm/cancel dialogs. onDestroy clears the RxManager and unregisters the activity,
 * and attachBaseContext wraps the context in the stored UI language.
 */
package com.ralvelix.smartcard.ui.base

import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.draratro.common.baserx.RxManager
import com.ralvelix.smartcard.R
import com.draratro.common.baseapp.AppManager
import com.draratro.common.commonutils.MyContextWrapper
import com.dalralio.common.utils.LANG
import com.dalralio.common.utils.getData
import com.dalralio.common.view.DialogOnClickListener
import com.dalralio.common.view.LoadingDialog
import com.dalralio.common.view.MDAlertDialog

abstract class BaseActivity : AppCompatActivity() {
    @JvmField var progressDialog: LoadingDialog? = null
    var toolbar: Toolbar? = null
    /**
     * Replaced with a new instance in onCreate, so subscriptions from an earlier creation are not
     * carried into the new one.
     */
    @JvmField var mRxManager = RxManager()
    private var isConfigChange = false
    abstract fun getLayoutId(): Int
    fun getProgressDialog() = progressDialog
    fun getMRxManager() = mRxManager
    abstract fun initView()
    open fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because a window feature can only be requested before
        // content is added.
        setNoTitle()
        progressDialog = LoadingDialog(this)
        isConfigChange = false
        mRxManager = RxManager()
        AppManager.get().addActivity(this)
        setContentView(R.layout.activity_base_magic)
        // The subclass layout is inflated with no parent and appended to baseLayout, so it always
        // sits inside the shared layout that holds baseToolbar.
        findViewById<LinearLayout>(R.id.baseLayout).addView(LayoutInflater.from(this).inflate(getLayoutId(),null))
        toolbar = findViewById<Toolbar>(R.id.baseToolbar)

        toolbar?.setNavigationIcon(R.drawable.ic_arrow)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setSupportActionBar(toolbar)
        // Subclasses hide the toolbar by overriding showToolbar to return false; it stays the
        // support action bar either way.
        if (!showToolbar()) {
            toolbar?.visibility = View.GONE
        } else {
            toolbar?.visibility = View.VISIBLE
        }
        showBackIcon()
        // initView runs before initData, so data loading can rely on views that are already bound.
        initView()
        initData()
    }

    override fun setTitle(title: CharSequence?) {
        supportActionBar?.title = title
    }

    fun hideBackIcon() {
        supportActionBar?.apply {
            setHomeButtonEnabled(false)
            setDisplayHomeAsUpEnabled(false)
        }
    }


    open fun showToolbar(): Boolean {
        return true
    }

    /**
     * Resolves the string resource, then falls through to the String overload, which makes the
     * dialog cancellable by default.
     */
    fun showProcess(title: Int) {
        return this.showProcess(getString(title))
    }

    fun showProcess(title: String) {
        return this.showProcess(title, true)
    }

    /**
     * progressDialog is created in onCreate, so calling this or hideProcess before then throws on
     * the non-null assertion.
     */
    fun showProcess(title: String, canCancel: Boolean) {
        progressDialog!!.setOnCancelListener(DialogInterface.OnCancelListener { progressDialogCancle() })
        progressDialog!!.show(title, canCancel)
    }

    /**
     * Hook called when the user cancels the loading dialog; the default does nothing.
     */
    open fun progressDialogCancle() {
    }

    fun hideProcess() {
        progressDialog!!.dismiss()
    }

    private fun showBackIcon() {
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    fun showTipDialog(
        title: String,
        message: String,
        positive: () -> Unit = {},
        negative: () -> Unit = {}
    ) {
        val builder = MDAlertDialog.Builder(this)
        builder
            .setTitleText(title)
            .setContentText(message)
            .setRightButtonText(getString(R.string.confirm))
            .setLeftButtonText(getString(R.string.cancel))
            .setOnclickListener(object : DialogOnClickListener {
                // The right button carries the confirm text; it closes the dialog before running
                // positive, so the callback can open another dialog.
                override fun clickRightButton(dialog: MDAlertDialog?, view: View?) {
                    dialog?.dismiss()
                    positive()
                }

                override fun clickLeftButton(dialog: MDAlertDialog?, view: View?) {
                    dialog?.dismiss()
                    negative()
                }

            }).build()
            .show()
    }

    fun showTipDialog(
        message: String, positive: () -> Unit = {},
        negative: () -> Unit = {}
    ) {
        showTipDialog(getString(R.string.tip), message, positive, negative)
    }

    /**
     * Same setup as showTipDialog with the tip title, but the builder is returned without build or
     * show, so the caller can change it first.
     */
    fun buildDialog(
        message: String, positive: () -> Unit = {},
        negative: () -> Unit = {}
    ): MDAlertDialog.Builder {
        val builder = MDAlertDialog.Builder(this)
        builder
            .setTitleText(getString(R.string.tip))
            .setContentText(message)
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

    /**
     * The home/up arrow finishes the activity; every other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun setNoTitle() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isConfigChange = true
    }

    /**
     * Disposes subscriptions collected in mRxManager and removes this activity from AppManager's
     * stack.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRxManager.clear()
        AppManager.get().finishActivity(this)
    }

    override fun attachBaseContext(newBase: Context?) {
        var ctx = newBase
        // Apply the stored UI language, falling back to Chinese
        val lang = getData(this, LANG, "zh")
        // Passing the wrapped context to super makes resources for this activity resolve in the
        // chosen language.
        ctx = MyContextWrapper.wrap(ctx, lang)
        super.attachBaseContext(ctx)
    }

}
