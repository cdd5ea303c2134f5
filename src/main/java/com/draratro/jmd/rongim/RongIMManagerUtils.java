/*
 * Sets up the RongIM chat SDK and wraps its calls for the rest of the app. init() replaces the
 * SDK's default extension module, adds video and contact card modules, installs listeners, and
 * sets user and group info providers. Those providers read the greenDAO contact table first. On a
 * miss they fetch from the server, push the result into the SDK cache, store it in the table and
 * return null for now. The other static methods forward to RongIM and either pass results to an
 * optional JMDResultCallback or show a toast; the last two parse a message's JSON extra into
 * ExtraContentData.
 */
package com.draratro.jmd.rongim;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.rongcloud.contactca.ContactCardExtensionModule;
import cn.rongcloud.contactca.IContactCardClickListener;
import cn.rongcloud.contactca.IContactCardInfoProvider;
import cn.rongcloud.contactca.message.ContactMessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.app.AppApplication;
import com.draratro.jmd.bean.ContancsEntity;
import com.draratro.jmd.bean.ExtraContentData;
import com.draratro.jmd.bean.ExtraMessageEntity;
import com.draratro.jmd.bean.GroupEntity;
import com.draratro.jmd.dao.ContancsEntityDao;
import com.draratro.jmd.dao.GreenDaoManager;
import com.draratro.jmd.rongim.message.VideoMessage;
import com.draratro.jmd.ui.rongim.PrivateChatDetailActivity;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.RealTimeLocationMessageProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Stateless holder of static helpers; the only shared data is the systemUser id and the greenDAO
 * contact table, which both info providers and the contact card lookup read and write.
 */
public class RongIMManagerUtils {
    private static final String TAG = "RongIMManagerUtils";
    /**
     * Id the user info provider answers locally, without a database lookup or network call, using
     * a string resource name and a bundled drawable. It is public and not final, so reassigning it
     * changes which id gets that treatment.
     */
    public static String systemUser="administrator";

    public static Uri resourceIdToUri(int resourceId)
    {
        return Uri.parse("drawable://" + resourceId);
    }

