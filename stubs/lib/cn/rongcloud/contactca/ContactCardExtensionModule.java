/*
 * Stand-in for the RongCloud contact-card plug-in's extension module: takes the app's contact
 * source and card click listener, and registers the card message and its template. The plug-in's
 * own input button is not rebuilt: the app brings its own card plug-in.
 */
package cn.rongcloud.contactca;

import cn.rongcloud.contactca.message.ContactMessage;
import cn.rongcloud.contactca.message.ContactMessageItemProvider;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongIM;

public class ContactCardExtensionModule extends DefaultExtensionModule {
    public ContactCardExtensionModule(IContactCardInfoProvider infoProvider, IContactCardClickListener clickListener) {
        ContactCardContext.getInstance().setContactCardInfoProvider(infoProvider);
        ContactCardContext.getInstance().setContactCardClickListener(clickListener);
    }

    @Override
    public void onInit(String appKey) {
        RongIM.registerMessageType(ContactMessage.class);
        RongIM.registerMessageTemplate(new ContactMessageItemProvider());
    }
}
