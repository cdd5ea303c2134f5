/*
 * Shows a file attached to an IM message, downloads it through RongIM and then opens it with an
 * in-app viewer or an outside app. initView reads the "FileMessage", "Message" and "Progress"
 * extras, inflates the preview layout into the container, then calls bindFileInfo and
 * refreshState. refreshState turns the local path and progress into a status code in
 * DownloadState, updateActionButton draws that status, and onClick acts on it by calling openFile
 * or downloadFile. Download callbacks change state only while the status is 2, so a cancel tap
 * that set 5 is not overwritten by later callbacks. The lifecycle overrides wrap their super calls
 * in instrumentation hooks.
 */
package com.draratro.jmd.ui.rongim;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.theme.color.ColorManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yuyh.library.imgsel.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imkit.utils.FileTypeUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handles clicks for both the action button and the cancel view; onClick tells them apart by
 * comparing the view it receives.
 */
@NBSInstrumented
public class FilePreviewExActivity extends BaseActivity implements View.OnClickListener{

    // 下载状态
    class DownloadState {

        // 0是没有下载
        // 1是已经下载
        // 2是已经开始下载，正在下载中，可以查看下载进度
        // 3是已经下载,但是文件在本地位置被移动了
        // 4是下载失败了
        // 5是下载已取消
        int status;
        /**
         * Download percent, 0 to 100, written by refreshState and onProgress and drawn by
         * updateActionButton case 2.
         */
        int progress;
        /**
         * Appended to the failure toast that case 6 of updateActionButton shows.
         */
        String errorMessage;
    }

    /**
     * Starts as the "FileMessage" extra and is replaced by the downloaded content in onSuccess, so
     * getLocalPath then points at the saved file.
     */
    FileMessage fileMessage;
    private Message message;
    /**
     * Starting percent taken from the "Progress" extra, defaulting to 0; initView and refreshState
     * read it when there is no local path.
     */
    private int progress;
    /**
     * Created in bindFileInfo; refreshState, onClick and the download callbacks all read and write
     * it, so it must exist before any of them run.
     */
    private DownloadState state;
    private Button actionButton;
    private ImageView fileIconView;
    private TextView fileNameView, fileSizeView;
    private LinearLayout progressLayout;
    protected TextView progressText;
    protected View cancelView;
    private ProgressBar progressBar;
   private FrameLayout container;
    private long fileSize;
    String fileName;

    /**
     * Holds the failure toasts made in updateActionButton so onDestroy can cancel them.
     */
    private List<Toast> toasts;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_preview_ex;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(getString(R.string.download_file));
        ntbTitle.setRightTitle(getString(R.string.more_open));
        ntbTitle.setOnRightTextListener(new MoreOpenClickListener(this));
        // The "Message" extra must be present, since the direction check below calls it without a
        // null check.
        fileMessage = getIntent().getParcelableExtra("FileMessage");
        message = getIntent().getParcelableExtra("Message");


        progress = getIntent().getIntExtra("Progress",0);
        container = findViewById(R.id.flcontent);

