/*
 * Drives the sign-in screen: it collects an account name and password, prefixes a dialing code in
 * phone mode, hashes the password and sends both to the login service, then stores the returned
 * profile fields and opens the main screen on success. The `type` field switches between phone
 * mode (1, country row shown, code prefixed) and the alternate account mode (2), and the toggle,
 * the language picker and login() all share it. Language changes persist under LANG and restart
 * this activity, so initView runs again with the new choice. A REGIST_SUCCESS event on the rx bus
 * reuses requestLogin with the map it carries.
 */
package com.ralvelix.smartcard.ui.main.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.gson.Gson
import com.draratro.jmd.ui.main.activity.SelectCountryActivity
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.data.UserInfo
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.draratro.jmd.ui.system.WebActivity
import com.dalralio.common.utils.*
import com.dalralio.common.utils.MD5Utils

import java.util.HashMap

import rx.functions.Action1

class LoginActivity : BaseActivity() {

    /**
     * Default country label and dialing code, replaced by onActivityResult when a country is
     * picked; country_code is concatenated directly in front of a phone-mode username.
     */
    private var country_name: String = "中国"
    private var country_code: String = "86"

    /**
     * Account mode: 1 is phone (country row visible, code prefixed) and 2 is the alternate account
     * name; the change view toggles it and the language picker forces it to 2.
     */
    var type = 1

    override fun initView() {
        setTitle(getString(R.string.login))
        findViewById<LinearLayout>(R.id.baseLayout).setBackgroundResource(R.color.bg_gray)

        findViewById<Button>(R.id.login).setOnClickListener {
            login()
        }

        findViewById<TextView>(R.id.forget_password).setOnClickListener {
            startUI(ForgetPasswordActivity().javaClass)
        }

        findViewById<Button>(R.id.register).setOnClickListener {
            startUI(RegisterActivity().javaClass)
        }

        // Picks the agreement page by stored language: only exactly "zh" gets the first page, and
        // every other value gets the second.
        findViewById<TextView>(R.id.ll_read).setOnClickListener {
            if (getData(LANG, "zh") == "zh") {
                WebActivity.startAction(this,
                        "https://files.example/A/agreement.html",
                        true
                )
            } else WebActivity.startAction(this,
                        "https://files.example/A/agreement-en.html",
                        true)
        }

        // The map posted under this key goes straight to requestLogin without login()'s checks, so
        // it must already hold the final username and the hashed password.
        mRxManager?.on("REGIST_SUCCESS", Action1<HashMap<String, String>> { map ->
            requestLogin(map)
        })

        // Region decides which selector appears: isChina shows the server-line picker and hides
        // the language picker, otherwise the reverse.
        if (MyApplication.getInstance().isChina) {
            findViewById<TextView>(R.id.chang_language).visibility = View.GONE
            findViewById<TextView>(R.id.server_type).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.chang_language).visibility = View.VISIBLE
            findViewById<TextView>(R.id.server_type).visibility = View.GONE
        }

        // Flips between the two account modes; the country row, username hint and toggle label all
        // follow type so they stay in step with it.
        findViewById<TextView>(R.id.change).setOnClickListener {
            if (type == 1) {
                findViewById<LinearLayout>(R.id.ll_select_country).visibility = View.GONE
                type = 2
                findViewById<EditText>(R.id.username).hint =
                        getString(R.string.login_username_tip)
                findViewById<TextView>(R.id.change).text = getString(R.string.change_phone)
            } else {
                findViewById<LinearLayout>(R.id.ll_select_country).visibility = View.VISIBLE
                type = 1
                findViewById<EditText>(R.id.username).hint = getString(R.string.login_phone_tip)
                findViewById<TextView>(R.id.change).text = getString(R.string.chage_email)
            }
        }

        findViewById<LinearLayout>(R.id.ll_select_country).setOnClickListener {
            startActivityForResult(Intent(this, SelectCountryActivity().javaClass),1)
        }

