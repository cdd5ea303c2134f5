/*
 * Shows and edits the system settings: display language, send type (plaintext or ciphertext),
 * network line and skin. initView fills each label from its own SharedPreferences file, from the
 * static JMDHttpClient.ip and from an event bus, and it shows three rows only for admin users.
 * onViewClicked opens an MDSelectionDialog for the tapped row, and that dialog's item listener
 * saves the choice. A language change saves the code, deletes two local tables, closes every
 * activity and restarts MainActivity. A send-type change sends a one-byte bluetooth command, and
 * the command reports back through receivedSuccess or receivedFail.
 */
package com.draratro.jmd.ui.system;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.baseapp.AppManager;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.command.SetTrandlateTypeCommand;
import com.draratro.jmd.dao.GreenDaoManager;
import com.draratro.jmd.ui.main.activity.MainActivity;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDSelectionDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

/**
 * 系统设置
 */
public class SettingActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener {

    @BindView(R.id.tv_now_language)
    TextView tv_now_language;
    @BindView(R.id.tv_text_size)
    TextView tv_text_size;
    @BindView(R.id.tv_send_type)
    TextView tv_send_type;
    @BindView(R.id.tv_skin)
    TextView tv_skin;
    @BindView(R.id.ll_send_type)
    LinearLayout ll_send_type;

    @BindView(R.id.tv_change_net)
    TextView tv_change_net;
    @BindView(R.id.ll_language_type)
    LinearLayout ll_language_type;
    @BindView(R.id.ll_change_net)
    LinearLayout ll_change_net;

