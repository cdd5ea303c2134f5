/*
 * A RongIM extension module that adds video messages to chat. onInit registers the VideoMessage
 * type and an item provider built from the listener and context given to the constructor.
 * getPluginModules offers VideoPlugin only in private and group chats. No emoticon tabs are
 * supplied, and the lifecycle hooks take no action.
 */
package com.draratro.jmd.rongim;

import android.content.Context;

import com.draratro.jmd.rongim.message.VideoMessage;
import com.draratro.jmd.rongim.message.VideoMessageItemProvider;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class VideoExtensionModule implements IExtensionModule {
    private IVideoClickListener iVideoClickListener;
    private Context mContext;

    /**
     * Leaves the listener and context null, and onInit passes them to VideoMessageItemProvider as
     * they are.
     */
    public VideoExtensionModule() {
    }

    public VideoExtensionModule(IVideoClickListener listener, Context context) {
        iVideoClickListener = listener;
        mContext = context;
    }

    @Override
    public void onInit(String s) {
        RongIM.registerMessageType(VideoMessage.class);
        RongIM.registerMessageTemplate(new VideoMessageItemProvider(iVideoClickListener, mContext));
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // 仅在单聊和群聊中提供视频插件
        List<IPluginModule> pluginModules = new ArrayList<>();
        // Any other conversation type, such as SYSTEM, gets an empty list, so the video plugin is
        // not shown there.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE) || conversationType.equals(Conversation.ConversationType.GROUP))
            pluginModules.add(new VideoPlugin());
        return pluginModules;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return null;
    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onConnect(String s) {

    }

    @Override
    public void onAttachedToExtension(RongExtension rongExtension) {

    }

    @Override
    public void onReceivedMessage(Message message) {

    }

    @Override
    public void onDetachedFromExtension() {

    }
}