        // Labels the language picker from stored LANG (default "zh") by substring checks in this
        // order. Every non-Chinese branch calls performClick on the change view, which moves a
        // fresh screen from type 1 into mode 2, so only Chinese keeps phone mode.
        if (getData(LANG, "zh").contains("zh")) {
            findViewById<TextView>(R.id.chang_language).text = "中文(Language)"
        } else if (getData(LANG, "zh").contains("es")) {
            findViewById<TextView>(R.id.chang_language).text = "España"
            findViewById<TextView>(R.id.change).performClick()
        } else if (getData(LANG, "zh").contains("pt")) {
            findViewById<TextView>(R.id.chang_language).text = "Português"
            findViewById<TextView>(R.id.change).performClick()
        }else if (getData(LANG, "zh").contains("tr")) {
            findViewById<TextView>(R.id.chang_language).text = "Turkish"

            findViewById<TextView>(R.id.change).performClick()
        }else if (getData(LANG, "zh").contains("it")) {
            findViewById<TextView>(R.id.chang_language).text = "Italiano"

            findViewById<TextView>(R.id.change).performClick()
        }else if (getData(LANG, "zh").contains("th")) {
            findViewById<TextView>(R.id.chang_language).text = "ภาษาไทย"

            findViewById<TextView>(R.id.change).performClick()
        } else {
            findViewById<TextView>(R.id.chang_language).text = "English"
            findViewById<TextView>(R.id.change).performClick()
        }

        findViewById<TextView>(R.id.server_type).setOnClickListener {
            val builder: AlertDialog.Builder =
                    AlertDialog.Builder(this@LoginActivity)
            // The title names the current line by comparing IP with the first and third known
            // addresses; any other value, including the second address, is labelled as the second
            // line.
            builder.setTitle("选择线路，当前:" + if (IP == "http://api.line.example") {
                "线路一"
            } else if (IP == "http://203.0.113.20:8081") {
                "线路三"
            } else {
                "线路二"
            })
            // Holds the selected index; it starts at 0 to match the preselected first item, so
            // confirming without touching the list chooses the first line.
            var defvalue = 0

            builder.setSingleChoiceItems(
                    arrayOf("线路一（常用）", "线路二（线路一连不上时使用）","线路三"),
                    0
            ) { _, p1 -> defvalue = p1 }

            builder.setPositiveButton(getString(R.string.comfirm)
            ) { dialog, _ ->
                dialog.dismiss()

                if (defvalue == 0) {
                    IP = "http://api.line.example"
                } else if (defvalue == 1){
                    IP = "http://203.0.113.10:8081"
                } else if (defvalue == 2){
                    IP = "http://203.0.113.20:8081"
                }

                // The choice is saved under "IP", and the application's retService call is made
                // after IP has been updated.
                saveData("IP", IP)
                MyApplication.App().retService()
            }
            builder.setNegativeButton(
                    getString(R.string.cancel)
            ) { dialog, _ -> dialog.dismiss() }
            builder.show()
        }

        findViewById<TextView>(R.id.chang_language).setOnClickListener {
            val builder: AlertDialog.Builder =
                    AlertDialog.Builder(this@LoginActivity)
            builder.setTitle(getString(R.string.language_type))
            // Same pattern as the line picker: index 0 is preselected, so confirming untouched
            // chooses English.
            var defvalue = 0

            builder.setSingleChoiceItems(
                    arrayOf("English", "España", "Português","Turkish","Italiano","ภาษาไทย"),
                    0
            ) { _, p1 -> defvalue = p1 }

            builder.setPositiveButton(getString(R.string.comfirm)
            ) { dialog, _ ->
                dialog.dismiss()

                // defvalue+1 maps list position to a branch: tapping "Italiano" at index 4 gives 5
                // and stores "it". setLanguage saves it, starts a new LoginActivity and finishes
                // this one.
                when {
                    defvalue+1 == 1 -> {
                        setLanguage("en")
                        findViewById<TextView>(R.id.chang_language).text = "English"
                    }
                    defvalue+1 == 2 -> {
                        setLanguage("es")
                        findViewById<TextView>(R.id.chang_language).text = "España"
                    }
                    defvalue+1 == 3 ->{
                        setLanguage("pt")
                        findViewById<TextView>(R.id.chang_language).text = "Português"
                    }
                    defvalue+1 == 4 ->{
                        setLanguage("tr")
                        findViewById<TextView>(R.id.chang_language).text = "Turkish"
                    }
                    defvalue+1 == 5 ->{
                        setLanguage("it")
                        findViewById<TextView>(R.id.chang_language).text = "Italiano"
                    }
                    defvalue+1 == 6 ->{
                        setLanguage("th")
                        findViewById<TextView>(R.id.chang_language).text = "ภาษาไทย"
                    }
                }

                // Still runs on the instance being finished, forcing mode 2 and hiding the toggle;
                // the restarted instance sets its own mode again in initView from LANG.
                if (type == 1) {
                    findViewById<LinearLayout>(R.id.ll_select_country).visibility = View.GONE
                    type = 2
                    findViewById<EditText>(R.id.username).hint =
                            getString(R.string.login_username_tip)
                    findViewById<TextView>(R.id.change).text = getString(R.string.change_phone)
                    findViewById<TextView>(R.id.change).visibility = View.GONE
                }
            }
            builder.setNegativeButton(
                    getString(R.string.cancel)
            ) { dialog, _ -> dialog.dismiss() }
            builder.show()
        }

