/*
 * Shows the app's about screen. initView sets the title, fills the version from the installed
 * package info, and fills the update time and description from string resources.
 */
package com.ralvelix.smartcard.ui.main.activity

import android.widget.TextView
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.base.BaseActivity

class AboutActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initView() {
        this.title = getString(R.string.about)
        val tvVersionNum = findViewById<TextView>(R.id.tv_version_num)
        tvVersionNum.text = currentVersion
        val tvUpdateTime = findViewById<TextView>(R.id.tv_update_time)
        tvUpdateTime.text = getString(R.string.app_update_time)
        val tvUpdateInfo = findViewById<TextView>(R.id.tv_update_info)
        tvUpdateInfo.text = getString(R.string.verson_des)
    }

    private val currentVersion: String
        get() {
            val currentVersion: String
            try {
                // Reads versionName of this app's own package through PackageManager. If that
                // lookup throws, the stack trace is printed and the fixed fallback "1.0.0" is
                // returned instead.
                currentVersion = this.packageManager
                        .getPackageInfo(this.packageName, 0).versionName
            } catch (e: Exception) {
                e.printStackTrace()
                return "1.0.0"
            }

            return currentVersion
        }
}