        // Inflated with no parent and then added by hand to the frame, so the preview views below
        // are found inside the container.
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_file_preview,null);
        container.addView(contentView);

        fileIconView = (ImageView) findViewById(R.id.download_file_icon_iv);
        fileNameView = (TextView) findViewById(R.id.download_file_name_tv);
        fileSizeView = (TextView) findViewById(R.id.download_file_size_tv);
        actionButton = (Button) findViewById(R.id.download_action_btn);
        actionButton.setBackgroundColor(ColorManager.getInstance().getColor(R.color.colorPrimary));
        progressLayout = (LinearLayout) findViewById(R.id.download_progress_layout);
        cancelView = findViewById(R.id.download_cancel);
        progressBar = (ProgressBar) findViewById(R.id.download_progressbar);
        progressText = (TextView) findViewById(R.id.download_progress_tv);

        //初始化控件显示
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            if (progress == 0) {
                progressLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);

            } else if (progress == 100) {
                progressLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
            } else {
                actionButton.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
            }
        }

        // bindFileInfo must run first because it creates state, which refreshState writes to at
        // once.
        bindFileInfo();
        refreshState();

    }
    /**
     * Runs every extension check in turn, so a later match replaces the MIME type chosen by an
     * earlier one and adds its own flags and extras. An intent is returned only when some type
     * matched, fileUrl is not null and an activity resolves it; otherwise the result is null. The
     * resolve check runs before setDataAndType, so the query uses the intent without data or type.
     */
    public static Intent buildFileIntent(String fileName, String fileUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String mineType = null;
        if(matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_picture_file_extensions))) {
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(268435456);
            mineType = "image/*";
        }

        if(matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_txt_file_extensions))) {
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(268435456);
            mineType = "text/plain";
        }

        if(matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_video_file_extensions))) {
            intent.addFlags(67108864);
            intent.putExtra("oneshot", 0);
            intent.putExtra("configchange", 0);
            mineType = "video/*";
        }

        if(matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_audio_file_extensions))) {
            intent.addFlags(67108864);
            intent.putExtra("oneshot", 0);
            intent.putExtra("configchange", 0);
            mineType = "audio/*";
        }

        if(matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_word_file_extensions))) {
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(268435456);
            mineType = "application/msword";
        }

        if(matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_excel_file_extensions))) {
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(268435456);
            mineType = "application/vnd.ms-excel";
        }

        if(matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_pdf_file_extensions))) {
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(268435456);
            mineType = "application/pdf";
        }

        if(matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_ppt_file_extensions))) {
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(268435456);
            mineType = "application/vnd.ms-powerpoint";
        }

        if(mineType != null && fileUrl != null && isIntentResolvable(RongContext.getInstance(), intent)) {
            intent.setDataAndType(Uri.parse("file://" + fileUrl.toString()), mineType);
            return intent;
        } else {
            return null;
        }
    }

    /**
     * True when the package manager lists at least one activity for the intent; the flag value is
     * passed through unchanged to queryIntentActivities.
     */
    private static boolean isIntentResolvable(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0;
    }
    /**
     * Lowercases the file name and tests whether it ends with any entry of the array. Entries are
     * not lowercased, so only lowercase entries can match. A null name or an empty array gives
     * false. For example, "Notes.TXT" becomes "notes.txt" and matches an entry ".txt".
     */
    private static boolean matchesExtension(String filename, String[] extensions) {
        String[] extensionArray = extensions;
        int count = extensions.length;

        for(int index = 0; index < count; ++index) {
            String extension = extensionArray[index];
            if(filename != null && filename.toLowerCase().endsWith(extension)) {
                return true;
            }
        }

        return false;
    }
    /**
     * Without write-storage permission this only asks for it and returns, so the user must tap
     * again after granting it. With permission it swaps the button for the progress layout, sets
     * status 2 and starts the RongIM download.
     */
    private void downloadFile() {
        // 需先验证写存储卡权限
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!PermissionCheckUtil.checkPermissions(FilePreviewExActivity.this, permission)) {
            PermissionCheckUtil.requestPermissions(FilePreviewExActivity.this, permission);
        } else {
            actionButton.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            state.status = 2;
            // The progress text starts at zero bytes out of fileSize before any callback arrives.
            progressText.setText(getString(R.string.file_download_progress_fmt, FileTypeUtils.formatFileSize(0), FileTypeUtils.formatFileSize(fileSize)));
            RongIM.getInstance().downloadMediaMessage(message, new IRongCallback.IDownloadMediaMessageCallback() {
                @Override
                public void onSuccess(Message downloaded) {
                    // View changes go through runOnUiThread, whichever thread the callback arrives
                    // on.
                    runOnUiThread(() -> {
                        // Taking the downloaded content gives fileMessage a local path, so
                        // refreshState sets status 1, or 3 if the file is already missing.
                        fileMessage = (FileMessage) downloaded.getContent();
                        progressLayout.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        refreshState();
                    });
                }

                @Override
                public void onProgress(Message downloading, int percent) {
                    runOnUiThread(() -> {
                        // A cancel tap sets status 5 first, so progress that arrives afterwards is
                        // ignored here.
                        if (state.status == 2) {
                            state.progress = percent;
                            updateActionButton();
                        }
                    });
                }

                @Override
                public void onError(Message failed, RongIMClient.ErrorCode errorCode) {
                    runOnUiThread(() -> {
                        if (state.status == 2) {
                            // Only a running download, status 2, moves to status 4. Case 4 then
                            // restores the button and shows the failure toast.
                            state.status = 4;
                            updateActionButton();
                        }
                    });
                }

                @Override
                public void onCanceled(Message cancelled) {
                    // the cancel tap has already shown status 5
                }
            });
        }
    }

    /**
     * With a local path, status becomes 1 if the file exists and 3 if it does not. A path whose
     * getPath is null leaves the status as it was. Without a local path, the status comes from the
     * starting progress. Called from initView, onResume and a successful download.
     */
    private void refreshState() {

        if (fileMessage.getLocalPath() != null) {
            // 下载完成情况
            String fileUrl = fileMessage.getLocalPath().getPath();
            if (fileUrl != null) {
                File file = new File(fileUrl);
                if (file.exists()) {
                    state.status = 1;
                } else {
                    // 文件被移动情况
                    state.status = 3;
                }
            }
        } else {
            // 下载之前情况或者下载过程中情况
            int percent = progress;
            // Only 1 to 99 counts as downloading. For example, 37 gives status 2 with progress 37,
            // while 0 or 100 without a local path gives status 0.
            if (percent > 0 && percent < 100) {
                // 下载过程中情况
                state.status = 2;
                state.progress = percent;
            } else {
                // 下载之前情况
                state.status = 0;
            }
        }
        updateActionButton();
    }

    /**
     * Resets the toast list, fills in the icon, name and size, and creates a new DownloadState
     * whose status is 0. It then attaches the click listeners and registers with the event bus.
     */
    private void bindFileInfo() {
        toasts = new ArrayList<>();

        fileName = fileMessage.getName();
        fileIconView.setImageResource(FileTypeUtils.fileTypeImageId(fileName));
        fileNameView.setText(fileName);

        fileSize = fileMessage.getSize();
        fileSizeView.setText(FileTypeUtils.formatFileSize(fileSize));

        state = new DownloadState();

        //set UI event listeners
        actionButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);


        // onDestroy undoes this registration.
        RongContext.getInstance().getEventBus().register(this);
    }

    /**
     * Draws the current status. Cases 0 and 3 only set the button text and leave the visibility of
     * the button and progress layout as they were.
     */
    private void updateActionButton() {
        switch (state.status) {

            case 0:
                actionButton.setText(getString(R.string.download));
                break;

            // The label depends on the type: document and text types, video and audio, APK, or any
            // other file. The title's right-hand action is also shown.
            case 1:
                if (matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_word_file_extensions))||
                        matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_excel_file_extensions))||
                        matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_pdf_file_extensions))||
                        matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_ppt_file_extensions))||
                        matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_txt_file_extensions))){
                    actionButton.setText(R.string.look_word);
                }else if(matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_video_file_extensions))||
                        matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_audio_file_extensions))){
                    actionButton.setText(R.string.play_video);
                }else if(fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase().equals("apk")){
                    actionButton.setText(R.string.Install_app);

                }else{
                    actionButton.setText(getString(R.string.open_as_other));
                }

                ntbTitle.setRightTitleVisibility(true);
                break;

            case 2:
                actionButton.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setProgress(state.progress);
                // Bytes done are the size times the percent over 100, plus 0.5, then truncated.
                // For example, 3 bytes at 50 percent gives 1.5 + 0.5 = 2. The total is fileSize,
                // which bindFileInfo read from the same message.
                progressText.setText(getString(R.string.file_download_progress_fmt, FileTypeUtils.formatFileSize((long) (fileMessage.getSize() * (double) (state.progress / 100.0) + 0.5d)), FileTypeUtils.formatFileSize(fileSize)));
                break;

            case 3:
                actionButton.setText(getString(R.string.download));

                break;

            case 4:
                progressLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(getString(R.string.download));
                final Toast toast = Toast.makeText(this, getString(R.string.download_failed2), Toast.LENGTH_SHORT);
                if(state.status != 5) {
                    toast.show();
                }

                // Kept so onDestroy can cancel it if it is still on screen.
                this.toasts.add(toast);
                break;

            // Resets the bar to 0 and shows the button again, but keeps the button's previous
            // label.
            case 5:
                progressLayout.setVisibility(View.GONE);
                progressBar.setProgress(0);
                actionButton.setVisibility(View.VISIBLE);
                showShortToast(getString(R.string.download_cancle));
                break;

            // Uses the same labels as case 1, and also toasts the failure text followed by
            // state.errorMessage.
            case 6:
                progressLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                if (matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_word_file_extensions))||
                        matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_excel_file_extensions))||
                        matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_pdf_file_extensions))||
                        matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_ppt_file_extensions))||
                        matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_txt_file_extensions))){
                    actionButton.setText(R.string.look_word);
                }else if(matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_video_file_extensions))||
                        matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_audio_file_extensions))){
                    actionButton.setText(R.string.play_video);
                }else if(fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase().equals("apk")){
                    actionButton.setText(R.string.Install_app);

                }else{
                    actionButton.setText(getString(R.string.open_as_other));
                }
                ntbTitle.setRightTitleVisibility(true);
                showShortToast(getString(R.string.download_failed) + state.errorMessage);
                break;

            default:
                break;
        }
    }

    /**
     * Document types (Word, Excel, PDF, PPT) open in OpenFileActivity, text in LookTxtFileActivity
     * and video in PlayFileVideoActivity, each given the "fileSavePath" and "fileName" extras. The
     * checks run in this order, so a name matching both a document and a text entry goes to
     * OpenFileActivity. Audio and all other types fall through to the last branch.
     */
    public void openFile(String fileName,String fileUrl) {

        if (matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_word_file_extensions))||
                matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_excel_file_extensions))||
                matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_pdf_file_extensions))||
                matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_ppt_file_extensions))
                ){
            Intent intent = new Intent(this, OpenFileActivity.class);
            intent.putExtra("fileSavePath",fileUrl);
            intent.putExtra("fileName",fileName);
            startActivity(intent);


        }else if(matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_txt_file_extensions))) {
            Intent intent = new Intent(this, LookTxtFileActivity.class);
            intent.putExtra("fileSavePath",fileUrl);
            intent.putExtra("fileName",fileName);
            startActivity(intent);
        }else if (matchesExtension(fileName, RongContext.getInstance().getResources().getStringArray(R.array.rc_video_file_extensions))){
            Intent intent = new Intent(this, PlayFileVideoActivity.class);
            intent.putExtra("fileSavePath",fileUrl);
            intent.putExtra("fileName",fileName);
            startActivity(intent);
        }else{
            // This APK test reads the path, not the file name that updateActionButton uses for its
            // label.
            if (fileUrl.substring(fileUrl.lastIndexOf(".") + 1).toLowerCase().equals("apk")){
                File externalProductFile = new File(fileUrl);
                // A missing file ends the call with no message to the user.
                if (!externalProductFile.exists()) {
                    return;
                }
                Intent showApkIntent = new Intent(Intent.ACTION_VIEW);
                showApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= 24) {
                    // A file address may not be handed to the installer; the app's FileProvider
                    // gives it a content address with read permission.
                    showApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    showApkIntent.setDataAndType(FileProvider.getUriForFile(this, "com.draratro.jmd.FileProvider", externalProductFile), "application/vnd.android.package-archive");
                } else {
                    // Below API 24 the plain file address is handed to the installer.
                    showApkIntent.setDataAndType(Uri.parse("file://" + externalProductFile.toString()), "application/vnd.android.package-archive");
                }
                startActivity(showApkIntent);
            }else {
                // First tries FileTypeUtils' intent. An IllegalArgumentException falls back to
                // buildFileIntent. Any other exception, or a null intent from either one, shows
                // the no-suitable-application toast.
                try {
                    Intent intent = FileTypeUtils.getOpenFileIntent(fileName, fileUrl);
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                    } else {
                        showShortToast(R.string.no_suitable_application);
                    }
                } catch (IllegalArgumentException e) {
                    try {
                        Intent intent = buildFileIntent(fileName, fileUrl);
                        if (intent != null) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        } else {
                            showShortToast(R.string.no_suitable_application);
                        }
                    } catch (Exception e1) {
                        showShortToast(getString(R.string.no_suitable_application));
                    }

                } catch (Exception e) {
                    showShortToast(getString(R.string.no_suitable_application));
                }
            }




     }
    }

    /**
     * On the action button, statuses 1 and 6 open the saved file, 0, 3, 4 and 5 start a download,
     * and 2 does nothing. On the cancel view, the first tap sets status 5, redraws the view and
     * asks RongIM to cancel with no callback. Further taps while the status is 5 are ignored.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view == actionButton) {
            switch (state.status) {
                case 1:
                    // Status 1 is set only when getLocalPath was not null, so getPath here has a
                    // path to read.
                    openFile(fileName,fileMessage.getLocalPath().getPath());
                    break;

                case 3:
                case 4:
                case 5:
                case 0:
                    downloadFile();
                    break;

                case 6:
                    openFile(fileName,fileMessage.getLocalPath().getPath());
                    break;

                default:
                    break;
            }
        } else if (view == cancelView) {
            if(state.status != 5) {
                state.status = 5;
                updateActionButton();
                RongIM.getInstance().cancelDownloadMediaMessage(message, null);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Unregisters from the event bus, then cancels every stored toast. Any exception is caught and
     * printed, so super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        RongContext.getInstance().getEventBus().unregister(this);

        try {
            Iterator<Toast> iterator = this.toasts.iterator();

            while(iterator.hasNext()) {
                Toast toast = iterator.next();
                toast.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Recomputing the status on every resume means a file moved or deleted while the screen was
     * hidden shows as status 3 on return.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FilePreviewExActivity.class.getName());
        super.onResume();
        refreshState();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FilePreviewExActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FilePreviewExActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FilePreviewExActivity.class.getName());
        super.onStop();
    }

    /**
     * Tracing starts before super.onCreate and is marked finished after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(FilePreviewExActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Reports the key press to instrumentation, then leaves handling to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FilePreviewExActivity.class.getName());
        return super.onKeyDown(keyCode,event);
    }
}