        // Outside China the agreement box starts checked, and login() only checks it when isChina.
        if (!MyApplication.getInstance().isChina)//海外端默认同意
            findViewById<CheckBox>(R.id.checkbox).isChecked = true
    }

    /**
     * Request code 1 matches the country picker launch; the !! means a returned intent missing
     * either extra throws here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && requestCode == 1){
            country_code = data.getStringExtra("country_code")!!
            country_name = data.getStringExtra("country_name")!!
            findViewById<TextView>(R.id.code).text = country_code
            findViewById<TextView>(R.id.countryName).text = country_name
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun showToolbar(): Boolean = false

    /**
     * Validation order is agreement (China only), empty username with a mode-specific message,
     * then empty password; each failure shows a toast and returns before the progress bar appears.
     */
    private fun login() {
        if (MyApplication.getInstance().isChina) {
            if (!findViewById<CheckBox>(R.id.checkbox).isChecked) {
                toast("请先勾选同意协议")
                return

            }
        }

        if (findViewById<EditText>(R.id.username).text.toString() == "") {
            if (type == 1)
                toast(getString(R.string.please_input_phone_number))
            else toast(getString(R.string.regist_email))
            return
        }

        if (findViewById<EditText>(R.id.password).text.toString() == "") {
            toast(getString(R.string.please_input_password))
            return
        }
        findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
        val map = hashMapOf<String, String>()
        val username = findViewById<EditText>(R.id.username).text.toString()
        if (type == 1)
            // Phone mode prefixes the dialing code with no separator: code "86" and input
            // "13800000000" give "8613800000000".
            map["username"] = country_code + username
        else
            map["username"] = username
        // The password is sent as its MD5 digest, and that digest is what requestLogin later saves
        // under PASSWORD.
        map["password"] = MD5Utils.MD5(findViewById<EditText>(R.id.password).text.toString())

        requestLogin(map)
    }

    /**
     * runRxLambda takes the service call plus a result callback and an error callback, and both
     * hide the progress bar first. error_code 1201 is success, 1200 is a wrong password, 1211 an
     * unknown user, and anything else shows login_fail with the code appended.
     */
    private fun requestLogin(map: HashMap<String, String>) {
        runRxLambda(MyApplication.getInstance().service.login(map), {
            findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
            when (it.error_code) {
                1201 -> {

                    // Serialising contentData to JSON and parsing it back maps whatever object the
                    // response holds onto UserInfo by field name.
                    val userInfo = Gson().fromJson(Gson().toJson(it.contentData), UserInfo::class.java)

                    Toast.makeText(this, getString(R.string.login_success), Toast.LENGTH_SHORT).show()
                    // Saves the username and hashed password that were sent, plus the returned
                    // token and profile fields; flags are stored as their toString text, with
                    // isAdmin going to ISAPPADMIN and bleCarAuthor to ISADMIN. finish() afterwards
                    // removes the login screen from the back stack.
                    saveData(USERNAME, map["username"])
                    saveData(PASSWORD, map["password"])
                    saveData(UUID, userInfo.uuid)
                    saveData(JMDTOKEN, userInfo.jmdtoken)
                    saveData(NICKNAME, userInfo.nickName)
                    saveData(ISAPPADMIN, userInfo.isAdmin.toString())
                    saveData(ISADMIN, userInfo.bleCarAuthor.toString())
                    saveData(AVATAR, userInfo.thumbAvatar)
                    saveData(AUTH,userInfo.isRegistration.toString())
                    startUI(MainActivity().javaClass)
                    finish()

                }
                1200 -> {
                    toast(getString(R.string.pwd_error))
                }
                1211 -> {
                    toast(getString(R.string.user_no_exist))
                }
                else -> {
                    toast(getString(R.string.login_fail) + it.error_code)
                }
            }
        }, {
            // Reached when the request itself fails rather than returning an error code: hide
            // progress, print the trace if any, and show the generic server error.
            findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
            it?.printStackTrace()
            toast(getString(R.string.server_error))

        })
    }
    /**
     * Saves the code under LANG, then starts a fresh LoginActivity and finishes this one, so the
     * new instance's initView reads the new language.
     */
    internal fun setLanguage(language: String) {
        saveData(LANG, language)
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

}
