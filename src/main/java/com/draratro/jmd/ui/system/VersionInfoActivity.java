/*
 * Shows the installed app version and asks the server for the latest release. When the server's
 * version is greater, it marks the version row with a badge and lets the user download and install
 * the new package. Control runs from initView to the getUpdateMsg callback, then from a tap on the
 * version row to showNoticeDialog, showDownloadDialog and installApp; the retry button in the
 * failure prompt loops back into showDownloadDialog. versionEntity, mdAlertDialog and the
 * download's dialog, notification and views fields are shared across these callbacks. The
 * downloaded file is opened with the system installer only if its package name and signatures
 * match the installed app.
 */
package com.draratro.jmd.ui.system;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.TimeUtil;
import com.draratro.common.commonutils.ToastUtils;
import com.dalralio.common.utils.SystemConstants;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.VersionEntity;
import com.draratro.jmd.utils.DownloadUtil;
import com.draratro.jmd.utils.UpdateUtils;
import com.ralvelix.smartcard.ui.main.activity.AboutActivity;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.io.File;
import java.util.Arrays;

public class VersionInfoActivity extends BaseActivity {
    /**
     * One id is used for every notify and cancel, so each progress update replaces the same
     * status-bar entry and a single cancel removes it.
     */
    private static final int NOTIFICATION_ID = 1;
    @BindView(R.id.tv_version_num)
    TextView tvVersionNum;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.tv_update_info)
    TextView tvUpdateInfo;
    @BindView(R.id.im_new)
    ImageView imNew;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.tv_official_website)
    TextView tv_official_website;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    /**
     * Set only by a successful response with code 501. showNoticeDialog and the retry button read
     * it, and both can be reached only after that branch has run.
     */
    private VersionEntity versionEntity;
    /**
     * Holds whichever alert dialog was built last, either the update notice or the
     * download-failure prompt. Its button handlers dismiss through this field, which is assigned
     * before show, so it points at the dialog being clicked.
     */
    private NormalAlertDialog mdAlertDialog;
    private ProgressDialog progressDialog;
    private NotificationManager manager;
    private Notification notification;
    private RemoteViews views;
    /**
     * Time of the last progress refresh in milliseconds; zero means none yet, which lets the first
     * progress callback through.
     */
    private long lastUpdateTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_version_info;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle(R.string.version_info);
        // The loading indicator started here is stopped in every callback of getUpdateMsg:
        // success, failure and error.
        startProgressDialog(true);
        getUpdateMsg();
        dynamicAddSkinEnableView(tv_official_website,"textColor",R.color.colorPrimary);
    }

    public void getUpdateMsg(){
        // There are three outcomes: onSuccess with a response body, onFail with a response whose
        // error code is shown in a toast, and onError with an exception, shown as a network error
        // toast.
        JMDHttpClient.getUndateInfo(new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse data) {
                stopProgressDialog();
                // Only error_code 501 fills the screen. Any other code reaching onSuccess leaves
                // the texts unchanged and attaches no click listener to rlVersion, so tapping the
                // row does nothing.
                if(data.getError_code()==501){
                    versionEntity = JSON.parseObject(data.getContentData().toString(),VersionEntity.class);
                    // The description and time fields show fixed string resources; only the
                    // version number comes from the installed package.
                    tvUpdateInfo.setText(R.string.verson_des);
                    tvVersionNum.setText(getCurrentVersion());
                    tvUpdateTime.setText(R.string.version_time);
                    // The server version and the installed version name are compared part by part,
                    // numerically where both parts are digits and ignoring case otherwise. Only a
                    // greater server version shows the badge and offers the download.
                    if(UpdateUtils.compareVersion(versionEntity.getVersion(), ""+getCurrentVersion()) > 0){
                        imNew.setVisibility(View.VISIBLE);
                        rlVersion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showNoticeDialog();
                            }
                        });
                    }else {
                        // When the server version is equal or lower, the badge stays hidden and
                        // the row only shows a toast.
                        rlVersion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showShortToast(getString(R.string.now_version_has_new));
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(JMDResponse data) {
                stopProgressDialog();
                showShortToast(getString(R.string.do_error_code)+data.getError_code());

            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }

    /**
     * 获取当前手机APP软件版本名
     *
     * @return 手机软件版本名
     */
    private String getCurrentVersion() {
        // This fallback is returned when the package lookup throws, so the screen and the
        // comparison still get a value.
        String version = "1.0.0";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    @OnClick({R.id.rl_about, R.id.tv_official_website})
    public void onViewClicked(View view) {
        // The binding wires only these two ids to this handler; the version row gets its listener
        // at runtime in getUpdateMsg.
        switch (view.getId()) {
            case R.id.rl_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.tv_official_website:
                // The address comes from a string resource, not from the server response.
                WebActivity.startAction(this,getString(R.string.official_website_content),true);
                break;
        }
    }

    public void showDownloadDialog(String downloadUrl) {
        // A new progress dialog and a new notification are created on every call, including a
        // retry. The fields are overwritten, so the download callbacks below act on the newest
        // ones. Touching outside does not dismiss the dialog.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(getString(R.string.Downloading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();

        notification = new Notification();
        notification.icon = android.R.drawable.stat_sys_download; //设置图标
        notification.tickerText = getString(R.string.app_name);  //在状态栏显示的通知文本提示
        notification.when = System.currentTimeMillis();
        //设置通知的默认灯光
        notification.defaults = Notification.DEFAULT_LIGHTS;

        // The notification uses the dialog_update layout as its content view, so the percentage
        // text can be changed through views.
        views = new RemoteViews(getPackageName(), R.layout.dialog_update);
        notification.contentView = views;

        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Posting before the download starts makes the entry appear at once; later updates reuse
        // NOTIFICATION_ID.
        manager.notify(NOTIFICATION_ID, notification);

        // The file is saved under SystemConstants.appUpdatePath. The listener gets the saved path
        // on success, an integer progress value while downloading, and a call with no arguments on
        // failure.
        DownloadUtil.getInstance().downloadBigFile( downloadUrl,
                SystemConstants.appUpdatePath, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String filePath) {
                        // The dialog and the notification are removed before installApp, which can
                        // end the process.
                        progressDialog.dismiss();
                        manager.cancel(NOTIFICATION_ID);
                        //根据路径安装
                        installApp(filePath);
                    }

                    @Override
                    public void onDownloading(int progress) {
                        // Refreshes happen at most once per second. With callbacks at 0 s, 0.4 s
                        // and 1.1 s after the first refresh, only the first and the last reach the
                        // dialog and the notification, since 0.4 s is less than 1000 ms. Progress
                        // values from skipped callbacks are dropped, not queued.
                        if (lastUpdateTime == 0 || (System.currentTimeMillis() - lastUpdateTime) >= 1000) {
                            progressDialog.setProgress(progress);
                            views.setTextViewText(R.id.tvUpdate, getString(R.string.have_down)+ progress + "%");
                            // setTextViewText only records the change in views; reassigning the
                            // content view and calling notify again pushes the new text to the
                            // status bar.
                            notification.contentView = views;
                            //每秒钟最多更新一次
                            lastUpdateTime = System.currentTimeMillis();
                            manager.notify(NOTIFICATION_ID, notification);
                        }
                    }

                    @Override
                    public void onDownloadFailed() {
                        // The notification and the progress dialog are cleared before the prompt
                        // appears. Retry starts a new download from the same versionfile address
                        // in versionEntity.
                        ToastUtils.showShort(R.string.download_error);
                        manager.cancel(NOTIFICATION_ID);
                        progressDialog.dismiss();
                        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(mContext)
                                .setTitleText(getString(R.string.tip))
                                .setContentText(getString(R.string.download_fail)+","+getString(R.string.Network_exception_check_after_network_retry))
                                .setRightButtonText(getString(R.string.re_todo))
                                .setLeftButtonText(getString(R.string.cancel))
                                .setOnclickListener(new DialogOnClickListener() {

                                    @Override
                                    public void clickLeftButton(View view) {
                                        mdAlertDialog.dismiss();
                                    }

                                    @Override
                                    public void clickRightButton(View view) {
                                        mdAlertDialog.dismiss();
                                        showDownloadDialog(versionEntity.getVersionfile());
                                    }
                                });
                        mdAlertDialog = new NormalAlertDialog(builder);
                        mdAlertDialog.show();
                    }
                });
    }

    /**
     * This runs only from the click listener that is set when the server version is newer, so
     * versionEntity is non-null here. The message lists the version, the description, the release
     * time formatted as yyyy-MM-dd, and the download count.
     */
    private void showNoticeDialog() {
        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(mContext)
                .setTitleText(getString(R.string.A_new_version_is_detected))
                .setContentText(getString(R.string.Version_code) + versionEntity.getVersion() + "\n"
                        +getString(R.string.Update_des) + versionEntity.getDescribe()+"\n"
                        +getString(R.string.Release_time)+ TimeUtil.getStringByFormat(versionEntity.getRtime(),"yyyy-MM-dd")+"\n"
                        +getString(R.string.Download_num)+versionEntity.getClick())
                .setRightButtonText(getString(R.string.Download))
                .setLeftButtonText(getString(R.string.Next_time))
                .setOnclickListener(new DialogOnClickListener() {

                    @Override
                    public void clickLeftButton(View view) {
                        mdAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // The notice is dismissed first, so the progress dialog opened by
                        // showDownloadDialog is the only dialog on screen.
                        mdAlertDialog.dismiss();
                        showDownloadDialog(versionEntity.getVersionfile());
                    }
                });
        mdAlertDialog =  new NormalAlertDialog(builder);
        mdAlertDialog.show();
    }


    /**
     * 安装应用
     */
    private void installApp(String filePath) {
        // A missing file ends the method silently, with no toast and no install.
        File f = new File(filePath);
        if (!f.exists()) {
            return;
        }
        // A file whose package name or signing certificates differ from this app's is rejected
        // with the download error toast and is not opened.
        if (!isSignedLikeInstalledApp(f.getAbsolutePath())) {
            ToastUtils.showShort(R.string.download_error);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The installer is started in its own task, and this process is killed right after
        // startActivity returns.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + f.toString()), "application/vnd.android.package-archive");
        startActivity(intent);

        //杀掉当前进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, has this app's
     * package name, and its signature array equals the installed app's. Any exception while
     * reading either package gives false.
     */
    private boolean isSignedLikeInstalledApp(String apkPath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element, so the arrays must have the same length
            // and the same order.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
