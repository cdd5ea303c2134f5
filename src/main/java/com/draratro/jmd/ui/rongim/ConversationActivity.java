package com.draratro.jmd.ui.rongim;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity1;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.DisplayUtil;
import com.draratro.jmd.api.ApiCallback;
import com.draratro.jmd.api.GroupApi;
import com.draratro.jmd.bean.GroupNumber;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yuyh.library.imgsel.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Function: 单聊、群组聊天界面
 */
@NBSInstrumented
public class ConversationActivity extends BaseActivity1 {
    FrameLayout container;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, the origin from which dispatchTouchEvent
     * measures swipe distances.
     */
    private float downX;
    private float downY;
    private float currentX;
    private float currentY;
    /**
     * Created lazily by trackVelocity and recycled and nulled on ACTION_UP, so each new gesture
     * gets a fresh tracker.
     */
    private VelocityTracker velocityTracker;
    String title;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private ConversationFragment conversationFragment;


    private TextView titleView;
    private TextView backView;
    private ImageView rightImage;
    private RelativeLayout titleBar;
    private Handler mHandler;
    /**
     * Receives the list built by loadGroupMembers; it must be set before that method runs, since
     * every delivering callback path dereferences it.
     */
    RongIM.IGroupMemberCallback groupMemberCallback;
    int retryCount;

    @Override
    public int getLayoutId() {
        return 2131492913;
    }

    /**
     * 群组信息，用于获取群中成员
     */
    final void loadGroupMembers() {
        // Fetches the members of targetId and turns each into a Rong UserInfo holding the member's
        // uuid, nickname and thumbnail avatar. Only a response with error code 4510 is parsed and
        // delivered as a list; onFail and onError deliver null.
        GroupApi.getGroupMembers(targetId, new ApiCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                List<UserInfo> userInfos = new ArrayList<UserInfo>();
                if (4510 == response.getError_code()) {
                    List<GroupNumber> groupNumber = JSON.parseArray(response.getContentData().toString(), GroupNumber.class);
                    // A null parsed array yields an empty list rather than null, and null entries
                    // inside the array are skipped.
                    if (groupNumber != null)
                        for (GroupNumber gn : groupNumber) {
                            if (gn != null) {
                                // A missing avatar or nickname falls back to an empty string, so
                                // Uri.parse never receives null and every UserInfo gets a non-null
                                // name.
                                String urlHead = "";
                                if (gn.getFuuid().getThumbAvatar() != null) {
                                    urlHead = gn.getFuuid().getThumbAvatar();
                                }
                                String user_NickName = "";
                                if (gn.getFuuid().getNickName() != null) {
                                    user_NickName = gn.getFuuid().getNickName();
                                }
                                userInfos.add(new UserInfo(gn.getFuuid().getUuid(), user_NickName, Uri.parse(urlHead)));
                            }
                        }
                    groupMemberCallback.onGetGroupMembersResult(userInfos);
                }
            }

            @Override
            public void onFail(JMDResponse response) {
                groupMemberCallback.onGetGroupMembersResult(null);
            }

            @Override
            public void onError(Exception e) {
                groupMemberCallback.onGetGroupMembersResult(null);
            }
        });
    }

    final void openConversationDetail() {
        // Chooses the detail screen by conversation type; any type other than the public-service,
        // group and private ones does nothing.
        if (conversationType == Conversation.ConversationType.PUBLIC_SERVICE
                || conversationType == Conversation.ConversationType.APP_PUBLIC_SERVICE) {
            RongIM.getInstance().startPublicServiceProfile(ConversationActivity.this, conversationType, targetId);
        } else if (conversationType == Conversation.ConversationType.GROUP) { // 群聊
            Intent intent = new Intent(this, GroupDetailActivity.class);
            intent.putExtra("conversationType", Conversation.ConversationType.GROUP);
            intent.putExtra("TargetId", targetId);
            intent.putExtra("title", title);
            // The request codes 10086 and 10087 are matched in onActivityResult, which finishes
            // this screen when the detail screen returns RESULT_OK.
            startActivityForResult(intent, 10086);
        } else if (conversationType == Conversation.ConversationType.PRIVATE) {//单聊
            Intent intent = new Intent(this, PrivateChatDetailActivity.class);
            intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
            intent.putExtra("TargetId", targetId);
            intent.putExtra("title", title);
            startActivityForResult(intent, 10087);
        }
    }

    /**
     * 获取竖直滑动的速度
     */
    private int getVerticalVelocity() {
        // A unit of 1000 gives pixels per second, the scale of the 1000 limit used in
        // dispatchTouchEvent; the sign is dropped so upward and downward motion count alike.
        velocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) velocityTracker.getYVelocity());
    }

    /**
     * 释放VelocityTracker的内存
     */
    private void recycleVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    /**
     * 跟踪滑动速度
     */
    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 向右滑动时关闭当前页面
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event reaches the tracker before the switch, so the velocity read on ACTION_MOVE
        // already includes the current movement.
        trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getRawX();
                currentY = event.getRawY();
                int distanceX = (int) (currentX - downX);
                int distanceY = (int) (currentY - downY);
                int verticalVelocity = getVerticalVelocity();
                // Finishes when the finger is more than 200 px right of where it went down, within
                // 100 px vertically, moving vertically slower than 1000 px/s, and outside the
                // fragment's root view. Example: down at (50, 400) and a move to (300, 430) give
                // distanceX 250 and distanceY 30, so the screen closes if the other two conditions
                // hold; a move to (300, 560) gives distanceY 160 and does not.
                if (distanceX > 200 &&distanceY < 100 && distanceY > -100 && (verticalVelocity < 1000) && !isPointInView(conversationFragment.rootView, event.getRawX(), event.getRawY())) {
                    finish();
                }
                break;
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;
        }
        // The event is always passed on, so child views still receive every touch, including the
        // one that triggers finish.
        return super.dispatchTouchEvent(event);
    }

    // 判断某点是否在控件的屏幕区域内
    private boolean isPointInView(View v, float x, float y) {
        // A null view counts as not containing the point, which leaves the swipe free to close the
        // screen.
        if (v == null) return false;

        int[] l = new int[2];
        // getLocationOnScreen yields screen coordinates, matching the raw coordinates the caller
        // passes; the measured size gives the extent, and points on all four edges count as
        // inside.
        v.getLocationOnScreen(l);
        int left = l[0];
        int top = l[1];
        int right = left + v.getMeasuredWidth();
        int bottom = top + v.getMeasuredHeight();

        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }

        return false;
    }


    @Override
    public void initView() {
        container = (FrameLayout) findViewById(R.id.content);
        backView = (TextView) findViewById(R.id.tv_back);
        titleBar = (RelativeLayout) findViewById(R.id.title);
        rightImage = (ImageView) findViewById(R.id.image_right);

        backView.setOnClickListener(new BackClickListener(this));
        rightImage.setOnClickListener(new RightImageClickListener(this));
        rightImage.setImageResource(2131231041);


        // On API 23 and later the microphone permission is requested at runtime unless already
        // granted, 0 being the granted value.
        if (Build.VERSION.SDK_INT >= 23 && this.checkSelfPermission("android.permission.RECORD_AUDIO") != 0) {
            //申请权限
            this.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 101);
        }

        Intent intent = getIntent();

        Uri data = intent.getData();
        // The launch Intent must carry a data URI with both title and targetId query parameters; a
        // missing one makes toString throw.
        title = data.getQueryParameter("title").toString();
        targetId = data.getQueryParameter("targetId").toString();

        // titleBar is looked up above before this call because setTitle adds views to it.
        setTitle(title);
        // The last path segment is upper-cased with Locale.US to match enum constant names, so
        // "private" becomes PRIVATE regardless of the device locale's casing rules; an unknown
        // segment makes valueOf throw IllegalArgumentException.
        conversationType = Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.US));
        addConversationFragment(conversationType, targetId);

