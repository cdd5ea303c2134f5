/*
 * Starts an external diagnostic app for a chosen OBD device, after first asking the server whether
 * a newer version of that app exists. launchapp stores the device details and calls getUpdateMsg.
 * When the server reports a newer version, the user sees an update prompt; otherwise the device is
 * saved to the "blue_device" preferences and startObd releases the Bluetooth link and launches the
 * app with the device name and MAC. showDownloadDialog downloads an update inside this app,
 * showing progress in a dialog and a notification, and then hands the file to installApp.
 */
package com.draratro.jmd.ui.obd;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.dalralio.common.utils.SystemConstants;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.app.AppApplication;
import com.draratro.jmd.bean.VersionEntity;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.utils.DownloadUtil;
import com.draratro.jmd.utils.UpdateUtils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.io.File;

public class ObdPlusUtil {//obd启动类
    /**
     * Shared by the update prompt and the download-retry dialog; button handlers dismiss whichever
     * dialog was assigned last.
     */
    private NormalAlertDialog mdAlertDialog;
    /**
     * update_versionCode and update_url are set only by a 501 response and stay on the instance
     * for later calls.
     */
    private String update_versionCode;
    private String update_url;
    /**
     * Time of the last progress refresh; zero means no refresh has happened yet.
     */
    private long lastUpdateTime;
    private NotificationManager manager;
    private ProgressDialog progressDialog;
    private RemoteViews views;
    private Notification notification;
    /**
     * One fixed ID, so each notify replaces the same progress notification and cancel removes it.
     */
    private static final int NOTIFICATION_ID = 1;

    private String mac;
    private String name;
    private Context context;
    private String gd32;
    private String obdId;
    /**
     * Used both to look up the installed version and as the package of the component startObd
     * launches.
     */
    public final static String APP_PACKAGE_NAME = "";

