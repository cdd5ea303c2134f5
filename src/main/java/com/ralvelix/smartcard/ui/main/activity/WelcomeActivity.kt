/*
 * Shows the launch screen and decides where the user goes next: to the terms dialog, to login, or,
 * after an optional startup picture and a silent re-login, to the main screen. The path runs
 * onCreate, then getPicture on a worker thread, then start, then the delayed runnable. A stored
 * consent flag and the stored token pick the branch at each step. hander and runnable are shared,
 * so the skip button and onDestroy can cancel the pending jump.
 */
package com.ralvelix.smartcard.ui.main.activity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.draratro.common.baserx.RxManager
import com.google.gson.Gson
import com.ralvelix.smartcard.R
import com.draratro.common.baseapp.AppManager
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.data.UserInfo
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.main.fragment.UserProDialog
import com.draratro.jmd.ui.system.WebActivity
import com.draratro.common.commonutils.MyContextWrapper
import com.dalralio.common.utils.AUTH
import com.dalralio.common.utils.AVATAR
import com.dalralio.common.utils.ISADMIN
import com.dalralio.common.utils.ISAPPADMIN
import com.dalralio.common.utils.JMDTOKEN
import com.dalralio.common.utils.LANG
import com.dalralio.common.utils.NICKNAME
import com.dalralio.common.utils.PASSWORD
import com.dalralio.common.utils.USERNAME
import com.dalralio.common.utils.UUID
import com.dalralio.common.utils.e
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.load
import com.dalralio.common.utils.saveData
import com.dalralio.common.utils.startUI
import kotlin.concurrent.thread
import rx.functions.Action1

class WelcomeActivity : AppCompatActivity() {
    companion object {
        private const val DURATION = 2500L
    }

    /**
     * Created in onCreate and used only for the "user_right" event, which arrives when the terms
     * dialog is answered.
     */
    lateinit var mRxManager: RxManager

    /**
     * Holds the delayed jump to MainActivity that start posts. It is cleared on skip and in
     * onDestroy so a finished activity cannot launch the main screen later.
     */
    var hander = Handler()