    private String[] languageType = {"zh", "en"};
    /**
     * Language code loaded in initView; it is "zh" when nothing has been saved yet.
     */
    private String currentLanguage = "";
    /**
     * The builder is shared by the dialogs. Each click case sets a new item listener on it before
     * building the dialog.
     */
    private MDSelectionDialog.Builder builder;
    /**
     * The listeners read this field when an item is tapped. Each case assigns the new dialog
     * before show(), so a listener dismisses the dialog that is currently showing.
     */
    private MDSelectionDialog dialog;
    /**
     * The dialog labels come from string arrays. A tapped position is an index into the array, so
     * the array order decides which branch a position takes.
     */
    private String[] send_type;
    private String[] change_net;
    private String[] language_type;
    /**
     * The last chosen send type. receivedSuccess reads it again when the device confirms the
     * command.
     */
    private boolean isPlaintext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_systemsetting;
    }

    @Override
    public void initView() {
        setTitle(R.string.systemsetting);
        SharedPreferences sharedPreferences1 = getApplicationContext().getSharedPreferences("language_type",
                Context.MODE_PRIVATE);
        currentLanguage = sharedPreferences1.getString("language_type", "zh");//读出之前保存的数据
        // The checks use contains rather than equals, and any code not listed falls back to the
        // Chinese label. For example, a saved "de" shows 中文.
        if (currentLanguage.contains("zh")) {
            tv_change_net.setVisibility(View.VISIBLE);
            tv_now_language.setText("中文");
        } else {
            tv_change_net.setVisibility(View.VISIBLE);
            if (currentLanguage.contains("en")) {
                tv_now_language.setText("English");
            } else if (currentLanguage.contains("es")) {
                tv_now_language.setText("Español");
            } else if (currentLanguage.contains("pt")) {
                tv_now_language.setText("Português");
            } else if (currentLanguage.contains("ru")) {
                tv_now_language.setText("россия\u00a0");
            } else if (currentLanguage.contains("tr")) {
                tv_now_language.setText("Turkish");
            } else if (currentLanguage.contains("fr")) {
                tv_now_language.setText("Français");
            } else if (currentLanguage.contains("th")) {
                tv_now_language.setText("ภาษาไทย");
            } else {
                tv_now_language.setText("中文");
            }
        }
        change_net = new String[]{"线路1", "线路2"};
        SharedPreferences sharedPreferencest2 = getApplicationContext().getSharedPreferences("send_type",
                Context.MODE_PRIVATE);
        // The default is false, so the ciphertext label shows until plaintext has been chosen
        // once.
        isPlaintext = sharedPreferencest2.getBoolean("send_type", false);
        if (isPlaintext) {
            tv_send_type.setText(R.string.plaintext);
        } else {
            tv_send_type.setText(R.string.ciphertext);
        }

        // The line label is chosen by whether the current base address contains a fixed host
        // string.
        if (JMDHttpClient.ip.contains("203.0.113.10")) {
            tv_change_net.setText("线路1");
        } else {
            tv_change_net.setText("线路2");
        }
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("skin_string",
                Context.MODE_PRIVATE);
        // getString throws a ClassCastException if the key holds a non-string value, and the catch
        // then falls back to the blue skin label.
        try {
            tv_skin.setText(sharedPreferences.getString("skin_string", getString(R.string.skin_blue)));
        } catch (Exception e) {
            tv_skin.setText(R.string.skin_blue);
        }
        builder = new MDSelectionDialog.Builder(this);
        send_type = getResources().getStringArray(R.array.send_type);
        language_type = getResources().getStringArray(R.array.language_type);
        // The "change_skin" event carries a string resource id, so setText(int) resolves it to the
        // skin name.
        mRxManager.on("change_skin", new Action1<Integer>() {
            @Override
            public void call(Integer s) {
                tv_skin.setText(s.intValue());
            }
        });
        // The send-type, network and language rows are made visible only when the login preference
        // "isAdmin" equals "1".
        if (SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {
            ll_send_type.setVisibility(View.VISIBLE);
            ll_change_net.setVisibility(View.VISIBLE);
            ll_language_type.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initPresenter() {
    }



    @OnClick({R.id.ll_language_type, R.id.ll_text_size, R.id.ll_send_type, R.id.ll_skin, R.id.ll_change_net})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_change_net:
                // Position 1 and every other position each set the label and replace the static
                // base address used by JMDHttpClient.
                builder.setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        dialog.dismiss();
                        if (position == 1) {
                            tv_change_net.setText("线路2");
                            JMDHttpClient.ip = "http://203.0.113.10:8081";
                        } else {
                            tv_change_net.setText("线路1");
                            JMDHttpClient.ip = "http://api.service-host.example";
                        }
                        // Stores the chosen base address in the login preferences under the key
                        // "IP".
                        SharedPreferencesUtils.saveLoginPreferences("IP", JMDHttpClient.ip);
                    }
                });
                dialog = new MDSelectionDialog(builder);

                List<String> data_net = new ArrayList<>(Arrays.asList(change_net));
                dialog.setDataList(data_net);
                dialog.show();

                break;
            case R.id.ll_language_type:
                // This case builds a fresh builder before attaching its listener, unlike the
                // network and send-type cases.
                builder = new MDSelectionDialog.Builder(this);
                builder.setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        dialog.dismiss();
                        // Positions 0 to 7 map to zh, en, es, pt, ru, tr, fr and th in that order.
                        // Any higher position changes nothing. setLanguage finishes this activity
                        // before the label is set.
                        if (position == 0) {
                            setLanguage("zh");
                            tv_now_language.setText(R.string.chinese);
                        } else if (position == 1) {
                            setLanguage("en");
                            tv_now_language.setText("English");
                        } else if (position == 2) {
                            setLanguage("es");
                            tv_now_language.setText("Español");
                        } else if (position == 3) {
                            setLanguage("pt");
                            tv_now_language.setText("Português");
                        } else if (position == 4) {
                            setLanguage("ru");
                            tv_now_language.setText("россия\u00a0");
                        } else if (position == 5) {
                            setLanguage("tr");
                            tv_now_language.setText("Turkish");
                        } else if (position == 6) {
                            setLanguage("fr");
                            tv_now_language.setText("Français");
                        } else if (position == 7) {
                            setLanguage("th");
                            tv_now_language.setText("ภาษาไทย");
                        }
                    }
                });
                dialog = new MDSelectionDialog(builder);

                List<String> data_language = new ArrayList<>(Arrays.asList(language_type));
                dialog.setDataList(data_language);
                dialog.show();
                break;
            case R.id.ll_skin:
                // Skin changes are made in ChangeSkinActivity. The new label comes back through
                // the "change_skin" event registered in initView.
                startActivity(ChangeSkinActivity.class);
                break;
            case R.id.ll_send_type:
                builder.setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        dialog.dismiss();
                        // Position 0 sends byte 0 and marks plaintext. Every other position sends
                        // byte 1 and marks ciphertext. The result listener is attached right after
                        // each send.
                        if (position == 0) {
                            setTrandlateTypeCommand.send(new byte[]{0});
                            setTrandlateTypeCommand.setReceivedCommandListener(SettingActivity.this);
                            isPlaintext = true;
                        } else {
                            setTrandlateTypeCommand.send(new byte[]{1});
                            setTrandlateTypeCommand.setReceivedCommandListener(SettingActivity.this);
                            isPlaintext = false;
                        }
                        // The choice is saved and shown at once, without waiting for the device
                        // reply. receivedSuccess saves and shows it again on confirmation.
                        setSendType(isPlaintext);
                        if (isPlaintext) {
                            tv_send_type.setText(R.string.plaintext);
                        } else {
                            tv_send_type.setText(R.string.ciphertext);
                        }
                    }
                });
                dialog = new MDSelectionDialog(builder);

                List<String> data = new ArrayList<>(Arrays.asList(send_type));
                dialog.setDataList(data);
                dialog.show();
                break;
        }
    }

    /**
     * apply() writes the language code asynchronously. The car-brand and remote-control tables are
     * emptied on every language change. Then all tracked activities are finished and MainActivity
     * is started from this context.
     */
    private void setLanguage(String s) {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("language_type",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("language_type", s).apply();
        GreenDaoManager.getInstance(getApplicationContext())
                .getDaoSession()
                .getCarBrandEntityDao()
                .deleteAll();
        GreenDaoManager.getInstance(getApplicationContext())
                .getDaoSession()
                .getRemoteControlEntityDao()
                .deleteAll();

        AppManager.getAppManager().finishAllActivity();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void setTextSize(String s) {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("language_type",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("language_type", s).apply();
        AppManager.getAppManager().finishAllActivity();
        startActivity(new Intent(this, MainActivity.class));
        finish();

    }

    /**
     * One command instance per activity. Its function byte identifies replies in receivedSuccess.
     */
    SetTrandlateTypeCommand setTrandlateTypeCommand = new SetTrandlateTypeCommand();

    /**
     * Uses commit(), so the write finishes before the method returns; the other preference writes
     * here use apply().
     */
    private void setSendType(boolean isPlaintext) {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("send_type",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("send_type", isPlaintext).commit();

    }

    @Override
    public void receivedSuccess(byte funcByte, byte... data) {
        // A reply is handled only when its function byte matches the translate-type command; other
        // replies are ignored.
        if (funcByte == setTrandlateTypeCommand.getFucByte()) {
            showShortToast(R.string.modify_success);
            setSendType(isPlaintext);
            if (isPlaintext) {
                tv_send_type.setText(R.string.plaintext);
            } else {
                tv_send_type.setText(R.string.ciphertext);
            }

        }
    }

    @Override
    public void receivedFail(byte funcByte, String errorMessag) {
        showShortToast(errorMessag);
    }

    /**
     * A bluetooth disconnect gets no handling on this screen.
     */
    @Override
    public void bluetoothDisconnected(byte funcByte) {

    }
}
