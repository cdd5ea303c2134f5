package com.draratro.jmd.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.Conversation;

/**
 * The conversation whose messages the chat search screen looks through, with the title and
 * portrait it shows on each hit. Only the conversation's type and target travel in a parcel.
 */
public class SealSearchConversationResult implements Parcelable {

    private Conversation conversation;
    private String id;
    private String portraitUri;
    private String title;

    public SealSearchConversationResult() {
    }

    protected SealSearchConversationResult(Parcel in) {
        String targetId = in.readString();
        int type = in.readInt();
        if (targetId != null) {
            conversation = new Conversation();
            conversation.setTargetId(targetId);
            conversation.setConversationType(type < 0 ? null : Conversation.ConversationType.values()[type]);
        }
        id = in.readString();
        portraitUri = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversation == null ? null : conversation.getTargetId());
        dest.writeInt(conversation == null || conversation.getConversationType() == null ? -1 : conversation.getConversationType().ordinal());
        dest.writeString(id);
        dest.writeString(portraitUri);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SealSearchConversationResult> CREATOR = new Creator<SealSearchConversationResult>() {
        @Override
        public SealSearchConversationResult createFromParcel(Parcel in) {
            return new SealSearchConversationResult(in);
        }

        @Override
        public SealSearchConversationResult[] newArray(int size) {
            return new SealSearchConversationResult[size];
        }
    };

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