    /**
     * Must run before the other methods, because every path (version lookup, preferences, launch,
     * dialogs) uses the stored context.
     */
    public void launchapp(Context context, String macAddress, String deviceName, String gd32, String obdId) {
        //macAddress设备的mac地址
        //deviceName设备名称
        //gd32设备的gd32特征值
        this.context = context;
        this.mac = macAddress;
        this.name = deviceName;
        this.gd32 = gd32;
        this.obdId = obdId;
        getUpdateMsg();
    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup throws, for
     * example when the app is not installed.
     */
    private String getCurrentVersion(String packageName) {
        PackageInfo pinfo;
        String version = "";
        try {
            pinfo = context.getPackageManager().getPackageInfo(packageName, 0);
            version = pinfo.versionName;//获取版本号
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public void getUpdateMsg() {
        // The request carries the user's stored language.
        JMDHttpClient.NewestVersionObdFormal(SharedPreferencesUtils.getLanguage(), new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse response) {
                // On failure or error the app is launched directly, skipping the version check and
                // the saving of the device in preferences.
                startObd();
            }

            @Override
            public void onSuccess(JMDResponse response) {
                // Code 501 carries version data: when the server version compares greater than the
                // installed one, the prompt is shown; otherwise the device is saved and the app
                // launched.
                if (response.getError_code() == 501) {
                    VersionEntity data = JSON.parseObject(response.getContentData().toString(), VersionEntity.class);
                    update_versionCode = data.getVersion();
                    update_url = data.getVersionfile();
                    if (UpdateUtils.compareVersion(update_versionCode, getCurrentVersion(APP_PACKAGE_NAME)) > 0) {
                        showNoticeDialog();
                    } else {
                        getDeviceInfo();
                    }
                } else if (response.getError_code() == 603) {
                    // Code 603 skips the version comparison and goes straight to saving and
                    // launching.
                    getDeviceInfo();
                } else {
                    // Other codes fall back to a version stored by an earlier 501 response on this
                    // instance; with none stored, the app is launched.
                    if (update_versionCode != null && UpdateUtils.compareVersion(update_versionCode, getCurrentVersion(APP_PACKAGE_NAME)) > 0) {
                        //这里来检测版本是否需要更新
                        showNoticeDialog();
                    } else {
                        getDeviceInfo();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                startObd();
            }
        });
    }

    private void getDeviceInfo() {
        // Saves the device's address and name, plus the gd32 and obdId values, in the private
        // "blue_device" preferences file.
        SharedPreferences preferences = context.getSharedPreferences("blue_device", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("obd_device_address", mac);
        edit.putString("obd_device_name", name);
        edit.putString("", gd32);
        edit.putString("", obdId);
        // commit writes synchronously, so the values are stored before startObd runs.
        edit.commit();
        startObd();
    }

    public void startObd() {
        // When the running link's device passes the name check, one last message is written and
        // the link is disconnected before the other app is started.
        if (BluetoothServer.getInstance().isRunning) {
            if (BluetoothServer.getInstance().device.getName().contains("")) {
                BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(new byte[]{}));
                BluetoothServer.getInstance().disConnect();
            }
        }
        SharedPreferences obdPreferences = AppApplication.getAppContext().getSharedPreferences("blue_device", Context.MODE_PRIVATE);
        String blue_deviceName = obdPreferences.getString("blue_device_name", "");
        // Clears the stored blue_device address and name when the saved name passes the check.
        if (blue_deviceName.contains("")) {
            obdPreferences.edit().putString("blue_device_address", "").commit();
            obdPreferences.edit().putString("blue_device_name", "").commit();
        }
        Intent intent = new Intent();
        // An explicit component targets MainActivity inside the external package; the name, MAC
        // and gd32 go along as extras.
        intent.setComponent(new ComponentName(APP_PACKAGE_NAME, "com.jpt.mds.activity.MainActivity"));
        intent.putExtra("bluetoothName", name);
        intent.putExtra("bluetoothMac", mac);
        intent.putExtra("", gd32);
        intent.setAction(Intent.ACTION_MAIN);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context such as an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            // The launch is logged to the server only after startActivity returns; when the app is
            // missing, the exception skips the log.
            JMDHttpClient.updateObdLog(2, mac, null);
        } catch (ActivityNotFoundException e) {
            // the diagnostic app is not installed
            e.printStackTrace();
        }
    }

    private void showNoticeDialog() {//弹窗提示下载
        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(context)
                .setTitleText(context.getString(R.string.tip))
                .setContentText(context.getString(R.string.obd_update_dialog_tip))
                .setRightButtonText(context.getString(R.string.update))
                .setLeftButtonText(context.getString(R.string.cancel))
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        mdAlertDialog.dismiss();
                        getDeviceInfo();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        mdAlertDialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(update_url));
                        context.startActivity(intent);
                    }
                });
        mdAlertDialog = new NormalAlertDialog(builder);
        mdAlertDialog.show();
    }

    public void showDownloadDialog() {//APP内下载
        // 构造软件下载对话框
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(context.getString(R.string.downning));
        // The dialog can't be dismissed by touch or back, so it stays until the download succeeds
        // or fails.
        progressDialog.setCanceledOnTouchOutside(false);// 点击对话框以外的地方不取消
        progressDialog.setCancelable(false);// 返回键不能取消
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
        notification = new Notification();
        // 创建一个新的通知
        notification.icon = android.R.drawable.stat_sys_download;// 通知栏的图片
        notification.tickerText = context.getString(R.string.app_name);
        notification.when = System.currentTimeMillis();
        notification.defaults = Notification.DEFAULT_LIGHTS;// 通知栏默认的提醒方式
        views = new RemoteViews(context.getPackageName(), R.layout.dialog_update);// 设置对话框布局
        notification.contentView = views;
        // 最后通知最显示，创建一个通知的管理器
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification shows the dialog_update layout, whose tvUpdate text is refreshed with
        // the percentage as the download runs.
        manager.notify(NOTIFICATION_ID, notification);
        // The file is saved under SystemConstants.appUpdatePath, and the listener receives the
        // final path.
        DownloadUtil.getInstance().downloadBigFile(update_url, SystemConstants.appUpdatePath, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                progressDialog.dismiss();
                manager.cancel(NOTIFICATION_ID);// 取消通知栏目的通知

                // 安装
                installApp(path);
            }

            @Override
            public void onDownloading(int progress) {
                // Refreshes at most once a second: callbacks at 0 ms, 400 ms and 1100 ms refresh
                // the views on the first and third only.
                if (lastUpdateTime == 0 ||//第一次
                        System.currentTimeMillis() - lastUpdateTime >= 1000) {//每1秒钟更新一次
                    progressDialog.setProgress(progress);
                    views.setTextViewText(R.id.tvUpdate, context.getString(R.string.have_down) + progress + "%");
                    notification.contentView = views;
                    lastUpdateTime = System.currentTimeMillis();
                    manager.notify(NOTIFICATION_ID, notification);
                }
            }

            @Override
            public void onDownloadFailed() {
                manager.cancel(NOTIFICATION_ID);
                progressDialog.dismiss();
                // 提示重新下载
                NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(context)
                        .setTitleText(context.getString(R.string.tip))
                        .setContentText(context.getString(R.string.download_fail))
                        .setRightButtonText(context.getString(R.string.re_todo))
                        .setLeftButtonText(context.getString(R.string.cancel))
                        .setOnclickListener(new DialogOnClickListener() {
                            @Override
                            public void clickLeftButton(View view) {
                                mdAlertDialog.dismiss();
                            }

                            @Override
                            public void clickRightButton(View view) {
                                mdAlertDialog.dismiss();
                                showDownloadDialog();
                            }
                        });
                mdAlertDialog = new NormalAlertDialog(builder);
                mdAlertDialog.show();
            }

        });
    }

    private void installApp(String appFileAbsolutePath) {
        File filePath = new File(appFileAbsolutePath);
        // Returns without any message when the downloaded file is not there.
        if (!filePath.exists()) {
            return;
        }

        Intent installApk = new Intent(Intent.ACTION_VIEW);
        installApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
            Uri apkUri = FileProvider.getUriForFile(context, "com.draratro.jmd.FileProvider", filePath);
            installApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installApk.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            installApk.setDataAndType(Uri.fromFile(filePath), "application/vnd.android.package-archive");
        }
        context.startActivity(installApk);
    }
}
