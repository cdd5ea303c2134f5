package com.draratro.jmd.ui.rongim;

import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;

import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.adapter.ConversationListAdapterEx;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yuyh.library.imgsel.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

@NBSInstrumented
public class ConversationlistActivity extends BaseActivity{

    /**
     * Null until the first ensureFragment call, then reused for the rest of this activity
     * instance's life.
     */
    private ConversationListFragment listFragment;

    /**
     * Filled in ensureFragment with the same five types that appear as query keys in the list URI.
     */
    private Conversation.ConversationType[] mConversationType;


    private Fragment ensureFragment() {
        if (listFragment == null) {
            ConversationListFragment fragment = new ConversationListFragment();
            Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                    .build();
            //设置会话非聚合显示
            mConversationType=new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE,Conversation.ConversationType.GROUP,
                    Conversation.ConversationType.PUBLIC_SERVICE,
                    Conversation.ConversationType.APP_PUBLIC_SERVICE,
                    Conversation.ConversationType.SYSTEM};
            // The adapter and the URI are both set before the fragment is cached, so a cached
            // fragment is always fully configured.
            ConversationListAdapterEx conversationListAdapter = new ConversationListAdapterEx(RongContext.getInstance());

            fragment.setAdapter(conversationListAdapter);
            fragment.setUri(uri);
            listFragment = fragment;
        }
        return listFragment;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.message_list));

        // initView runs on every creation, so a recreated activity swaps a fresh fragment in for
        // any restored one.
        Fragment fragment = ensureFragment();

        // replace removes whatever fragment fmcontent holds before adding this one, so repeated
        // initView calls never stack one list on another.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.fmcontent, fragment);

        // commit only schedules the transaction. The fragment is attached later on the main
        // thread, not before this method returns.
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rong_conversationlist;
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the superclass's creation work falls inside
        // the trace. The create mark is taken after super returns.
        NBSTraceEngine.startTracing(ConversationlistActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ConversationlistActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ConversationlistActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ConversationlistActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ConversationlistActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ConversationlistActivity.class.getName());
        super.onStop();
    }
}
