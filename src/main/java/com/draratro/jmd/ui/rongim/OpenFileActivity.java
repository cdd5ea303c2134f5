/*
 * Shows a local file inside a document reader view. initView sets the title and a right-hand title
 * button whose listener holds this activity, then calls openFile with the path from the intent.
 * openFile builds the reader, passes the file path and a temp folder in a bundle, and opens the
 * file only when preOpen accepts its extension, otherwise showing a toast. The reader view is
 * stopped in onDestroy.
 */
package com.draratro.jmd.ui.rongim;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.draratro.common.config.AppPaths;
import com.draratro.common.base.BaseActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.smtt.sdk.TbsReaderView;
import com.yuyh.library.imgsel.R;

// 预览文件类.
@NBSInstrumented
public class OpenFileActivity extends BaseActivity {

    private FrameLayout container;

    private TbsReaderView readerView;

    //获取文件后缀
    private String getFileExtension(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int i = str.lastIndexOf('.');
        if (i > -1) {
            return str.substring(i + 1);
        }
        return "";
    }

    private void openFile(String fileSavePath) {
        // The callback ignores every action the reader reports.
        readerView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {

            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
            }

        });
        Bundle bundle = new Bundle();
        // The bundle carries the file to show and a working folder from AppPaths for the reader's
        // temporary files.
        bundle.putString("filePath", fileSavePath);
        bundle.putString("tempPath", AppPaths.TEMP_PATH);
        // preOpen is given only the extension; when it returns false the file is not opened and a
        // toast reports it instead.
        boolean result = readerView.preOpen(getFileExtension(fileSavePath), false);
        if (result) {
            readerView.openFile(bundle);
        } else {
            showShortToast(getString(R.string.Cpu_not_support));
        }
        // The reader view is added to the container whether or not the file opened.
        container.addView(readerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_file;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(getString(R.string.Preview_file));
        container = findViewById(R.id.file_container);
        // The right-hand text of the title bar from the base class becomes a button handled by
        // MoreOpenListener.
        ntbTitle.setRightTitle(getString(R.string.more_open));
        ntbTitle.setRightTitleVisibility(true);
        ntbTitle.setOnRightTextListener(new MoreOpenListener(this));
        // A missing extra gives a null path, whose extension resolves to "".
        openFile(getIntent().getStringExtra("fileSavePath"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader created in openFile once the activity is destroyed.
        readerView.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base-class creation, which leads to
        // initView, is timed.
        NBSTraceEngine.startTracing(OpenFileActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, OpenFileActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(OpenFileActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(OpenFileActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(OpenFileActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(OpenFileActivity.class.getName());
        super.onStop();
    }
}