    var runnable = object : Runnable {
        override fun run() {
            startUI(this@WelcomeActivity, MainActivity::class.java)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A second launch into an existing task closes this copy at once, so the running task is
        // not reset.
        if (!this.isTaskRoot) {
            finish()
            return
        }
        mRxManager = RxManager()
        // Only a true value continues: it stores the consent flag so the dialog is skipped next
        // time, then takes the same token branch as the normal start.
        mRxManager.on("user_right", Action1<Boolean> {
            if (it) {
                saveData(this, "isShowUserPro", "1")
                if (getData(this, JMDTOKEN) == "") {
                    startUI(this, LoginActivity::class.java)
                    finish()
                } else {
                    thread(start = true) {
                        getPicture()
                    }
                }
            }
        })
        // Clears every activity the app manager tracks, so this screen starts a fresh stack.
        AppManager.get().finishAllActivity()
        hideSystemNavigationBar()
        // Consent is needed only when isChina is true. Outside China, or once the flag is "1", the
        // dialog is never shown.
        if (getData(this, "isShowUserPro", "0") == "1" || !MyApplication.instance.isChina) {
            if (getData(this, JMDTOKEN) == "") {
                startUI(this, LoginActivity::class.java)
                finish()
            } else {
                thread(start = true) {
                    getPicture()
                }
            }
        } else {
            UserProDialog().show(supportFragmentManager, "userpro")
        }


    }


    //动态申请权限
    private val REQUEST_EXTERNAL_STORAGE = 1

    private val PERMISSIONS_STORAGE = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

    fun verifyStoragePermissions() {
        // Check if we have write permission
        val writePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // When write access is already granted, it goes straight to the same token branch used
        // after the permission result.
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            //还没有授权，弹出授权对话框
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE)
        } else {
            if (getData(this, JMDTOKEN) == "") {
                startUI(this, LoginActivity::class.java)
                finish()
            } else {
                thread(start = true) {
                    getPicture()
                }
            }
        }
    }

    private fun hideSystemNavigationBar() {
        val window = window
        val decorView = window.decorView
        // Sticky immersive mode hides the status and navigation bars. A swipe shows them only for
        // a moment.
        val option = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        decorView.systemUiVisibility = option
    }

    internal fun start() {
        var map = HashMap<String, String>()
        map["username"] = getData(this, USERNAME)
        map["password"] = getData(this, PASSWORD)
        // Logs in again with the stored username and password to refresh the saved profile fields
        // before entering the main screen.
        runRxLambda(MyApplication.instance.service.login(map), {
            var error_code = it.error_code
            // Only 1201 counts as success. Any other code, or a null one, sends the user to
            // LoginActivity.
            if (error_code != null && error_code == 1201) {
                val gson = Gson()
                var userinfo = gson.fromJson(gson.toJson(it.contentData), UserInfo::class.java)
                saveData(this, USERNAME, map["username"])
                saveData(this, UUID, userinfo.uuid)
                saveData(this, JMDTOKEN, userinfo.jmdtoken)
                saveData(this, NICKNAME, userinfo.nickName)
                saveData(this, ISAPPADMIN, userinfo.isAdmin.toString())
                saveData(this, ISADMIN, userinfo.bleCarAuthor.toString())
                saveData(this, AVATAR, userinfo.thumbAvatar)
                saveData(this, AUTH, userinfo.isRegistration.toString())
                e(this, "加载完成")
                // The 3000 ms delay keeps the startup picture on screen. The isFinishing check
                // avoids posting the jump after skip or after the activity has closed.
                if (!isFinishing) hander.postDelayed(runnable, 3000)
            } else {
                startUI(this, LoginActivity::class.java)
                finish()
            }
        }, {
            it?.printStackTrace()
            startUI(this, LoginActivity::class.java)
            finish()
        })
    }

    internal fun getPicture() {
        var map = HashMap<String, String>()
        map.put("type", "1")
        // Any reply moves on to the token check. Only an error_code of 501 first swaps in the
        // welcome layout with the picture and the skip button.
        runRxLambda(MyApplication.instance.service.StartupLogo(1, map), { result ->
            var error_code = result.error_code
            if (error_code != null && error_code == 501) {
                setContentView(R.layout.activity_welcome)
                findViewById<TextView>(R.id.skip).setOnClickListener {
                    // Skip cancels the pending runnable before starting MainActivity itself, so
                    // the main screen is not opened twice.
                    hander.removeCallbacks(runnable)
                    startUI(this, MainActivity::class.java)
                    finish()
                }
                load(findViewById(R.id.img), result.contentData?.url!!)
                findViewById<ImageView>(R.id.img).setOnClickListener {
                    // Tapping the picture opens its link in WebActivity only when the link is
                    // neither null nor empty.
                    if (result.contentData!!.link != null && result.contentData!!.link != "")
                        WebActivity.startAction(this, result.contentData!!.link!!, true)
                }
            }
            if (getData(this, JMDTOKEN) == "") {
                startUI(this, LoginActivity::class.java)
                finish()
            } else {
                start()
            }
        }, {
            it?.printStackTrace()
            startUI(this, LoginActivity::class.java)
            finish()
        })

    }


    /**
     * Once the storage request returns, it runs the same token check as the granted branch.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            if (getData(this, JMDTOKEN) == "") {
                startUI(this, LoginActivity::class.java)
                finish()
            } else {
                getPicture()
            }
        }
    }


    override fun finish() {
        // Clears full-screen mode before closing, so the next screen does not inherit the hidden
        // bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        super.finish()
    }


    /**
     * Rewrites the stored language before wrapping the context. If isChina is true, any stored
     * value becomes "zh". Otherwise a stored "zh" becomes "en", so a non-China user who has never
     * chosen a language sees English. Any other stored value, for example "en", is kept.
     */
    override fun attachBaseContext(newBase: Context) {
        if (MyApplication.instance.isChina) {
            val locuage = getData(this, LANG, "zh") ?: "zh"
            if (locuage != "zh") {
                saveData(this, LANG, "zh")
            }
        } else {
            //如果当前是默认语言
            val locuage = getData(this, LANG, "zh") ?: "zh"
            if (locuage == "zh") {
                //就设置APP是英文语言
                saveData(this, LANG, "en")
            }
        }
        // Reads LANG again after the rewrite, so the wrapped context uses the corrected language.
        val context = MyContextWrapper.wrap(newBase, getData(this, LANG, "zh")!!)
        super.attachBaseContext(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending jump so a destroyed activity does not start MainActivity.
        hander.removeCallbacks(runnable)
    }
}
