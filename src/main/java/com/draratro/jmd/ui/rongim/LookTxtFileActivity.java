/*
 * Displays the contents of a text file and offers a more-open action in the title bar. initView
 * shows a progress dialog, starts a background thread running ReadTxtFileTask with this activity,
 * and sends taps on the right title text to an OpenMoreClickListener. readFileText loads the whole
 * file into memory and picks a charset from its leading bytes before decoding.
 */
package com.draratro.jmd.ui.rongim;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.draratro.common.base.BaseActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yuyh.library.imgsel.R;

import java.io.File;
import java.io.FileInputStream;

@NBSInstrumented
public class LookTxtFileActivity extends BaseActivity {

    @BindView(com.draratro.jmd.R.id.tv_content)
    TextView tv_content;

    @Override
    public void initView() {
        setTitle(R.string.look_word);
        startProgressDialog(true);
        new Thread(new ReadTxtFileTask(this)).start();

        ntbTitle.setRightTitle(getString(R.string.more_open));
        ntbTitle.setRightTitleVisibility(true);
        //设置右边文字监听点击
        ntbTitle.setOnRightTextListener(new OpenMoreClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return 2131492946;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 读取文本文件中的内容
     */
    final String readFileText(String strFilePath) {
        // Holds the decoded text, or null when anything in the try block throws.
        String content; //文件内容字符串
        //打开文件
        try {
            File file = new File(strFilePath);
            byte[] bytes = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            in.read(bytes);
            in.close();

            // gb2312 is the fallback when no byte order mark matches; for example, a file starting
            // with bytes 41 42 43 is decoded as gb2312.
            String charsetName = "gb2312";
            // An empty file throws ArrayIndexOutOfBoundsException at bytes[0], and the catch turns
            // that into a toast and a null result. Because && short-circuits, later bytes are
            // indexed only when the earlier ones match, so a two-byte file such as 41 42 still
            // decodes.
            boolean unicode = bytes[0] == (byte) 0xff && bytes[1] == (byte) 0xfe;
            boolean unicodeBigUnmarked = bytes[0] == (byte) 0xfe && bytes[1] == (byte) 0xff;

            // Leading FF FE selects UTF-16 and FE FF selects the name Unicode. The three-byte EF
            // BB BF check for UTF-8 runs only when neither two-byte mark matched.
            if (unicode) {
                charsetName = "UTF-16";
            } else if (unicodeBigUnmarked) {
                charsetName = "Unicode";
            } else {
                boolean utf8 = bytes[0] == (byte) 0xEF && bytes[1] == (byte) 0xBB && bytes[2] == (byte) 0xBF;
                if (utf8) {
                    charsetName = "UTF-8";
                }
            }
            content = new String(bytes, charsetName);
        } catch (Exception e) {
            // Any failure, from a missing file to a decoding error, prints the trace, shows a
            // toast and returns null, so callers must handle a null result.
            e.printStackTrace();
            showShortToast(2131690880);
            content = null;
        }
        return content;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(LookTxtFileActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, LookTxtFileActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LookTxtFileActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LookTxtFileActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LookTxtFileActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LookTxtFileActivity.class.getName());
        super.onStop();
    }
}
