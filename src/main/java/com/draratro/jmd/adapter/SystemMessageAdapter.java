/*
 * Renders a list of system notifications, each an ExtraContentData, as rows with an avatar, title,
 * message text and sent time. getView reuses recycled rows through a holder stored in the view
 * tag. It then picks avatar, title and text by comparing the notification's error_code against
 * JMDErrorCode constants. Friend events show the other user's avatar and nickname, while most
 * group results show the group's avatar and name. The time is written last, outside the error
 * handling, so it is set even when building the text fails.
 */
package com.draratro.jmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draratro.common.basebean.JMDErrorCode;
import com.draratro.common.commonutils.DateUtil;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.app.AppApplication;
import com.draratro.jmd.bean.ExtraContentData;

import io.rong.imkit.widget.AsyncImageView;

import java.util.List;

/**
 * The list and context are held by MyBaseAdapter; this subclass only supplies the row view.
 */
public class SystemMessageAdapter extends MyBaseAdapter {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;

    public SystemMessageAdapter(Context context, List<ExtraContentData> data) {
        super(context, data);
        // Assigns the context field inherited from MyBaseAdapter.
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Caches the four child views of a row so findViewById runs only when a row is first inflated.
     */
    private class ViewHodler {

        AsyncImageView img_item_chatlist_user_ic;
        TextView tv_item_chatlist_user_name;
        TextView tv_item_chatlist_user_content;
        TextView tv_item_chatlist_user_time;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            // Inflated with a null parent, so the layout's root layout parameters are not applied
            // against the list.
            convertView = inflater.inflate(R.layout.item_message_system,
                    null);
            ViewHodler vh = new ViewHodler();
            // The id spelled img_ietm_... must match the layout file exactly as written there.
            vh.img_item_chatlist_user_ic = (AsyncImageView) convertView.findViewById(R.id.img_ietm_chatlist_user_ic);
            vh.tv_item_chatlist_user_name = (TextView) convertView.findViewById(R.id.tv_item_chatlist_user_name);
            vh.tv_item_chatlist_user_content = (TextView) convertView.findViewById(R.id.tv_item_chatlist_user_content);
            vh.tv_item_chatlist_user_time = (TextView) convertView.findViewById(R.id.tv_item_chatlist_user_time);

            // The holder travels with the view, so a recycled convertView arrives already wired
            // and skips this block.
            convertView.setTag(vh);
        }

        ViewHodler vh = (ViewHodler) convertView.getTag();
        // Items are cast to ExtraContentData, so the list must contain only that type.
        ExtraContentData extraContentData = (ExtraContentData) data.get(position);
        // A null user or group for the chosen branch throws. The catch only prints the trace, so
        // views set before the throw keep their new values and the rest keep their old ones.
        try {
            // Without a response object none of the three views is touched here; only the time is
            // written below.
            if (extraContentData.jmdResponse != null) {
                // In the friend branches the other user is both the avatar (falling back to the
                // default portrait) and the title.
                if (extraContentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_FRIEND_REQUEST)//加好友请求!
                {
                    vh.tv_item_chatlist_user_content.setText(extraContentData.getFUserBasic().getNickName() + AppApplication.getAppContext().getString(R.string.Ask_you_to_be_friend));
                    vh.img_item_chatlist_user_ic.setAvatar(extraContentData.FUserBasic.getThumbAvatar(), R.drawable.rc_default_portrait);
                    vh.tv_item_chatlist_user_name.setText(extraContentData.FUserBasic.getNickName());
                } else if (extraContentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_FRIEND_AGREED) {
                    vh.tv_item_chatlist_user_content.setText(extraContentData.getFUserBasic().getNickName() + AppApplication.getAppContext().getString(R.string.Agree_your_friend_request));
                    vh.img_item_chatlist_user_ic.setAvatar(extraContentData.FUserBasic.getThumbAvatar(), R.drawable.rc_default_portrait);
                    vh.tv_item_chatlist_user_name.setText(extraContentData.FUserBasic.getNickName());
                } else if (extraContentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_FRIEND_REJECT) {
                    vh.tv_item_chatlist_user_content.setText(extraContentData.getFUserBasic().getNickName() + AppApplication.getAppContext().getString(R.string.Refusing_your_friend_request));
                    vh.img_item_chatlist_user_ic.setAvatar(extraContentData.FUserBasic.getThumbAvatar(), R.drawable.rc_default_portrait);
                    vh.tv_item_chatlist_user_name.setText(extraContentData.FUserBasic.getNickName());
                } else if (extraContentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_GROUP_REQEUST) {
                    vh.tv_item_chatlist_user_content.setText(extraContentData.getFUserBasic().getNickName() + AppApplication.getAppContext().getString(R.string.Application_to_join_group) + extraContentData.getGroupBasic().getGroupName());
                    vh.img_item_chatlist_user_ic.setAvatar(extraContentData.FUserBasic.getThumbAvatar(), R.drawable.rc_default_portrait);
                    vh.tv_item_chatlist_user_name.setText(extraContentData.FUserBasic.getNickName());
                } else if (extraContentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_GROUP_SUCCESS) {
                    vh.tv_item_chatlist_user_name.setText(extraContentData.GroupBasic.getGroupName());
                    vh.tv_item_chatlist_user_content.setText(AppApplication.getAppContext().getString(R.string.Administrator_agreed_to_your_request));
                    vh.img_item_chatlist_user_ic.setAvatar(extraContentData.GroupBasic.getAvatar(), R.drawable.rc_default_group_portrait);
                } else if (extraContentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_GROUP_FAIL) {
                    vh.tv_item_chatlist_user_name.setText(extraContentData.GroupBasic.getGroupName());
                    vh.tv_item_chatlist_user_content.setText(extraContentData.getFUserBasic().getNickName() + AppApplication.getAppContext().getString(R.string.refusing_your_request_for_group));
                    vh.img_item_chatlist_user_ic.setAvatar(extraContentData.GroupBasic.getAvatar(), R.drawable.rc_default_group_portrait);
                } else if (extraContentData.jmdResponse.getError_code() == JMDErrorCode.ADD_GROUP_BY_FRIENDS) {
                    vh.tv_item_chatlist_user_content.setText(extraContentData.getFUserBasic().getNickName() + AppApplication.getAppContext().getString(R.string.inviting_you_to_the_group) + extraContentData.getGroupBasic().getGroupName());
                    vh.img_item_chatlist_user_ic.setAvatar(extraContentData.GroupBasic.getAvatar(), R.drawable.rc_default_group_portrait);
                    vh.tv_item_chatlist_user_name.setText(extraContentData.GroupBasic.getGroupName());
                } else if (extraContentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_AGREE_ADD_GROUP) {
                    vh.tv_item_chatlist_user_content.setText(extraContentData.getFUserBasic().getNickName() + AppApplication.getAppContext().getString(R.string.agreed_to_enter_the_group) + extraContentData.getGroupBasic().getGroupName());
                    vh.img_item_chatlist_user_ic.setAvatar(extraContentData.FUserBasic.getThumbAvatar(), R.drawable.rc_default_portrait);
                    vh.tv_item_chatlist_user_name.setText(extraContentData.FUserBasic.getNickName());
                } else if (extraContentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_RESULT_ADD_GROUP) {
                    vh.tv_item_chatlist_user_content.setText(extraContentData.getFUserBasic().getNickName() + AppApplication.getAppContext().getString(R.string.refused_to_enter_group) + extraContentData.getGroupBasic().getGroupName());
                    vh.img_item_chatlist_user_ic.setAvatar(extraContentData.FUserBasic.getThumbAvatar(), R.drawable.rc_default_portrait);
                    vh.tv_item_chatlist_user_name.setText(extraContentData.FUserBasic.getNickName());
                } else {
                    // Kick text is hard-coded per language. For languages other than "zh" or "en"
                    // the content is left as is, but avatar and name are still set. Codes matching
                    // no constant update no view at all.
                    if (extraContentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_GroupKick_GROUP) {
                        if (SharedPreferencesUtils.getLanguage().equals("zh")) {
                            vh.tv_item_chatlist_user_content.setText("你已被 " + extraContentData.getFUserBasic().getNickName() + " 移出群 " + extraContentData.getGroupBasic().getGroupName());
                        } else if (SharedPreferencesUtils.getLanguage().equals("en")) {
                            vh.tv_item_chatlist_user_content.setText("You have been removed from the " + extraContentData.getGroupBasic().getGroupName() + " by " + extraContentData.getFUserBasic().getNickName());
                        }
                        vh.img_item_chatlist_user_ic.setAvatar(extraContentData.FUserBasic.getThumbAvatar(), R.drawable.rc_default_portrait);
                        vh.tv_item_chatlist_user_name.setText(extraContentData.FUserBasic.getNickName());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set outside the try so every row gets its time, whatever happened above.
        vh.tv_item_chatlist_user_time.setText(DateUtil.format(extraContentData.sentTime));
        return convertView;
    }
}
