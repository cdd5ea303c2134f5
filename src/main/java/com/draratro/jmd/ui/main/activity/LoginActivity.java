/*
 * Login screen that takes a phone number with a country code, or an email, plus a password. It
 * checks them in validate and passes them to mPresenter.login, which reports back through
 * showLoading, showErrorTip, toMainActivity or toBindActivity. The model field decides whether the
 * area code is prefixed to the account and which hint and toggle text are shown; the switch button
 * flips it and registration results overwrite it. initView restores the saved language and server
 * line labels, and picking a new language saves it and restarts this screen, so initView runs
 * again.
 */
package com.draratro.jmd.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.baseapp.AppManager;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.StringUtils;
import com.draratro.common.skinloader.load.SkinManager;
import com.draratro.jmd.R;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.ui.main.contract.LoginContract;
import com.draratro.jmd.ui.main.model.LoginModel;
import com.draratro.jmd.ui.main.presenter.LoginPresenter;
import com.draratro.jmd.ui.system.ResetPwdActivity;
import com.draratro.jmd.ui.system.WebActivity;
import com.draratro.jmd.widget.ClearEditText;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDSelectionDialog;

import java.util.ArrayList;
import java.util.Arrays;

import rx.functions.Action1;

/**
 * 描述：登录页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {
    /**
     * onActivityResult handles results for this request code by filling in the returned account
     * and logging in with it straight away.
     */
    public static final int REGISTER_TAG = 1;
    public static final int SELECT_COUNTRY_TAG = 2;
    /**
     * Values of model: EMAIL sends the typed account as it is, while PHONE puts country_code in
     * front of it.
     */
    public static final int EMAIL = 1;
    public static final int PHONE = 2;
    @BindView(R.id.imd_user)
    ImageView imdUser;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_login_phone)
    ClearEditText etLoginPhone;
    @BindView(R.id.image_pwd)
    ImageView imagePwd;
    @BindView(R.id.et_login_pwd)
    ClearEditText etLoginPwd;
    
    @BindView(R.id.tv_change_net)
    TextView tv_change_net;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.chang_language)
    TextView textView;
    @BindView(R.id.ll_read)
    TextView ll_read;
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    /**
     * Area code put in front of the account in phone mode, e.g. "86" and a typed "12345" give
     * "8612345"; country selection and registration results replace it.
     */
    private String country_code = "86";
    private String country_name = "中国";
    /**
     * Current login mode, starting as PHONE; it is read at login time, so any change here alters
     * the account string that is sent.
     */
    private int model = PHONE;
    private String currentLanguage;
    private String[] language_type;
    /**
     * The line dialog and the language dialog share builder and dialog; each click handler creates
     * them again, and the item listener dismisses whichever dialog the field holds when it fires.
     */
    private MDSelectionDialog.Builder builder;
    private MDSelectionDialog dialog;
    /**
     * Labels of the line dialog; positions 0 and 1 map to the two addresses set in onViewClicked.
     */
    private String[] change_net={"线路1","线路2"};
    @Override
    public int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Labels the line switcher from the address JMDHttpClient is using now; if it matches
        // neither host, the layout's own text stays.
        if (JMDHttpClient.ip.contains("203.0.113.10"))
        {
            tv_change_net.setText("线路1");
        }else if (JMDHttpClient.ip.contains("203.0.113.20"))
        {
            tv_change_net.setText("线路2");
        }
    
        imagePwd.setBackground(SkinManager.getInstance().getMipMapDrawable(R.mipmap.ic_login_pwd));
        imdUser.setBackground(SkinManager.getInstance().getMipMapDrawable(R.mipmap.ic_login_user));

        // Language code saved by setLanguage, defaulting to "zh"; it is matched with contains, so
        // a value such as "zh-CN" also counts as Chinese.
        currentLanguage = this.getApplicationContext().getSharedPreferences("language_type", MODE_PRIVATE).getString("language_type", "zh");

        if (currentLanguage.contains("zh")) {
            textView.setText("中文(Language)");
            tv_change_net.setVisibility(View.VISIBLE);
        } else {
            // Other languages hide the line switcher, password reset and mode toggle; model is
            // still PHONE at this point, so the first branch sets EMAIL, and with the toggle
            // hidden the user stays in email mode.
            tv_change_net.setVisibility(View.GONE);
            etLoginPwd.setText("");
            tvForgetPwd.setVisibility(View.GONE);
            tvChange.setVisibility(View.GONE);
            if (model == PHONE) {
                tvCode.setVisibility(View.GONE);
                model = EMAIL;
                tvChange.setText(R.string.switch_on_mobile_phone_login);
                etLoginPhone.setHint(R.string.mailbox_account);
            } else if (model == EMAIL) {
                tvCode.setVisibility(View.VISIBLE);
                model = PHONE;
                tvChange.setText(R.string.switch_on_email_login);
                etLoginPhone.setHint(R.string.phone_num);
            }

            // Only the display label depends on which code matched; an unknown code leaves the
            // label from the layout.
            if (currentLanguage.contains("en")) {
                textView.setText("English");
            } else if (currentLanguage.contains("es")) {
                textView.setText("España");
            } else if (currentLanguage.contains("pt")) {
                textView.setText("Português");
            } else if (currentLanguage.contains("ru")) {
                textView.setText("россия\u00a0");
            } else if (currentLanguage.contains("fr")) {
                textView.setText("Français");
            } else if (currentLanguage.contains("th")) {
                textView.setText("ภาษาไทย");
            } else if (currentLanguage.contains("tr")) {
                textView.setText("Turkish");
            }
        }

        //注册需要换肤的控件
        dynamicAddSkinEnableView(tvForgetPwd, "textColor", R.color.colorPrimary);
        dynamicAddSkinEnableView(textView, "textColor", R.color.colorPrimary);
        dynamicAddSkinEnableView(tvChange, "textColor", R.color.colorPrimary);
        dynamicAddSkinEnableView(tvLoginRegister, "textColor", R.color.colorPrimary);
        dynamicAddSkinEnableView(tvLoginRegister, "background", R.drawable.btn_line_bg);
        dynamicAddSkinEnableView(btnLogin, "background", R.drawable.btn_all_bg);

        /**
         * 接收注册状态并登录
         */
        mRxManager.on("register_status", new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                // Registration sends the new account on "register_status"; this handler fills in
                // the form, restores mode and country, and logs in at once without validate,
                // adding the area code only in phone mode.
                String username = intent.getStringExtra("username");
                String password = intent.getStringExtra("password");

                etLoginPhone.setText(username);
                etLoginPwd.setText(password);
                // A missing "model" extra falls back to PHONE, so the area code is then put in
                // front of the account.
                model = intent.getIntExtra("model", PHONE);
                country_code = intent.getStringExtra("country_code");
                country_name = intent.getStringExtra("country_name");

                tvCode.setText(country_name + " " + country_code);

                if (model == EMAIL) {
                    tvCode.setVisibility(View.GONE);
                    tvChange.setText(R.string.switch_on_mobile_phone_login);
                    etLoginPhone.setHint(R.string.mailbox_account);
                    mPresenter.login(username, password);
                } else if (model == PHONE) {
                    tvCode.setVisibility(View.VISIBLE);
                    tvChange.setText(R.string.switch_on_email_login);
                    etLoginPhone.setHint(R.string.phone_num);
                    mPresenter.login(country_code + username, password);
                }
            }
        });

        // Entries of the language picker; their order must match the position-to-code mapping in
        // onViewClicked().
        language_type = getResources().getStringArray(R.array.language_type);
        // The agreement row is shown only for Chinese, which matches validate, as it asks for the
        // checkbox only then.
        if (!SharedPreferencesUtils.getLanguage().contains("zh")) {
            findViewById(R.id.ll_agree).setVisibility(View.GONE);
        }

    }

    @Override
    public void showLoading(String title) {
        startProgressDialog(title, true);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        showShortToast(msg);
    }

    /**
     * 跳转到主页
     */
    @Override
    public void toMainActivity() {
        // finish removes the login screen, so going back from the main screen does not return
        // here.
        startActivity(MainActivity.class);
        finish();
    }

    /**
     * 跳转到绑定设备页
     */
    @Override
    public void toBindActivity(String account, String pwd) {
        // Passes the credentials to the bind screen as extras; finish removes this screen.
        Intent intent = new Intent(this, BindDeviceActivity.class);
        intent.putExtra("username", account);
        intent.putExtra("password", pwd);
        startActivity(intent);
        finish();
    }

    @Override
    public String getAreaCode() {
        return country_code;
    }

    @Override
    public String getPhone() {
        return etLoginPhone.getText().toString();
    }

    @Override
    public String getArea() {
        return country_name;
    }

    @OnClick({R.id.btn_login, R.id.ll_read,R.id.tv_forget_pwd,R.id.tv_change,R.id.tv_change_net,
            R.id.tv_code, R.id.ll_read1,R.id.tv_login_register,R.id.img_login_weixin, R.id.img_login_qq, R.id.img_login_xinlang})
    public void onViewClicked(View view) {
        // One handler serves every bound click target and dispatches on the view id; ids with an
        // empty case do nothing.
        switch (view.getId()) {
            case R.id.btn_login://登录
                // Login runs only when validate passes; in PHONE mode the area code is joined with
                // no separator, e.g. "86" + "12345" becomes "8612345".
                if (validate())
                    if (model == PHONE)
                        mPresenter.login((country_code + etLoginPhone.getText().toString()), etLoginPwd.getText().toString());
                    else mPresenter.login(etLoginPhone.getText().toString(), etLoginPwd.getText().toString());
                break;
            case R.id.tv_forget_pwd://忘记密码
                startActivity(ResetPwdActivity.class);
                break;
            case R.id.tv_change://切换
                // Switching mode clears the password but keeps the account text; each branch flips
                // model and changes the hint, the toggle label and whether the area code is shown,
                // all together.
                etLoginPwd.setText("");
                if (model == PHONE) {
                    tvCode.setVisibility(View.GONE);
                    model = EMAIL;
                    tvChange.setText(R.string.switch_on_mobile_phone_login);
                    etLoginPhone.setHint(R.string.mailbox_account);
                } else if (model == EMAIL) {
                    tvCode.setVisibility(View.VISIBLE);
                    model = PHONE;
                    tvChange.setText(R.string.switch_on_email_login);
                    etLoginPhone.setHint(R.string.phone_num);
                }
                break;
            case R.id.tv_code://选择地区
                // The chosen country comes back in onActivityResult under SELECT_COUNTRY_TAG.
                startActivityForResult(new Intent(mContext, SelectCountryActivity.class), SELECT_COUNTRY_TAG);
                break;
            case R.id.tv_login_register://注册
                startActivity(UserProtocolActivity.class);
                break;
            case R.id.tv_change_net://切换线路
                builder = new MDSelectionDialog.Builder(this);
                builder.setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        // dialog is assigned below before show, so it is set by the time an item
                        // is clicked.
                        dialog.dismiss();
                        if (position == 1) {
                            tv_change_net.setText("线路2");
                            JMDHttpClient.ip = "http://203.0.113.20:8081";
                        } else if (position == 0) {
                            tv_change_net.setText("线路1");
                            JMDHttpClient.ip = "http://203.0.113.10:8081";
                        }
                        // The chosen address is saved under "IP" so it lasts beyond this screen;
                        // JMDHttpClient.ip is static and shared by all its users.
                        SharedPreferencesUtils.saveLoginPreferences("IP", JMDHttpClient.ip);
                    }
                });
                dialog = new MDSelectionDialog(builder);
                dialog.setDataList(new ArrayList<>(Arrays.asList(change_net)));
                dialog.show();
                break;
            case R.id.img_login_weixin:
                break;
            case R.id.img_login_qq:
                break;
            case R.id.img_login_xinlang:
                break;
            case R.id.ll_read:
                // The agreement page is picked by the same language check that validate uses.
                if (SharedPreferencesUtils.getLanguage().contains("zh")) {
                    WebActivity.startAction(this, "https://docs.example/A/jmdagreement.html", true);
                } else {
                    WebActivity.startAction(this, "https://docs.example/A/jmdagreement-en.html", true);
                }
                break;
            case R.id.ll_read1:
                WebActivity.startAction(this, "https://docs.example/A/xieyi.html", true);
                break;
        }
    }

    //校验账号和密码的合法性
    private boolean validate() {
        // Checks run in the order agreement, account, password; the first failure shows its toast
        // and returns, so at most one message appears.
        if (SharedPreferencesUtils.getLanguage().contains("zh") && !checkBox.isChecked()) {
            showShortToast("请先勾选同意协议");
            return false;
        }
        if (StringUtils.isEmpty(etLoginPhone.getText()) || etLoginPhone.getText().toString().equals("")) {
            showShortToast(getString(R.string.please_input_username));
            return false;
        }
        if (StringUtils.isEmpty(etLoginPwd.getText()) || etLoginPwd.getText().toString().equals("")) {
            showShortToast(getString(R.string.please_input_password));
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data, such as from a cancelled pick, changes nothing; resultCode is not checked.
        if (data != null) {
            if (requestCode == REGISTER_TAG) {
                // Same steps as the register_status handler: fill in the form, restore mode and
                // country, and log in right away.
                String username = data.getStringExtra("username");
                String password = data.getStringExtra("password");
                etLoginPhone.setText(username);
                etLoginPwd.setText(password);
                model = data.getIntExtra("model", PHONE);
                country_code = data.getStringExtra("country_code");
                country_name = data.getStringExtra("country_name");
                tvCode.setText(country_name + " " + country_code);

                if (model == EMAIL) {
                    tvCode.setVisibility(View.GONE);
                    tvChange.setText(R.string.switch_on_mobile_phone_login);
                    etLoginPhone.setHint(R.string.mailbox_account);
                    mPresenter.login(username, password);
                } else if (model == PHONE) {
                    tvCode.setVisibility(View.VISIBLE);
                    tvChange.setText(R.string.switch_on_email_login);
                    etLoginPhone.setHint(R.string.phone_num);
                    mPresenter.login(country_code + username, password);
                }
            } else if (requestCode == SELECT_COUNTRY_TAG) {
                // Only the area fields change; the typed account stays, and the prefix is applied
                // at the next login.
                country_code = data.getStringExtra("country_code");
                country_name = data.getStringExtra("country_name");
                tvCode.setText(country_name + " " + country_code);
            }
        }
    }

    @OnClick(R.id.chang_language)
    public void onViewClicked() {
        // Picking a language saves its code and restarts this screen; each position must follow
        // the order of language_type.
        builder = new MDSelectionDialog.Builder(this);
        builder.setOnItemListener(new DialogOnItemClickListener() {
            @Override
            public void onItemClick(Button button, int position) {
                dialog.dismiss();
                if (position == 0) {
                    setLanguage("zh");
                    textView.setText("中文(Language)");
                } else if (position == 1) {
                    setLanguage("en");
                    textView.setText("English");
                } else if (position == 2) {
                    setLanguage("es");
                    textView.setText("Español");
                } else if (position == 3) {
                    setLanguage("pt");
                    textView.setText("Português");
                } else if (position == 4) {
                    setLanguage("ru");
                    textView.setText("россия\u00a0");
                } else if (position == 5) {
                    setLanguage("tr");
                    textView.setText("Turkish");
                } else if (position == 6) {
                    setLanguage("fr");
                    textView.setText("Français");
                } else if (position == 7) {
                    setLanguage("th");
                    textView.setText("ภาษาไทย");
                }
            }
        });
        dialog = new MDSelectionDialog(builder);
        dialog.setDataList(new ArrayList<>(Arrays.asList(language_type)));
        dialog.show();
    }

    private void setLanguage(String language) {
        // apply writes in the background but updates the in-memory preferences at once, so
        // initView on the restarted screen reads the new code.
        this.getApplicationContext().getSharedPreferences("language_type", MODE_PRIVATE).edit().putString("language_type", language).apply();
        // All open activities are closed so none keeps the old language; then a new LoginActivity
        // starts and this one finishes.
        AppManager.getAppManager().finishAllActivity();
        Intent i = new Intent(LoginActivity.this, LoginActivity.class);
        startActivity(i);
        finish();
    }
}
