/*
 * Stand-in for the RongCloud contact-card plug-in's settings: the app's contact source, picker and
 * card click listener.
 */
package cn.rongcloud.contactca;

public class ContactCardContext {
    private static final ContactCardContext INSTANCE = new ContactCardContext();
    private IContactCardInfoProvider contactCardInfoProvider;
    private IContactCardSelectListProvider contactCardSelectListProvider;
    private IContactCardClickListener contactCardClickListener;

    public static ContactCardContext getInstance() {
        return INSTANCE;
    }

    public IContactCardInfoProvider getContactCardInfoProvider() {
        return contactCardInfoProvider;
    }

    public void setContactCardInfoProvider(IContactCardInfoProvider provider) {
        contactCardInfoProvider = provider;
    }

    public IContactCardSelectListProvider getContactCardSelectListProvider() {
        return contactCardSelectListProvider;
    }

    public void setContactCardSelectListProvider(IContactCardSelectListProvider provider) {
        contactCardSelectListProvider = provider;
    }

    public IContactCardClickListener getContactCardClickListener() {
        return contactCardClickListener;
    }

    public void setContactCardClickListener(IContactCardClickListener listener) {
        contactCardClickListener = listener;
    }
}
