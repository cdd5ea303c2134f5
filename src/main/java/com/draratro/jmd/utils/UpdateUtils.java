/*
 * Checks the server for a newer app version and walks the user through download and install.
 * getUpdateMsg fills the update_* fields from the response and first tries to install an APK path
 * saved in preferences. If the server version is newer, it shows a notice dialog; its Download
 * button calls showDownloadDialog, which opens a progress dialog and a notification and starts the
 * download. Progress is throttled to at most one refresh per second. Success cancels the
 * notification and hands the file to installApp, and failure offers a retry dialog that calls
 * showDownloadDialog again. The dialogs read the fields set by getUpdateMsg, so that call must
 * come first.
 */
package com.draratro.jmd.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.TimeUtil;
import com.draratro.common.commonutils.ToastUtils;
import com.dalralio.common.utils.SystemConstants;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.app.AppApplication;
import com.draratro.jmd.bean.VersionEntity;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.io.File;

public class UpdateUtils {

    private Activity context;
    private String   update_url;
    private String   update_versionCode;
    private String   update_describe;
    private String   FILE_NAME;

    private static final String TAG = "Update_log";
    private ProgressDialog progressDialog;

    private NotificationManager manager;
    private Notification        notification;
    private RemoteViews         views;
    /**
     * notify and cancel both use this id, so each progress update replaces the same notification
     * entry instead of adding a new one.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final int INSTALL_TOKEN   = 1;

    private long       update_time;
    private int        update_num;

    public UpdateUtils(Activity context) {
        this.context = context;
    }


    private String version_path = JMDHttpClient.ip + JMDHttpClient.appUrl + "/NewestVersion";


    /**
     * Time of the last progress refresh. Its initial value of 0 lets the first progress event
     * through at once.
     */
    private long lastUpdateTime;//最新更新时间

    /**
     * 获取当前版本号
     */
    public static String getCurrentVersion() {
        // If the package lookup fails, "1.0.0" is returned instead, so the version comparison
        // still has a value to work with.
        try {

            PackageInfo info = AppApplication.getAppContext().getPackageManager().getPackageInfo(AppApplication.getAppContext().getPackageName(), 0);
            LogUtils.e(TAG, "当前版本名和版本号" + info.versionName + "--" + info.versionCode);
            return info.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.e(TAG, "获取当前版本号出错");
            return "1.0.0";
        }
    }