//创建消息管理类
        mHandler = new Handler(new MessageHandlerCallback(this));
        // 设置群组成员信息提供者及 @ 输入监听
        RongMentionManager.getInstance().setGroupMembersProvider(new GroupMembersProviderImpl(this));//  实现 GroupMembersProvider 接口的类。
        RongMentionManager.getInstance().setMentionedInputListener(new MentionedInputWatcher(this));//  实现  MentionedInputListener 接口的类。
        container.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this));//布局变化监听
        dynamicAddSkinEnableView(findViewById(R.id.common_title), "background", R.color.colorPrimary);

    }


    @Override
    public void initPresenter() {

    }


    /**
     * 详情页返回 RESULT_OK 时关闭会话页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK coming back for one of the two detail request codes closes the
        // conversation; other results and codes leave it open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10086:
                case 10087:
                    finish();
                    break;
            }
        }
    }


    /**
     * 注销群组成员提供者并释放视频播放
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the provider registered in initView so the mention manager no longer holds a
        // reference into this destroyed activity.
        RongMentionManager.getInstance().setGroupMembersProvider(null);
        JCVideoPlayer.releaseAllVideos();
    }

    public void setTitle(String title) {
        // The title view is built once and reused on every later call.
        if (titleView == null) {
            titleView = new TextView(this);
            titleView.setTextColor(getResources().getColor(R.color.white));
            titleView.setTextSize(DisplayUtil.px2sp(getResources().getDimension(R.dimen.font_normal2)));
            titleView.setGravity(Gravity.CENTER);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setSingleLine(true);
            titleView.setMaxEms(7);
            titleView.setMaxLines(1);
            titleBar.addView(titleView);
        }
        titleView.setText(title);
        // Removing all children and re-adding leaves titleView as the only child of titleBar, so
        // the add above is undone at once and any other views in the bar are dropped.
        titleBar.removeAllViews();
        titleBar.addView(titleView);
    }

    private void addConversationFragment(Conversation.ConversationType mConversationType, String mTargetId) {
        conversationFragment = new ConversationFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId)
                .build();
        conversationFragment.setUri(uri);
        //设置会话消息Fragment。
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, conversationFragment);
        // commitAllowingStateLoss commits even after the activity state has been saved, where
        // commit would throw.
        transaction.commitAllowingStateLoss();
    }


@Override
protected void onCreate(Bundle savedInstanceState) {
    // Each lifecycle override from here on wraps the superclass call in performance-monitoring
    // begin and end calls and adds no other behavior.
    NBSTraceEngine.startTracing(ConversationActivity.class.getName());
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, ConversationActivity.class.getName());
    return super.onKeyDown(keyCode, event);
}

@Override
protected void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(ConversationActivity.class.getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
}

@Override
protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(ConversationActivity.class.getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
}

@Override
protected void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(ConversationActivity.class.getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
}

@Override
protected void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(ConversationActivity.class.getName());
    super.onStop();
}
}
