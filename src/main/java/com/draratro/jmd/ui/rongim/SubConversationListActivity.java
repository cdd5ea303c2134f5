/*
 * Hosts the Rong IM sub-conversation list in the fmcontent container and titles the screen from
 * the type query parameter of the launching intent's data URI. initView installs a fresh
 * SubConversationListFragment with a custom adapter before reading the intent, so the list appears
 * even when no title is chosen. The lifecycle and key overrides wrap the superclass calls with NBS
 * tracing calls.
 */
package com.draratro.jmd.ui.rongim;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;

import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.adapter.SubConversationListAdapterEx;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yuyh.library.imgsel.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.SubConversationListFragment;

@NBSInstrumented
public class SubConversationListActivity extends BaseActivity {

    @Override
    public void initView() {
        // A new fragment replaces any restored one on every initView, including after recreation.
        SubConversationListFragment listFragment = new SubConversationListFragment();

        // The adapter is set before the fragment is committed, so it is in place when the fragment
        // attaches.
        listFragment.setAdapter(new SubConversationListAdapterEx(RongContext.getInstance()));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.fmcontent, listFragment);
        transaction.commit();

        Intent intent = getIntent();
        // Without a data URI, or without a type parameter, the title is left as it was set
        // elsewhere.
        if(intent.getData()==null){
            return;
        }
        String str = intent.getData().getQueryParameter("type");

        if(str == null) {
            return;
        }

        // Example: type=group selects the group title. Matching is case-sensitive, so Group, or
        // any unlisted value such as customer, gets the default title.
        if(str.equals("group")){
        setTitle(R.string.de_actionbar_sub_group);
        }else if(str.equals("private")){
        setTitle(R.string.de_actionbar_sub_private);
        }else if(str.equals("discussion")){
        setTitle(R.string.de_actionbar_sub_discussion);
        }else if(str.equals("system")){
        setTitle(R.string.de_actionbar_sub_system);
        }else{
        setTitle(R.string.de_actionbar_sub_defult);
        }
    }

    @Override
    public int getLayoutId() {
        // Same layout as ConversationlistActivity, which supplies the fmcontent container.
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
        // the trace.
        NBSTraceEngine.startTracing(SubConversationListActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events are reported to NBS and then handled by the superclass as usual.
        NBSActionInstrumentation.onKeyDownAction(keyCode, SubConversationListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SubConversationListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SubConversationListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SubConversationListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SubConversationListActivity.class.getName());
        super.onStop();
    }
}
