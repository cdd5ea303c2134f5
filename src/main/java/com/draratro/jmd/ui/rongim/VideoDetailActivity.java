package com.draratro.jmd.ui.rongim;

import android.net.Uri;

import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.R;
import com.draratro.jmd.rongim.message.VideoMessage;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;

/**
 * The video just recorded for a chat ("path"): it plays, and the title bar's "send" sends it into
 * the conversation ("conversationType", "targetId").
 */
public class VideoDetailActivity extends BaseActivity {
    private JCVideoPlayerStandard player;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle(R.string.rc_plugins_video);
        final File video = new File(getIntent().getStringExtra("path"));
        player = (JCVideoPlayerStandard) findViewById(R.id.videoPlayerStandard);
        player.setUp(video.getAbsolutePath(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, video.getName());
        ntbTitle.setRightTitleVisibility(true);
        ntbTitle.setRightTitle(getString(R.string.send_message));
        ntbTitle.setOnRightTextListener(v -> send(video));
    }

    private void send(File video) {
        Conversation.ConversationType type = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");
        Message message = Message.obtain(getIntent().getStringExtra("targetId"), type, VideoMessage.obtain(Uri.fromFile(video)));
        startProgressDialog(true);
        RongIMClient.getInstance().sendMediaMessage(message, "[" + getString(R.string.rc_plugins_video) + "]", null,
                new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onProgress(Message message, int progress) {
                    }

                    @Override
                    public void onCanceled(Message message) {
                        stopProgressDialog();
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
                        showShortToast(R.string.send_fail);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }
}
