/*
 * Drives a sign-up screen that registers an account with either a phone number or an email in the
 * same input field. initView wires the buttons. The code button checks that field and calls
 * getVerifyCode, which on success starts a countdown that locks that button. The register button
 * runs checkData and then register, which posts the form to the service and closes the screen on
 * the success codes. The mode field type decides whether country_code is glued in front of the
 * contact, and onActivityResult replaces country_code after the country picker returns.
 */
package com.ralvelix.smartcard.ui.main.activity

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast
import com.clj.fastble.baserx.RxBus
import com.draratro.jmd.ui.main.activity.SelectCountryActivity
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.draratro.jmd.ui.system.WebActivity
import com.dalralio.common.utils.MD5Utils
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.LANG
import com.dalralio.common.utils.getLANG
import com.dalralio.common.utils.toast
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseActivity() {
    // Mode flag read by register, getVerifyCode and checkData. Only the change listener flips it
    // between 1 and 2.
    var type = 1 //1:phone ; 2:email

    private var country_name: String = "中国"
    // Dialing prefix joined to the digits with no separator, so "86" and "12345" give "8612345".
    // onActivityResult replaces it.
    private var country_code: String = "86"

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun showToolbar() = true

    /**
     * 初始化View
     */
    override fun initView() {
        setTitle(getString(R.string.registe))
        // Overwrites the initial country_name from resources as soon as the view is set up.
        country_name = getString(R.string.chaina)
        register.setOnClickListener {
            if (checkData()) {
                register()
            }
        }
        // Only checks that contact and code are filled in, then copies the contact into the
        // username label. Nothing is sent to the service.
        next.setOnClickListener {
            if (phone.text.toString() == "") {
                if (type == 1) {
                    toast(getString(R.string.please_input_phone_number))
                } else {
                    toast(getString(R.string.regist_email))
                }
                return@setOnClickListener
            }
            if (code.text.toString() == "") {
                toast(getString(R.string.please_input_phone_code))
                return@setOnClickListener
            }
            username.text = getString(R.string.accout) + "  " + phone.text.toString()
        }
        btCode.setOnClickListener {
            if (type == 1) {
                if (phone.text.toString() == "") {
                    toast(getString(R.string.please_input_phone_number))
                    return@setOnClickListener
                }
            } else {
                if (phone.text.toString() == "") {
                    toast(getString(R.string.regist_email))
                    return@setOnClickListener
                }
            }
            //获取验证码接口
            getVerifyCode()
        }

        // Email mode hides the country selector because no dialing prefix is added there. Each tap
        // swaps the hint and the button text so the button always offers the other mode.
        change.setOnClickListener {
            if (type == 1) {
                ll_select_country.visibility = View.GONE
                type = 2
                phone.hint = getString(R.string.regist_email)
                change.text = getString(R.string.change_phone)
            } else {
                ll_select_country.visibility = View.VISIBLE
                type = 1
                phone.hint = getString(R.string.please_input_phone_number)
                change.text = getString(R.string.chage_email)
            }
        }

        ll_read.setOnClickListener {
            // The agreement page follows the stored language, which counts as "zh" when nothing is
            // stored.
            if (getData(this, LANG, "zh") == "zh") {
                WebActivity.startAction(this, "https://docs.example/A/agreement.html", true)
            } else {
                WebActivity.startAction(this, "http://docs.example/A/agreement-en.html", true)
            }
        }

        ll_select_country.setOnClickListener {
            // Request code 1 is the value onActivityResult matches to read the chosen country.
            startActivityForResult(Intent(this, SelectCountryActivity().javaClass), 1)
        }

        // For non-zh languages, performClick runs the change listener once, so type moves from 1
        // to 2 (email). The selector is then shown again so phone_new can take a prefixed phone
        // number, and the verification widgets are hidden.
        if (getData(this, LANG, "zh") != "zh") {//非中文语言
            change.performClick()
            ll_select_country.visibility = View.VISIBLE

            phone_new.visibility = View.VISIBLE
            change.visibility = View.GONE
            btCode.visibility = View.GONE
            code.visibility = View.GONE

        }
        // Outside China the agreement box starts ticked, so the checkbox guard in register passes
        // unless the user clears it.
        if (!MyApplication.getInstance().isChina) {
            checkbox.isChecked = true
        }
    }

    private fun register() {
        // This guard runs only after checkData has passed, so field errors are shown before the
        // agreement prompt.
        if (!checkbox.isChecked) {
            toast("请先勾选用户协议")
            return
        }
        showProcess(getString(R.string.registering))
        val map = HashMap<String, String>()
        if (type == 1) {
            // Phone mode sends prefix plus digits as the username. Email mode sends the raw text.
            map["username"] = country_code + phone.text.toString()
        } else {
            map["username"] = phone.text.toString()
        }
        // checkData requires the code only in phone mode, so in email mode this value may be
        // empty.
        map["ucontext"] = code.text.toString()
        // The optional second phone gets the same country prefix and is left out of the map when
        // blank.
        if (!phone_new.text.toString().equals("")) {
            map["phone"] = country_code + phone_new.text.toString()
        }
        // Only the MD5Utils hash of the password goes into the map, never the typed text.
        map["password"] = MD5Utils.MD5(password.text.toString())
        map["nickName"] = nickname.text.toString()
        map["lang"] = getData(this, LANG, "zh")
        runRxLambda(observable = MyApplication.getInstance().service.Register(map),
                next = {
                    hideProcess()
                    when {
                        it?.error_code == 1101 -> {
                            // 注册
                            toast(getString(R.string.register_success))
                            finish()
                        }
                        it?.error_code == 1101 -> {
                            toast(getString(R.string.register_success))
                            RxBus.getInstance().post("REGIST_SUCCESS", map)
                            finish()
                        }
                        // Besides closing the screen, 1102 posts the submitted map on RxBus under
                        // "REGIST_SUCCESS", so a subscriber receives the username and hashed
                        // password.
                        it?.error_code == 1102 -> {
                            toast(getString(R.string.register_success))
                            RxBus.getInstance().post("REGIST_SUCCESS", map)
                            finish()
                        }
                        it?.error_code == 1110 -> {
                            // 验证码错误
                            toast(getString(R.string.code_error))
                        }
                        it?.error_code == 1220 -> {
                            // 用户名存在
                            toast(getString(R.string.user_exist))
                        }
                        it?.error_code == 1103 -> {
                            // 邮箱不对
                            toast("Email Box is not right")
                        }
                        else -> {
                            // Any code not matched above shows the server's own error_msg.
                            toast(it.error_msg)
                        }
                    }
                },
                error = {
                    hideProcess()
                    it?.printStackTrace()
                    toast(getString(R.string.server_error))
                })
    }

    // Checks run in order and stop at the first failure, so only one toast appears. Phone mode
    // needs contact and code, and email mode needs a contact with no space or newline. Both modes
    // need a nickname, a password of at least 6 characters ("abc12" fails) and a matching
    // confirmation.
    private fun checkData(): Boolean {
        if (type == 1) {
            if (phone.text.toString() == "") {
                toast(getString(R.string.please_input_phone_number))
                return false
            }
            if (code.text.toString() == "") {
                toast(getString(R.string.please_input_phone_code))
                return false
            }
        } else {
            if (phone.text.toString() == "") {
                toast(getString(R.string.please_input_right_email))
                return false
            }
            // Email mode only rejects spaces and newlines here. register reports a wrong address
            // through code 1103.
            if (phone.text.toString().contains(" ")) {
                toast(getString(R.string.please_input_right_email1))
                return false
            }
            if (phone.text.toString().contains("\n")) {
                toast(getString(R.string.please_input_right_email1))
                return false
            }
        }
        if (nickname.text.toString() == "") {
            toast(getString(R.string.please_nickname))
            return false
        }
        if (password.text.toString() == "") {
            toast(getString(R.string.prompt_password))
            return false
        }
        if (password.text.toString().length < 6) {
            toast(getString(R.string.password_no_6))
            return false
        }
        if (re_password.text.toString() == "") {
            toast(getString(R.string.re_prompt_password))
            return false
        }
        if (re_password.text.toString() != password.text.toString()) {
            toast(getString(R.string.re_prompt_password_no_match))
            return false
        }
        return true
    }

    /**
     * 获取验证码
     */
    private fun getVerifyCode() {
        showProcess(getString(R.string.getVerifyCode))
        val map = HashMap<String, String>()
        if (type == 1) {
            // Uses the same prefix rule as register, so the code goes to the same address that
            // becomes the username.
            map["to"] = country_code + phone.text.toString()
        } else {
            map["to"] = phone.text.toString()
        }
        runRxLambda(observable = MyApplication.getInstance().service.RegisterTest(map),
                next = {
                    hideProcess()
                    when {
                        // Only 1103 and 4424 count as failures. Any other code, including a null
                        // response, is treated as sent and starts the 60-second lock.
                        it?.error_code == 1103 -> {
                            // 输入正确的手机号
                            Toast.makeText(baseContext, R.string.please_input_right_num, Toast.LENGTH_SHORT).show()
                        }
                        it?.error_code == 4424 -> {
                            // 用户已经注册
                            Toast.makeText(baseContext, R.string.has_register, Toast.LENGTH_SHORT).show()
                        }
                        else -> {
                            // 验证码发送成功
                            registerTimer(60000)
                            Toast.makeText(baseContext, getString(R.string.has_send_code).toString(), Toast.LENGTH_SHORT).show()

                        }
                    }
                },
                error = {
                    hideProcess()
                })
    }

    // Holds the remaining milliseconds of the current countdown and drops to 0 when it ends.
    var getCodeTime: Long = 60000
    private var timer: CountDownTimer? = null

    /**
     * 开启定时器
     */
    private fun registerTimer(time: Long) {
        // Ticks every 1000 ms while the button stays disabled. The label shows whole seconds
        // rounded down, so 59400 ms gives "(59)". onFinish enables the button again and restores
        // its plain label.
        timer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                getCodeTime = millisUntilFinished
                btCode.isEnabled = false
                val str = "(${millisUntilFinished / 1000})"
                btCode.text = getString(R.string.verrify_code).toString() + str
            }

            override fun onFinish() {
                getCodeTime = 0
                btCode.isEnabled = true
                btCode.setText(R.string.verrify_code)
            }
        }.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker can return no data, for example when it is left with back. The previous
        // country is then kept.
        if (data == null) {
            return
        }
        if (requestCode == 1) {
            // The returned code becomes the prefix for the next register or getVerifyCode call,
            // and both labels are refreshed to match.
            country_code = data.getStringExtra("country_code")!!
            country_name = data.getStringExtra("country_name")!!

            countryCode.text = country_code
            countryName.text = country_name
        }
    }

}
