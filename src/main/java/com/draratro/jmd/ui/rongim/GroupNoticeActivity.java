/*
 * Lets the user edit a group announcement passed in through the intent, together with a
 * conversation type and a target id. The activity is its own TextWatcher. The right-hand finish
 * text is visible only while the field holds text, and every edit is re-rendered through
 * AndroidEmoji.ensure. Tapping that text goes to a PostNoticeClickListener, and
 * showPostConfirmDialog builds a confirm dialog whose buttons go to a NoticeConfirmListener.
 */
package com.draratro.jmd.ui.rongim;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;

import com.draratro.common.base.BaseActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yuyh.library.imgsel.R;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imlib.model.Conversation;
import com.wevey.selector.dialog.NormalAlertDialog;

@NBSInstrumented
public class GroupNoticeActivity extends BaseActivity implements TextWatcher {
    EditText noticeEditText;
    Conversation.ConversationType conversationType;
    NormalAlertDialog dialog;
    String targetId;

    @Override
    public void initView() {
        setTitle(R.string.empty_group_notice);
        // The EditText is found by a literal resource id rather than bound, and the cast assumes
        // that view is an EditText.
        noticeEditText = (EditText) findViewById(2131296536);
        Intent intent = getIntent();
        // A missing conversationType extra is read as 0 before it is converted to the enum.
        conversationType = Conversation.ConversationType.setValue(intent.getIntExtra("conversationType", 0));
        targetId = getIntent().getStringExtra("targetId");
        String notice = intent.getStringExtra("notice");
        // 标题
        setTitle(R.string.group_announcement);

        ntbTitle.setRightTitle(getString(R.string.finish));
        // The finish text starts hidden; from here on onTextChanged decides its visibility.
        ntbTitle.setRightTitleVisibility(false);
        ntbTitle.setOnRightTextListener(new PostNoticeClickListener(this));


        // The watcher is added before setText so that the initial notice fires onTextChanged and
        // afterTextChanged. A non-empty notice therefore shows the finish text at once and gets
        // its emoji rendered.
        noticeEditText.addTextChangedListener(this);
        noticeEditText.setText(notice);
        noticeEditText.setSelectAllOnFocus(true);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // For example, clearing the field to an empty string hides the finish text, and typing one
        // character shows it again.
        if (s.toString().length() > 0) {
            ntbTitle.setRightTitleVisibility(true);
        } else {
            ntbTitle.setRightTitleVisibility(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            // The selection is saved first because the setText call below moves the cursor.
            int start = noticeEditText.getSelectionStart();
            int end = noticeEditText.getSelectionEnd();

            // If the watcher were not removed, setText would call afterTextChanged again and
            // recurse without end.
            noticeEditText.removeTextChangedListener(this);
            noticeEditText.setText(AndroidEmoji.ensure(s.toString()));
            noticeEditText.addTextChangedListener(this);

            noticeEditText.setSelection(start, end);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492940;
    }

    public void showPostConfirmDialog() {
        // Any earlier dialog is dismissed first, so repeated calls leave only the newest dialog
        // showing and held in dialog.
        if (dialog != null) {
            dialog.dismiss();
        }

        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(mContext);
        builder.setTitleText(getString(R.string.tip));
        builder.setContentText(getString(R.string.group_notice_post_confirm));
        builder.setRightButtonText(getString(R.string.confirm));
        builder.setLeftButtonText(getString(com.yuyh.library.imgsel.R.string.cancel));
        builder.setOnclickListener(new NoticeConfirmListener(this));
        dialog = new NormalAlertDialog(builder);
        dialog.show();

    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(GroupNoticeActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, GroupNoticeActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GroupNoticeActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GroupNoticeActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(GroupNoticeActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(GroupNoticeActivity.class.getName());
        super.onStop();
    }
}
