/*
 * Lets the user pick a chat target for content that was shared into the app or forwarded from
 * another chat, then sends that content through RongIMClient. initView builds the header and the
 * list, starts loading recent conversations, and reads the launching intent to set shareType and
 * the payload fields (imageUri, fileUri, sharedText or message). Choosing a friend or a group
 * opens a picker, and its result reaches onActivityResult, which calls sendToTarget. sendToTarget
 * then picks a send method based on shareType. Every send shows a progress dialog, closes the
 * activity on success, and on error only dismisses the dialog, so the user stays on this screen.
 */
package com.draratro.jmd.ui.rongim;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.commonutils.FileUtils;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.StringUtils;
import com.draratro.jmd.rongim.ConversationHelper;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yuyh.library.imgsel.R;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * Implements OnClickListener so the two header rows share one handler, which tells them apart by
 * view id.
 */
@NBSInstrumented
public class SelectLastChatActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.irc_list)
    IRecyclerView iRecyclerView;
    private String filePath;
    private Message message;
    private Uri imageUri;
    private Uri fileUri;
    /**
     * Stays 0 when handleIncomingIntent matches no branch; sendToTarget treats any value other
     * than 0, 2 and 3 as text.
     */
    private int shareType;//0分享图片 1分享文字 2分享文件 3转发消息
    /**
     * Read by sendRichContent to build the link message; these fields are package-private, so code
     * outside this class can set them.
     */
    String sharedText,linkImageUrl,linkTitle,linkDescription;
    CommonAdpter adapter;
    /**
     * Created in initHeaderView and must exist before initRecyclerView adds it as the list header.
     */
    private View headerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_lastchat;
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Shows a progress dialog and requests the conversation list asynchronously; the result goes
     * to ConversationListCallback, which is given this activity.
     */
    private void loadConversations(){
        startProgressDialog(true);
        RongIMClient.getInstance().getConversationList(new ConversationListCallback(this));
    }

    private void initHeaderView() {
        // Inflated with a null parent, so layout params declared on the root element are not
        // applied here.
        headerView= LayoutInflater.from(mContext).inflate(R.layout.headerview_lastchat, null);
        RelativeLayout selectFriend=(RelativeLayout)headerView.findViewById(R.id.rl_select_friend);
        RelativeLayout selectGroup=(RelativeLayout)headerView.findViewById(R.id.rl_select_group);
        selectGroup.setOnClickListener(SelectLastChatActivity.this);
        selectFriend.setOnClickListener(SelectLastChatActivity.this);
    }

    private void initRecyclerView() {
        adapter=new AdapterLastChat(this, mContext, R.layout.item_lastchat);
        // If headerView had not been inflated yet, a null header would be added here.
        iRecyclerView.addHeaderView(headerView);
        // Pull-to-refresh and load-more are off because the list is filled once, by
        // loadConversations.
        iRecyclerView.setLoadMoreEnabled(false);
        iRecyclerView.setRefreshEnabled(false);
        iRecyclerView.setAdapter(adapter);
        iRecyclerView.setNestedScrollingEnabled(false);
        iRecyclerView.setHasFixedSize(true);
        iRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManagerTalkRecords = new LinearLayoutManager(mContext);
        linearLayoutManagerTalkRecords.setOrientation(LinearLayoutManager.VERTICAL);
        iRecyclerView.setLayoutManager(linearLayoutManagerTalkRecords);
    }
    @Override
    public void initView() {
        setTitle(R.string.select);
        // Must run before initRecyclerView, which adds headerView to the list.
        initHeaderView();
        initRecyclerView();
        loadConversations();
        // Runs after the list is set up, so startTextLoading can show its dialog while the
        // conversation load is still pending.
        handleIncomingIntent();
    }

    /**
     * Decides what is being shared, checking sources in priority order: a "path" extra (image),
     * then a "message" extra (forward), then the intent MIME type. The first match returns or
     * breaks, so later sources are ignored.
     */
    private void handleIncomingIntent() {
        Intent intent=getIntent();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件

        filePath=intent.getStringExtra("path");
        // A non-empty "path" wins over everything else, and its file Uri is built directly,
        // without resolving through FileUtils.
        if(!StringUtils.isEmpty(filePath)){
            shareType=0;
            File shareFile = new File(filePath);
            imageUri = Uri.fromFile(shareFile);
            return;
        }
        message=getIntent().getParcelableExtra("message");
        if(message!=null){
            shareType=3;
            return;
        }
        if (intent != null && intent.getType() != null) {
            String type = intent.getType();
            if (type.startsWith("image/")) {
                type = "image/*";
            }
            switch (type) {
                case "text/plain": // 分享文字
                    sharedText=intent.getStringExtra(Intent.EXTRA_TEXT);
                    // An empty EXTRA_TEXT falls through to file handling. This covers senders that
                    // declare text/plain but attach a stream.
                    if(!StringUtils.isEmpty(sharedText)){
                        shareType=1;
                        startTextLoading();
                    }
                    else{//有可能被人家写死成文字，但其实是文件
                        shareType=2;
                        fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                        fileUri=Uri.parse(Uri.decode(Uri.decode(Uri.fromFile(FileUtils.getFileByUri(fileUri,this)).toString())));
                    }
                    break;
                case "image/*": // 分享图片
                    shareType=0;
                    imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    // Image Uris are decoded only once, unlike file Uris.
                    imageUri=Uri.parse(Uri.decode(Uri.fromFile(FileUtils.getFileByUri(imageUri,this)).toString()));

                    break;
                // Any other MIME type is sent as a generic file.
                default: // 分享文件
                    shareType=2;
                    fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    fileUri=Uri.parse(Uri.decode(Uri.decode(Uri.fromFile(FileUtils.getFileByUri(fileUri,this)).toString())));
                    break;
            }
        }
    }

    /**
     * Loads link details for sharedText on a background thread through SharedTextLoader, behind a
     * progress dialog.
     */
    void startTextLoading(){
        startProgressDialog(true);
        new Thread(new SharedTextLoader(this)).start();
    }

        @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker sends nothing; data is read only when the result is OK.
        if(resultCode==RESULT_OK) {
            // Request code 1 comes from SelectFriendsActivity and targets a private chat; code 2
            // comes from GroupListActivity and targets a group. Both pickers return "id" and
            // "name" extras.
            if (requestCode == 1) {
                LogUtils.e(data.getStringExtra("id"), data.getStringExtra("name"));
                sendToTarget(Conversation.ConversationType.PRIVATE, data.getStringExtra("id"), data.getStringExtra("name"));
            } else if (requestCode == 2) {
                sendToTarget(Conversation.ConversationType.GROUP, data.getStringExtra("id"), data.getStringExtra("name"));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The instrumentation enter and exit calls bracket the whole handler.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        Intent intent;
        switch (view.getId()){
            case R.id.rl_select_friend:
                startActivityForResult(new Intent(mContext,SelectFriendsActivity.class),1);
                break;
            case R.id.rl_select_group:
                intent=new Intent(mContext,GroupListActivity.class);
                // Marks this group-list launch as a chat selection; its result comes back under
                // request code 2.
                intent.putExtra("isSelectChat",true);
                startActivityForResult(intent,2);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Sends based on shareType: 0 sends an image, 2 a file, and 3 forwards a message. Any other
     * value, which in practice is 1, is sent as a rich link message.
     */
    final void sendToTarget(Conversation.ConversationType type,String targetId,String targetName) {
        //分享图片、文件、链接、文本
        if(shareType==0){
            sendImage(type,targetId,targetName);
        }
        else if(shareType==2){
            sendFile(targetId,type,targetName,fileUri);
        }
        else if(shareType==3){
            startProgressDialog(true);
            // Forwarding reuses the original message's content with the new target and
            // conversation type; no push text is supplied.
            Message message1 = Message.obtain(targetId, type, message.getContent());
            RongIMClient.getInstance().sendMessage(message1, null, null, new RongIMClient.SendMessageCallback() {
                @Override
                public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                    stopProgressDialog();
                }

                @Override
                public void onSuccess(Integer integer) {
                    stopProgressDialog();
                    finish();
                }
            });
        }
        else{
            sendRichContent(targetId,type,targetName);
        }
    }
    /**
     * 发送图片
     */
    private void sendImage(Conversation.ConversationType type,String targetId,String targetName) {
        startProgressDialog(true);
        // The same Uri is used as both the thumbnail and the local source.
        ImageMessage imageMessage=ImageMessage.obtain(imageUri,imageUri, false);
        ConversationHelper.sendImageMessage(type, targetId, imageMessage, new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(Message message) {
                stopProgressDialog();
                finish();
            }

            @Override
            public void onProgress(Message message, final int i) {
            }
        });
    }
    public void sendRichContent(String targetId,Conversation.ConversationType type,String targetName) {
        startProgressDialog(true);
        Message message = Message.obtain(targetId, type, RichContentMessage.obtain(linkTitle, linkDescription, linkImageUrl, sharedText));
        // The bracketed label is passed as the push text for this message.
        String title = "[" + getString(R.string.link_message) + "]";
        RongIMClient.getInstance().sendMessage(message, title, null, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer integer) {
                stopProgressDialog();
                finish();
            }

            @Override
            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                stopProgressDialog();
            }
        });
    }
    /**
     * Opens a connection only to read the Content-Length header and returns it in bytes as a
     * double. HttpURLConnection reports -1 when the header is absent. Any IOException, including a
     * MalformedURLException raised by new URL, is caught and yields 0.
     */
    public double getContentLength(String strUrl) throws MalformedURLException {

        HttpURLConnection conn = null;
        double length = 0.0;
        DecimalFormat df =new DecimalFormat("#0.000");

        try {
            URL url = new URL(strUrl);
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            length = (double) conn.getContentLength();//单位：字节
        } catch (IOException e) {
            e.printStackTrace();
            length = 0;

        } finally {
            // The connection is disconnected on both the success and the failure paths.
            if (conn != null) {
                conn.disconnect();
            }
        }
        LogUtils.e(length+"");
        return length;
    }
    /**
     * Sent as a media message, so the SDK uploads the file at uri before delivering it; only
     * success and error are acted on.
     */
    public void sendFile(String targetId, Conversation.ConversationType type, String targetName, Uri uri) {
        FileMessage content = FileMessage.obtain(uri);
        startProgressDialog(true);
        Message message = Message.obtain(targetId, type, content);
        String title = "[" + getString(R.string.file) + "]";
        RongIMClient.getInstance().sendMediaMessage(message, title, null, new IRongCallback.ISendMediaMessageCallback() {

            @Override
            public void onProgress(Message message, int i) {

            }

            @Override
            public void onCanceled(Message message) {

            }

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                stopProgressDialog();
                finish();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                stopProgressDialog();

            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base class's setup falls inside the traced
        // span.
        NBSTraceEngine.startTracing(SelectLastChatActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SelectLastChatActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override wraps its super call in instrumentation calls and otherwise
        // keeps the default behaviour.
        NBSAppInstrumentation.activityRestartBeginIns(SelectLastChatActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SelectLastChatActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SelectLastChatActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SelectLastChatActivity.class.getName());
        super.onStop();
    }
}
