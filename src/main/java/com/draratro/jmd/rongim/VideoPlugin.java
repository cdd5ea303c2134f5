/*
 * Adds a video entry to the RongIM chat extension panel. Clicking it saves the conversation type
 * and target, then launches CustomRecordActivity for a result. When that result comes back OK, the
 * recorded file's "path" is forwarded to VideoDetailActivity along with the saved conversation
 * details. onClick must run before onActivityResult, because the latter reads the fields that
 * onClick sets.
 */
package com.draratro.jmd.rongim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;

import com.draratro.jmd.R;
import com.draratro.jmd.ui.rongim.CustomRecordActivity;
import com.draratro.jmd.ui.rongim.VideoDetailActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class VideoPlugin implements IPluginModule {

    /**
     * Request code that ties the recording screen's result back to onActivityResult; results
     * carrying any other code are ignored there.
     */
    private final static int REQUEST_CONTACT = 55;
    /**
     * These three fields are written on each click and read when the result arrives, so they
     * always describe the most recent click.
     */
    private Context context;
    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_video_plugin_icon);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_plugins_video);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {

        context = currentFragment.getActivity();
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();

        Intent intent = new Intent(context, CustomRecordActivity.class);
        // Starting the activity through the extension makes the result come back to this plugin's
        // onActivityResult.
        extension.startActivityForPluginResult(intent, REQUEST_CONTACT, this);

        extension.collapseExtension();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with this plugin's request code continues; a cancelled
        // recording does nothing.
        if (requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(context, VideoDetailActivity.class);
            intent.putExtra("path", data.getStringExtra("path"));
            intent.putExtra("conversationType", conversationType);
            intent.putExtra("targetId", targetId);
            context.startActivity(intent);
        }
    }
}
