/*
 * Reuses the registration layout as a password reset screen. It hides the nickname field, relabels
 * the submit button, and lets the user switch the account field between phone number and email.
 * The code button checks the account, asks the server for a verification code, and on success
 * starts a 60-second countdown that disables the button. The submit button runs checkData and, if
 * every check passes, sends the account, the code and an MD5 hash of the password to the reset
 * endpoint. All handlers read the shared type and country_code fields and the text fields, so the
 * phone/email toggle and the country choice must be made before a request is built.
 */
package com.ralvelix.smartcard.ui.main.activity

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.clj.fastble.baserx.RxBus
import com.draratro.jmd.ui.main.activity.SelectCountryActivity
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.data.ReturnData
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.draratro.jmd.ui.system.WebActivity
import com.draratro.common.commonutils.FormatUtil
import com.dalralio.common.utils.MD5Utils
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.LANG
import com.dalralio.common.utils.toast

class ForgetPasswordActivity : BaseActivity() {

    /**
     * Account mode, where 1 means phone number and 2 means email; the change button flips it, and
     * both request builders read it to decide whether to prepend country_code.
     */
    public var type = 1

    /**
     * Default country label and dialing code; onActivityResult replaces both, and country_code is
     * put in front of phone numbers in both requests.
     */
    private var country_name = "中国"
    private var country_code = "86"

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun initView() {
        title = getString(R.string.forget_password)
        findViewById<EditText>(R.id.nickname).visibility = View.GONE
        findViewById<Button>(R.id.register).text = getString(R.string.reset_pwd)

        findViewById<Button>(R.id.register).setOnClickListener {
            if (checkData()) {
                register()
            }
        }
        // Only checks that the account and code fields are non-empty, then shows the account in
        // the username label; nothing is sent to the server.
        findViewById<Button>(R.id.next).setOnClickListener {
            if (findViewById<EditText>(R.id.phone).text.toString() == "") {
                if (type == 1) {
                    toast(getString(R.string.please_input_phone_number))
                } else {
                    toast(getString(R.string.regist_email))
                }
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.code).text.toString() == "") {
                toast(getString(R.string.please_input_phone_code))
                return@setOnClickListener
            }
            findViewById<TextView>(R.id.username).text = getString(R.string.accout) + "  " + findViewById<EditText>(R.id.phone).text.toString()
        }
        findViewById<TextView>(R.id.btCode).setOnClickListener {
            if (type == 1) {
                if (findViewById<EditText>(R.id.phone).text.toString() == "") {
                    toast(getString(R.string.please_input_phone_number))
                    return@setOnClickListener
                }
                if (!FormatUtil.isNumeric(findViewById<EditText>(R.id.phone).text.toString())) {
                    toast(getString(R.string.please_input_right_phone_number))
                    return@setOnClickListener
                }
                // The exact length rule applies only to code 86, which needs exactly 11 digits;
                // any other code accepts any all-digit string, so "12345" with code 44 passes.
                if (country_code == "86" && findViewById<EditText>(R.id.phone).text.toString().length != 11) {
                    toast(getString(R.string.please_input_right_phone_number))
                    return@setOnClickListener
                }
            } else {
                if (findViewById<EditText>(R.id.phone).text.toString() == "") {
                    toast(getString(R.string.regist_email))
                    return@setOnClickListener
                }
                if (!FormatUtil.isEmail(findViewById<EditText>(R.id.phone).text.toString())) {
                    toast(getString(R.string.please_input_right_email))
                    return@setOnClickListener
                }
            }
            getVerifyCode()
        }
        findViewById<TextView>(R.id.ll_read).setOnClickListener {
            if (getData(this, LANG, "zh") == "zh") {
                WebActivity.startAction(this, "https://docs.example/A/agreement.html", true)
            } else {
                WebActivity.startAction(this, "https://docs.example/A/agreement-en.html", true)
            }
        }
        // The phone/email toggle also hides the country selector in email mode, because the email
        // address is sent without a country code.
        findViewById<TextView>(R.id.change).setOnClickListener {
            if (type == 1) {
                findViewById<LinearLayout>(R.id.ll_select_country).visibility = View.GONE
                type = 2
                findViewById<EditText>(R.id.phone).hint = getString(R.string.regist_email)
                findViewById<TextView>(R.id.change).text = getString(R.string.change_phone)
            } else {
                findViewById<LinearLayout>(R.id.ll_select_country).visibility = View.VISIBLE
                type = 1
                findViewById<EditText>(R.id.phone).hint = getString(R.string.please_input_phone_number)
                findViewById<TextView>(R.id.change).text = getString(R.string.chage_email)
            }
        }
        findViewById<LinearLayout>(R.id.ll_select_country).setOnClickListener {
            // Request code 1 matches the check in onActivityResult, which ignores any other code.
            startActivityForResult(Intent(this, SelectCountryActivity::class.java), 1)
        }
        // When the stored language is not "zh", this simulates a tap on the change button, so the
        // screen starts in email mode with the English country label; it must run after the
        // listener above has been registered, or the tap does nothing.
        if (getData(this, LANG, "zh") != "zh") {
            findViewById<TextView>(R.id.change).performClick()
            country_name = "China"
            findViewById<TextView>(R.id.countryName).text = country_name
        }
    }

    override fun showToolbar(): Boolean {
        return true
    }

    /**
     * Builds the reset request from the current fields and handles each server result code,
     * closing the screen on success.
     */
    private fun register() {
        showProcess(getString(R.string.setting_ing))
        val map = HashMap<String, String>()
        if (type == 1) {
            // The code and number are joined with no separator, so code 86 and phone 13800000000
            // give the username "8613800000000".
            map["username"] = country_code + findViewById<EditText>(R.id.phone).text.toString()
        } else {
            map["username"] = findViewById<EditText>(R.id.phone).text.toString()
        }
        map["verify"] = findViewById<EditText>(R.id.code).text.toString()
        // The map holds only the MD5 of the password, and the same map is later posted on RxBus.
        map["password"] = MD5Utils.MD5(findViewById<EditText>(R.id.password).text.toString())
        runRxLambda(MyApplication.getInstance()
                .service
                .Resetpwd(map), { it ->
            hideProcess()
            // Code 1214 closes the screen with no message. Codes 1101 and 1102 both show success,
            // post the map under "REGIST_SUCCESS" and close. Codes 1211 and 1110 show a specific
            // message and keep the screen open. Any other code, including null, shows the server's
            // error_msg.
            if (it.error_code != null && it.error_code == 1214) {
                finish()
            } else if (it.error_code != null && it.error_code == 1101) {
                toast(getString(R.string.setting_success))
                RxBus.getInstance().post("REGIST_SUCCESS", map)
                finish()
            } else if (it.error_code != null && it.error_code == 1102) {
                toast(getString(R.string.setting_success))
                RxBus.getInstance().post("REGIST_SUCCESS", map)
                finish()
            } else if (it.error_code != null && it.error_code == 1211) {
                toast(getString(R.string.user_no_exist))
            } else if (it.error_code != null && it.error_code == 1110) {
                toast(getString(R.string.code_error))
            } else {
                toast(it.error_msg)
            }
        }, {
            // On a request error the progress dialog is hidden, the stack trace is printed and a
            // generic server error message is shown.
            hideProcess()
            it?.printStackTrace()
            toast(getString(R.string.server_error))
        })
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a single toast. It
     * returns true only when the account, code, password and confirmation are all filled in, the
     * password is at least 6 characters long ("12345" fails, "123456" passes) and the confirmation
     * matches exactly.
     */
    private fun checkData(): Boolean {
        if (type == 1) {
            if (findViewById<EditText>(R.id.phone).text.toString() == "") {
                toast(getString(R.string.please_input_phone_number))
                return false
            }
        } else {
            if (findViewById<EditText>(R.id.phone).text.toString() == "") {
                toast(getString(R.string.please_input_right_email))
                return false
            }
        }

        if (findViewById<EditText>(R.id.code).text.toString() == "") {
            toast(getString(R.string.please_input_phone_code))
            return false
        }
        if (findViewById<EditText>(R.id.password).text.toString() == "") {
            toast(getString(R.string.prompt_password))
            return false
        }
        if (findViewById<EditText>(R.id.password).text.toString().length < 6) {
            toast(getString(R.string.password_no_6))
            return false
        }
        if (findViewById<EditText>(R.id.re_password).text.toString() == "") {
            toast(getString(R.string.re_prompt_password))
            return false
        }
        if (findViewById<EditText>(R.id.re_password).text.toString() != findViewById<EditText>(R.id.password).text.toString()) {
            toast(getString(R.string.re_prompt_password_no_match))
            return false
        }

        return true
    }

    /**
     * Remaining countdown in milliseconds; every tick updates it and onFinish sets it to 0.
     */
    var getCodeTime: Long = 60000
    private var timer: CountDownTimer? = null
    /**
     * Sends the phone number with its country code, or the bare email, as "to" to request a
     * verification code.
     */
    private fun getVerifyCode() {
        showProcess(getString(R.string.getVerifyCode))
        val map = HashMap<String, String>()
        if (type == 1) {
            map["to"] = country_code + findViewById<EditText>(R.id.phone).text.toString()
        } else {
            map["to"] = findViewById<EditText>(R.id.phone).text.toString()

        }
        runRxLambda(MyApplication.getInstance().service.RegisterTest(map), { it ->
            hideProcess()
            // Codes 1103 and 4424 only show a message, so the code button stays enabled. Any other
            // code, including null, starts the 60-second countdown and reports that the code was
            // sent. On a request failure only the progress dialog is hidden.
            if (it.error_code != null && it.error_code == 1103) {
                Toast.makeText(baseContext, R.string.please_input_right_num, Toast.LENGTH_SHORT).show()
            } else if (it.error_code != null && it.error_code == 4424) {
                Toast.makeText(baseContext, R.string.has_register, Toast.LENGTH_SHORT).show()
            } else {
                registerTimer(60000)
                Toast.makeText(baseContext, getString(R.string.has_send_code), Toast.LENGTH_SHORT).show()
            }
        }, {
            hideProcess()
        })
    }

    private fun registerTimer(time: Long) {
        // Ticks every 1000 ms. The label shows the whole seconds left by integer division, so
        // 59400 ms reads "(59)". Each tick disables the button, and onFinish re-enables it and
        // restores the plain label.
        timer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                getCodeTime = millisUntilFinished
                findViewById<TextView>(R.id.btCode).isEnabled = false
                findViewById<TextView>(R.id.btCode).text = getString(R.string.verrify_code) + "(" + millisUntilFinished / 1000 + ")"
            }

            override fun onFinish() {
                getCodeTime = 0
                findViewById<TextView>(R.id.btCode).isEnabled = true
                findViewById<TextView>(R.id.btCode).setText(R.string.verrify_code)
            }

        }
        timer!!.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs only when data is present and the request code is 1; the result code is not
        // checked. Both extras must be present, because the !! operator throws on a missing one.
        if (data != null && requestCode == 1) {
            country_code = data.getStringExtra("country_code")!!
            country_name = data.getStringExtra("country_name")!!
            findViewById<TextView>(R.id.countryCode).text = country_code
            findViewById<TextView>(R.id.countryName).text = country_name
        }
    }
}
