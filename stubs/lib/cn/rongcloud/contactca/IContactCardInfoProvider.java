/*
 * Stand-in for the RongCloud contact-card plug-in's contact source: the app supplies the contacts a
 * card may be picked from, and the details of one contact.
 */
package cn.rongcloud.contactca;

import io.rong.imlib.model.UserInfo;

import java.util.List;

public interface IContactCardInfoProvider {
    interface IContactCardInfoCallback {
        void getContactCardInfoCallback(List<? extends UserInfo> contacts);
    }

    void getContactAllInfoProvider(IContactCardInfoCallback contactInfoCallback);

    void getContactAppointedInfoProvider(String userId, String name, String portraitUri, IContactCardInfoCallback contactInfoCallback);
}
