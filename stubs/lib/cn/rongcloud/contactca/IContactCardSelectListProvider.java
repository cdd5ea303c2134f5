/*
 * Stand-in for the RongCloud contact-card plug-in's own contact picker hook: an app that sets one
 * shows its own picker when the card plug-in is clicked.
 */
package cn.rongcloud.contactca;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public interface IContactCardSelectListProvider {
    void onContactPluginClick(int requestCode, Fragment currentFragment, RongExtension extension, IPluginModule pluginModule);
}
