package com.draratro.jmd.rongim;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * The app's replacement for the kit's default input module: its plug-ins plus the contact card
 * in private and group chats.
 */
public class SealExtensionModule extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        if (conversationType == Conversation.ConversationType.PRIVATE || conversationType == Conversation.ConversationType.GROUP) {
            pluginModules.add(new ContactCardPlugin());
        }
        return pluginModules;
    }
}