    /**
     * Each registration goes to the RongIM singleton, so RongIM must be initialised before this
     * runs. The providers set here also decide what later getUserInfo and getGroupInfo calls on
     * this class can find in the SDK cache.
     */
    public static void init() {
        RongIM.getInstance().enableNewComingMessageIcon(true);
        RongIM.getInstance().enableUnreadMessageIcon(true);

        // Only the first DefaultExtensionModule found is swapped for SealExtensionModule. If the
        // list is null or holds no such module, nothing is replaced, but the modules below are
        // still registered.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new SealExtensionModule());
            }
        }

        // 视频插件
        RongExtensionManager.getInstance().registerExtensionModule(new VideoExtensionModule(new IVideoClickListener() {
            @Override
            public void onVideoClick(View view, VideoMessage videoMessage) {
            }
        }, AppApplication.getAppContext()));


       // The contact card module takes two providers: one lists all contacts for picking, one
       // resolves a single user. It also takes the click handler for card messages.
       RongExtensionManager.getInstance().registerExtensionModule(new ContactCardExtensionModule(new IContactCardInfoProvider() {
            @Override
            public void getContactAllInfoProvider(final IContactCardInfoCallback contactInfoCallback) { //设置选取通讯录好友的列表
                // Every outcome reaches the card callback. onFail, onError and any error_code
                // other than 1610 hand it null; only 1610 produces a list.
                JMDHttpClient.getContanceList(new AbsCallback<JMDResponse>() {
                    @Override
                    public void onFail(JMDResponse response) {
                        contactInfoCallback.getContactCardInfoCallback(null);
                    }

                    @Override
                    public void onSuccess(JMDResponse response) {
                        if (response.getError_code() == 1610) {
                             // contentData is read as a JSON array of ContancsEntity; a parse
                             // failure here throws inside onSuccess, and the callback is not
                             // reached.
                             List<ContancsEntity> contancsEntities = JSON.parseArray(response.getContentData().toString(), ContancsEntity.class);
                            List<UserInfo> userInfos = new ArrayList<UserInfo>();
                            for (ContancsEntity user : contancsEntities) {
                                // The picker shows the contact's remarks, not the nickname, as the
                                // display name. A null remark becomes "", and a null thumbAvatar
                                // becomes Uri.parse(""), which is an empty Uri rather than null.
                                UserInfo userInfo = new UserInfo(user.getFuuid(), user.getRemarks() == null ? "" : user.getRemarks(), Uri.parse(user.getThumbAvatar() == null ? "" : user.getThumbAvatar()));
                                userInfos.add(userInfo);
                            }
                            contactInfoCallback.getContactCardInfoCallback(userInfos);
                        } else {
                            contactInfoCallback.getContactCardInfoCallback(null);
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        contactInfoCallback.getContactCardInfoCallback(null);
                    }
                });
            }

            @Override
            public void getContactAppointedInfoProvider(String userId, String name, String portraitUri, final IContactCardInfoCallback contactInfoCallback) {//查询指定 userId 的用户信息

                // Unlike the list provider, this path hands an empty list instead of null when
                // error_code is not 1407 or parsing throws; only onFail and onError hand null. The
                // name and portraitUri arguments are not read.
                JMDHttpClient.getUserInfoById(userId, new AbsCallback<JMDResponse>() {
                    @Override
                    public void onFail(JMDResponse response) {
                        contactInfoCallback.getContactCardInfoCallback(null);
                    }

                    @Override
                    public void onSuccess(JMDResponse response) {
                        List userInfos = new ArrayList<UserInfo>();
                        if (response.getError_code() == 1407) {
                          try {
                              JSONObject jsonObject=JSON.parseObject(response.getContentData().toString());
                                 UserInfo userInfo = new UserInfo(jsonObject.getString("uuid"), jsonObject.getString("nickName") == null ? "" : jsonObject.getString("nickName"), Uri.parse(jsonObject.getString("thumbAvatar") == null ? "" : jsonObject.getString("thumbAvatar")));
                                 // Refreshing the SDK cache here makes the user's name and avatar
                                 // show in chat screens straight away, without waiting for the
                                 // user info provider.
                                 RongIM.getInstance().refreshUserInfoCache(userInfo);
                                 // Persists the user so the local-first user info provider finds
                                 // them next time. Only uuid, avatar (filled from thumbAvatar) and
                                 // nickName are set, and insertOrReplace overwrites any row with
                                 // the same primary key.
                                 ContancsEntity contancsEntity=new ContancsEntity();
                                 contancsEntity.setUuid(jsonObject.getString("uuid"));
                                 contancsEntity.setAvatar(jsonObject.getString("thumbAvatar"));
                                 contancsEntity.setNickName(jsonObject.getString("nickName"));
                                 GreenDaoManager.getInstance(AppApplication.getAppContext()).getDaoSession().getContancsEntityDao().insertOrReplace(contancsEntity);
                                userInfos.add(userInfo);
                                contactInfoCallback.getContactCardInfoCallback(userInfos);
                             } catch (Exception e) {
                                 e.printStackTrace();
                                 contactInfoCallback.getContactCardInfoCallback(userInfos);
                             }
                        } else {
                            contactInfoCallback.getContactCardInfoCallback(userInfos);
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        contactInfoCallback.getContactCardInfoCallback(null);
                    }
                });

            }
        }, new IContactCardClickListener() {
            @Override
            public void onContactCardClick(View v, ContactMessage content) { //名片消息内容点击事件
                // The card's id is passed as TargetId with a PRIVATE conversation type, so a tap
                // always opens the one-to-one detail screen. The view's own context starts the
                // activity.
                Intent intent = new Intent(v.getContext(), PrivateChatDetailActivity.class);
                intent.putExtra("TargetId", content.getId());
                intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
                v.getContext().startActivity(intent);


            }
        }));

        /**
         * 设置会话列表界面操作的监听器。
         */
        RongIM.getInstance().setConversationListBehaviorListener(new MyConversationListBehaviorListener());

        /**
         * 设置会话界面操作的监听器。
         */
        RongIM.getInstance().setConversationBehaviorListener(new MyConversationBehaviorListener());

        /**
         * 设置连接状态变化的监听器.
         */
        RongIM.setConnectionStatusListener(new MyConnectionStatusListener());

        /**
         * 注册实时位置消息的模板
         */
        try {
            // Wrapped so that a failure here does not stop init; the receive listener and both
            // info providers below are still set.
            RongIM.registerMessageTemplate(new RealTimeLocationMessageProvider());
        } catch (Exception e) {
            e.printStackTrace();
        }

        RongIM.getInstance().setOnReceiveMessageListener(new MyReceiveMessageListener());


        /**
         * 设置用户和群组信息的提供者：先查本地数据库，没有则向服务器请求并刷新缓存。
         */
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            // Returns at once with cached or local data when it has it. Otherwise it returns null
            // and fills the SDK cache later from the server callback. userId must be non-null,
            // since equals is called on it.
            @Override
            public UserInfo getUserInfo(String userId) {
                if(userId.equals(RongIMManagerUtils.systemUser)){
                    UserInfo userInfo = new UserInfo(systemUser, AppApplication.getAppContext().getString(R.string.system_message), RongIMManagerUtils.resourceIdToUri(R.drawable.system));
                    return userInfo;
                }
                // greenDAO's unique() returns null when no row matches and throws if more than one
                // row has this uuid.
                QueryBuilder<ContancsEntity> userEntityQueryBuilder=GreenDaoManager.getInstance(AppApplication.getAppContext()).getDaoSession().getContancsEntityDao().queryBuilder();
                userEntityQueryBuilder.where(ContancsEntityDao.Properties.Uuid.eq(userId));
                ContancsEntity contancsEntity= userEntityQueryBuilder.build().unique();
                if(contancsEntity!=null){
                    // Null nickname or avatar become "" and an empty Uri, matching how server data
                    // is mapped below.
                    UserInfo userInfo = new UserInfo(contancsEntity.getUuid(),contancsEntity.getNickName() == null ? "" : contancsEntity.getNickName(), Uri.parse(contancsEntity.getAvatar() == null ? "" : contancsEntity.getAvatar()));
                    return userInfo;
                }
                // Asynchronous: the provider has already returned null by the time this answers.
                // On success the user reaches the SDK through refreshUserInfoCache and is saved
                // for the next local lookup. An error_code other than 1407 leaves the cache
                // untouched, and onFail and onError refresh with null.
                JMDHttpClient.getUserInfoById(userId, new AbsCallback<JMDResponse>() {
                    @Override
                    public void onFail(JMDResponse response) {
                        RongIM.getInstance().refreshUserInfoCache(null);
                    }

                    @Override
                    public void onSuccess(JMDResponse response) {
                        if (response.getError_code() == 1407) {
                            try {
                                JSONObject jsonObject=JSON.parseObject(response.getContentData().toString());
                                UserInfo userInfo = new UserInfo(jsonObject.getString("uuid"),jsonObject.getString("nickName") == null ? "" : jsonObject.getString("nickName"), Uri.parse(jsonObject.getString("thumbAvatar") == null ? "" : jsonObject.getString("thumbAvatar")));
                                RongIM.getInstance().refreshUserInfoCache(userInfo);
                                ContancsEntity contancsEntity=new ContancsEntity();
                                contancsEntity.setUuid(jsonObject.getString("uuid"));
                                contancsEntity.setAvatar(jsonObject.getString("thumbAvatar"));
                                contancsEntity.setNickName(jsonObject.getString("nickName"));
                                GreenDaoManager.getInstance(AppApplication.getAppContext()).getDaoSession().getContancsEntityDao().insertOrReplace(contancsEntity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        RongIM.getInstance().refreshUserInfoCache(null);
                    }
                });

                // Null tells the SDK the info is not available yet; it picks up the value pushed
                // by refreshUserInfoCache.
                return null;
            }

        }, true);

        // Groups share the contact table with users, keyed by group id. groupName is stored in
        // nickName and the group avatar in avatar, so this lookup reads those columns back as the
        // group's name and portrait. The true flag passed with this provider and the user provider
        // asks the SDK to cache what they return.
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupId) {

                QueryBuilder<ContancsEntity> userEntityQueryBuilder=GreenDaoManager.getInstance(AppApplication.getAppContext()).getDaoSession().getContancsEntityDao().queryBuilder();
                userEntityQueryBuilder.where(ContancsEntityDao.Properties.Uuid.eq(groupId));
                ContancsEntity contancsEntity= userEntityQueryBuilder.build().unique();
                if(contancsEntity!=null){
                    Group group = new Group(contancsEntity.getUuid(),contancsEntity.getNickName() == null ? "" : contancsEntity.getNickName(), Uri.parse(contancsEntity.getAvatar() == null ? "" : contancsEntity.getAvatar()));
                    return group;
                }

                // Same pattern as users, except that error_code 4502 is the one parsed, and any
                // other code also refreshes the group cache with null.
                JMDHttpClient.getGroupBasicInfo(groupId, new AbsCallback<JMDResponse>() {
                    @Override
                    public void onFail(JMDResponse response) {
                        RongIM.getInstance().refreshGroupInfoCache(null);
                    }

                    @Override
                    public void onSuccess(JMDResponse response) {
                        if (response.getError_code() == 4502) {
                             try {
                                JSONObject jsonObject=JSON.parseObject(response.getContentData().toString());
                                // Here the server fields are groupId, groupName and avatar, not
                                // the uuid, nickName and thumbAvatar used for users.
                                Group group = new Group(jsonObject.getString("groupId"),jsonObject.getString("groupName") == null ? "" : jsonObject.getString("groupName"), Uri.parse(jsonObject.getString("avatar") == null ? "" : jsonObject.getString("avatar")));
                                RongIM.getInstance().refreshGroupInfoCache(group);
                                ContancsEntity contancsEntity=new ContancsEntity();
                                contancsEntity.setUuid(jsonObject.getString("groupId"));
                                contancsEntity.setAvatar(jsonObject.getString("avatar"));
                                contancsEntity.setNickName(jsonObject.getString("groupName"));
                                GreenDaoManager.getInstance(AppApplication.getAppContext()).getDaoSession().getContancsEntityDao().insertOrReplace(contancsEntity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            RongIM.getInstance().refreshGroupInfoCache(null);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        RongIM.getInstance().refreshGroupInfoCache(null);
                    }
                });

                return null;
            }

        }, true);

    }

    /**
     * 获取用户信息
     */
    public static UserInfo getUserInfo(String userId) {
        UserInfo res = RongUserInfoManager.getInstance().getUserInfo(userId);
        if (res != null) {
            return res;
        } else {
            UserInfo userInfo = new UserInfo(userId, "USER", Uri.parse("http://"));
            return userInfo;
        }
    }

    /**
     * 获取群组信息
     */
    public static Group getGroupInfo(String groupId) {
        // Same fallback as getUserInfo, with the placeholder name "GROUP".
        Group res = RongUserInfoManager.getInstance().getGroupInfo(groupId);
        if (res != null) {
            return res;
        } else {
            Group group = new Group(groupId, "GROUP", Uri.parse("http://"));
            return group;
        }
    }

    /**
     * Callback the wrappers below report to, so that callers never implement the SDK's
     * ResultCallback. Every wrapper accepts null and then drops the result.
     */
    public abstract static class JMDResultCallback<T> {
        public abstract void onError(RongIMClient.ErrorCode errorCode);

        public abstract void onSuccess(T t);

    }

    /**
     * 删除会话消息
     * @param type
     * @param targetId
     * @param jMDResultCallback
     */
   public static void removeConversation(Conversation.ConversationType type, String targetId,final JMDResultCallback<Boolean> jMDResultCallback) {
        // Forwards to the SDK; the Boolean from the SDK is passed through unchanged.
        RongIM.getInstance().removeConversation(type, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (jMDResultCallback != null) {
                    jMDResultCallback.onSuccess(aBoolean);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (jMDResultCallback != null) {
                    jMDResultCallback.onError(e);
                }
            }
        });
    }
    /**
     * 删除消息
     * @param msgIds
     * @param jMDResultCallback
     */
   public static void deleteMessages(int[] msgIds, final JMDResultCallback<Boolean> jMDResultCallback) {
        // msgIds are the local message ids stored by the SDK, not server-side ids.
        RongIM.getInstance().deleteMessages(msgIds, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (jMDResultCallback != null) {
                    jMDResultCallback.onSuccess(aBoolean);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (jMDResultCallback != null) {
                    jMDResultCallback.onError(e);
                }
            }
        });
    }
    /**
     * 获取系统消息
     * @param targetId
     * @param oldestMessageId
     * @param jMDResultCallback
     */
   public static void getSystemMessage(String targetId, int oldestMessageId, final JMDResultCallback<List<Message>> jMDResultCallback) {
        // Pages backwards: asks for up to 99 SYSTEM-type messages in the conversation that come
        // before oldestMessageId. Passing the oldest id from the previous page loads the next
        // older page.
        RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.SYSTEM, targetId, oldestMessageId, 99, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (jMDResultCallback != null) {
                    jMDResultCallback.onSuccess(messages);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (jMDResultCallback != null) {
                    jMDResultCallback.onError(e);
                }
            }
        });
    }

    /**
     * 获取系统消息
     * @param targetId
     * @param jMDResultCallback
     */
   public static void getSystemMessage(String targetId, final JMDResultCallback<List<Message>> jMDResultCallback) {
        // First page of the same SYSTEM history: the latest 99 messages at most, with no starting
        // id.
        RongIM.getInstance().getLatestMessages(Conversation.ConversationType.SYSTEM, targetId, 99, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (jMDResultCallback != null) {
                    jMDResultCallback.onSuccess(messages);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (jMDResultCallback != null) {
                    jMDResultCallback.onError(e);
                }
            }
        });
    }
    /**
     * 重连融云
     * @param token
     */
    public static void reconnect(String token) {

        // The outcome is only logged: the caller gets no callback. A rejected token does not
        // trigger a fetch of a new token.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            /**
             * Token 错误
             */
            @Override
            public void onTokenIncorrect() {

                LogUtils.e("融云tokent过期 onTokenIncorrect: >>>>>>"  );

             }

            /**
             * 连接融云成功
             *
             * @param userid 当前 token 对应的用户 id
             */
            @Override
            public void onSuccess(String userid) {

                LogUtils.e("LoginActivity", "--onSuccess" + userid);

              }

            /**
             * 连接融云失败
             *
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

                LogUtils.e("LoginError", "--onError" + errorCode);

             }
        });
    }
    /**
     * Returns without any call or toast when targetId is null or empty, or when there is no RongIM
     * instance. Otherwise it shows a success or failure toast. The context argument is not read.
     */
    public static void setConversationTop(Context context, Conversation.ConversationType conversationType, String targetId, boolean isTop) {

        if (TextUtils.isEmpty(targetId) || RongIM.getInstance() == null)
            return;

        RongIM.getInstance().setConversationToTop(conversationType, targetId, isTop, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {


             ToastUtils.showShort(R.string.set_success);

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {


                ToastUtils.showShort(R.string.set_fail);
            }
        });
    }
    /**
     * 设置某个会话的消息通知状态
     *@param targetId     会话id
     *@param isDoNotDisturb 是否开启免打扰
     */
    public static void   setConverstionNotif(final  Context context, Conversation.ConversationType conversationType, String targetId, boolean isDoNotDisturb) {
        // Maps the flag to the SDK's two notification states, true to DO_NOT_DISTURB and false to
        // NOTIFY.
        Conversation.ConversationNotificationStatus conversationNotificationStatus = null;
        if (isDoNotDisturb) {
            conversationNotificationStatus = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        } else {
            conversationNotificationStatus = Conversation.ConversationNotificationStatus.NOTIFY;
        }
        RongIM.getInstance().setConversationNotificationStatus(conversationType, targetId, conversationNotificationStatus, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {

            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // The toast is chosen from the status the SDK reports back, not from the flag the
                // caller asked for. Any other status shows no toast.
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                    ToastUtils.showShort(context.getString(R.string.Setting_the_interruption_of_success));
                } else if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {
                    ToastUtils.showShort(context.getString(R.string.Cancel_the_interruption_of_success));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                     ToastUtils.showShort(R.string.set_fail);
            }
        });
    }

    /**
     * 清空会话的所有消息未读状态，只清空未读状态，并不删除会话及消息。
     *
     * @param conversationType 会话类型
     * @param targetId         会话id
     * @param callback         回调
     */
    public static void clearMessagesUnreadStatus(Conversation.ConversationType conversationType, String targetId, RongIMClient.ResultCallback callback) {
        // The raw callback is passed straight to the SDK, so it may get the SDK's result type
        // unchecked.
        RongIM.getInstance().clearMessagesUnreadStatus(conversationType,targetId,callback);
    }
    /**
     * 发送图片消息。
     *
     * @param type     会话类型。
     * @param targetId 会话 Id 。
     * @param content  消息内容。
     * @param callback 发送消息的回调
     */
    public static void sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content, RongIMClient.SendImageMessageCallback callback) {
        // The two nulls fill the push content and push data slots, so no custom push text or
        // payload goes with the image.
        RongIM.getInstance().sendImageMessage(type,targetId,content,null,null,callback);
    }

    /**
     * 把 extra 字段转换成JMDExtraContent
     * @param message
     * @return
     */
    public static ExtraContentData messageToExtraContent(Message message){
        // Encodes the message content to JSON bytes and reads them as UTF-8 into
        // ExtraMessageEntity. Its extra string is parsed as a JMDResponse, and that response's
        // contentData holds the user or group. Any exception is printed and stops the parse,
        // leaving the fields set so far. The result is never null.
        ExtraContentData extraContentData=new ExtraContentData();
        try {
            ExtraMessageEntity extraMessageEntity= JSON.parseObject(new String(message.getContent().encode(),"UTF-8"), ExtraMessageEntity.class);
            JMDResponse jmdResponse=JSON.parseObject(extraMessageEntity.getExtra(),JMDResponse.class);
             extraContentData.jmdResponse=jmdResponse;
            extraContentData.extraMessageEntity=extraMessageEntity;
            JSONObject jsonObject= JSON.parseObject(jmdResponse.getContentData().toString());
            // A nested FUserBasic object becomes the user; a nested GroupBasic object becomes the
            // group.
            if(jsonObject.get("FUserBasic")!=null){
                ContancsEntity contancsEntity=JSON.parseObject(jsonObject.get("FUserBasic").toString(),ContancsEntity.class);
                extraContentData.FUserBasic=contancsEntity;
            }
            if(jsonObject.get("GroupBasic")!=null){
                GroupEntity groupEntity=JSON.parseObject(jsonObject.get("GroupBasic").toString(),GroupEntity.class);
                extraContentData.GroupBasic=groupEntity;
            }
            // A top-level nickName means contentData is itself a user record. That check runs
            // last, so it overwrites any FUserBasic set above: with
            // {"FUserBasic":{…},"nickName":"a"}, FUserBasic ends up as the whole contentData.
            if(jsonObject.get("nickName")!=null){
                ContancsEntity contancsEntity=JSON.parseObject(jmdResponse.getContentData().toString(),ContancsEntity.class);
                extraContentData.FUserBasic=contancsEntity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extraContentData;
    }

    /**
     * 把 extra 字段转换成JMDExtraContent
     * @param uiConversation
     * @return
     */
    public static ExtraContentData UIConversationToExtraContent(UIConversation uiConversation){
        // Same parsing as messageToExtraContent, but the JMDResponse comes straight from the
        // TextMessage extra, so extraMessageEntity is never set.
        ExtraContentData extraContentData=new ExtraContentData();
        try {
            // Another message type than TextMessage leaves the result empty, as a parse error does.
            TextMessage textContent=(TextMessage)uiConversation.getMessageContent();
            JMDResponse jmdResponse=JSON.parseObject(textContent.getExtra(),JMDResponse.class);
            extraContentData.jmdResponse=jmdResponse;
            JSONObject jsonObject= JSON.parseObject(jmdResponse.getContentData().toString());
            if(jsonObject.get("FUserBasic")!=null){
                ContancsEntity contancsEntity=JSON.parseObject(jsonObject.get("FUserBasic").toString(),ContancsEntity.class);
                extraContentData.FUserBasic=contancsEntity;
            }
            if(jsonObject.get("GroupBasic")!=null){
                GroupEntity groupEntity=JSON.parseObject(jsonObject.get("GroupBasic").toString(),GroupEntity.class);
                extraContentData.GroupBasic=groupEntity;
            }
            if(jsonObject.get("nickName")!=null){
                ContancsEntity contancsEntity=JSON.parseObject(jmdResponse.getContentData().toString(),ContancsEntity.class);
                extraContentData.FUserBasic=contancsEntity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extraContentData;
    }
}