    /**
     * 按段比较版本号，数字段按数值比较
     */
    public static int compareVersion(String a, String b) {
        // Splits both strings on dots and compares them segment by segment. A missing segment
        // counts as "0", so "1.2" equals "1.2.0". Only the sign of the result is meaningful. A
        // null argument throws NullPointerException.
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].trim() : "0";
            String q = i < y.length ? y[i].trim() : "0";
            int c;
            try {
                // Numeric segments compare by value, so "1.10" is newer than "1.9". If either
                // segment is not a number, including an empty one or one too long for a long, the
                // segments compare as case-insensitive text, so "0-beta" sorts after "0".
                c = Long.valueOf(p).compareTo(Long.valueOf(q));
            } catch (NumberFormatException e) {
                c = p.compareToIgnoreCase(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }


    /**
     * 获取更新版本信息
     */
    public void getUpdateMsg() {

        JMDHttpClient.getUndateInfo(new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                // Only error code 501 is handled as carrying version data. Any other code leaves
                // the fields unset and shows nothing.
                if (response.getError_code() == 501) {
                    // The content object is turned back into its string form and parsed again as a
                    // VersionEntity.
                    VersionEntity versionEntity = JSON.parseObject(response.getContentData().toString(), VersionEntity.class);
                    update_versionCode = versionEntity.getVersion();
                    update_describe = versionEntity.getDescribe();

                    if (versionEntity.getDescribeEn()!=null && !versionEntity.getDescribeEn().equals("")){
                        // The English description replaces the default one only when it is
                        // non-empty and the saved language does not contain "zh".
                        if (!SharedPreferencesUtils.getLanguage().contains("zh")){
                            update_describe=versionEntity.getDescribeEn();
                        }
                    }

                    update_time = versionEntity.getRtime();
                    update_num = versionEntity.getClick();
                    update_url = versionEntity.getVersionfile();
                    //判断APK是否存在 存在则直接安装
                    installApp(SharedPreferencesUtils.getLoginPreferences("apkPath"));

                    // For example, "2.1.0" against a current "2.0.9" differs at the second segment
                    // (1 > 0), so the result is positive and the dialog appears.
                    if (compareVersion(update_versionCode, getCurrentVersion()) > 0) {
                        LogUtils.e(TAG, "提示更新！");
                        showNoticeDialog();
                    } else {
                        LogUtils.e(TAG, "已是最新版本！");
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFail(JMDResponse errorResponse) {

            }
        });
    }

    private NormalAlertDialog mdAlertDialog;

    /**
     * 提示更新的对话框
     */
    private void showNoticeDialog() {
        // The text is built from update_versionCode, update_describe, update_time and update_num,
        // so those fields must already be set by getUpdateMsg.
        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(context)
                .setTitleText(this.context.getString(R.string.A_new_version_is_detected))
                .setContentText(this.context.getString(R.string.Version_code) + update_versionCode + "\n" + this.context.getString(R.string.Update_des) + update_describe + "\n" + this.context.getString(R.string.Release_time) + TimeUtil.getStringByFormat(update_time, "yyyy-MM-dd") + "\n" + this.context.getString(R.string.Download_num) + update_num)
                .setRightButtonText(this.context.getString(R.string.Download))
                .setLeftButtonText(this.context.getString(R.string.cancel))
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        // mdAlertDialog is assigned right after the builder is set up, before the
                        // dialog is shown, so it is non-null by the time any button is clicked.
                        mdAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        mdAlertDialog.dismiss();
                        showDownloadDialog();
                    }
                });
        builder.setCanceledOnTouchOutside(true);
        builder.setCancelable(true);
        mdAlertDialog = new NormalAlertDialog(builder);
        mdAlertDialog.show();
    }

    /**
     * 下载apk进度提示
     */
    public void showDownloadDialog() {
        // Not cancellable by touch or back, so the dialog stays up until the download succeeds or
        // fails.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(this.context.getString(R.string.Downloading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();

        //创建通知
        notification = new Notification();
        notification.icon = android.R.drawable.stat_sys_download;
        notification.tickerText = this.context.getString(R.string.app_name);
        notification.when = System.currentTimeMillis();
        notification.defaults = Notification.DEFAULT_LIGHTS;

        views = new RemoteViews(this.context.getPackageName(), R.layout.dialog_update);

        notification.contentView = views;

        //注册通知
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, notification);

        //下载apk
        DownloadUtil.getInstance().downloadBigFile(update_url, SystemConstants.appUpdatePath, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                progressDialog.dismiss();
                manager.cancel(NOTIFICATION_ID);
                installApp(path);
            }

            @Override
            public void onDownloading(int progress) {
                // Refreshes at most once per second. For example, events at 0 ms, 400 ms and 1100
                // ms refresh only on the first and third. The final 100% can be skipped this way,
                // but onDownloadSuccess dismisses the dialog regardless.
                if (lastUpdateTime == 0 || System.currentTimeMillis() - lastUpdateTime >= 1000) {
                    progressDialog.setProgress(progress);
                    views.setTextViewText(R.id.tvUpdate, context.getString(R.string.have_down)+progress+"%");
                    // The updated RemoteViews is reattached and the notification re-posted under
                    // the same id, so the shown text changes in place.
                    notification.contentView = views;
                    lastUpdateTime = System.currentTimeMillis();
                    manager.notify(NOTIFICATION_ID, notification);
                }

            }

            @Override
            public void onDownloadFailed() {
                // The failure dialog reuses the mdAlertDialog field. Its retry button calls
                // showDownloadDialog again, which creates a new progress dialog and notification.
                manager.cancel(NOTIFICATION_ID);
                ToastUtils.showShort(R.string.download_error);
                progressDialog.dismiss();
                NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(context)
                        .setTitleText(context.getString(R.string.tip))
                        .setContentText(context.getString(R.string.download_fail)+","+context.getString(R.string.Network_exception_check_after_network_retry))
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

    /**
     * 安装应用
     */
    private void installApp(String path) {
        // path must not be null, because new File(null) throws NullPointerException. A missing
        // file simply returns without any message.
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        /* 调用系统安装程序安装签名版本程序 */
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK starts the installer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, "com.draratro.jmd.FileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);

    }
}
