package com.draratro.jmd.rongim.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds video messages from a parcel, in the order VideoMessage.writeToParcel writes them.
 */
class VideoMessageCreator implements Parcelable.Creator<VideoMessage> {
    @Override
    public VideoMessage createFromParcel(Parcel source) {
        return new VideoMessage(source);
    }

    @Override
    public VideoMessage[] newArray(int size) {
        return new VideoMessage[size];
    }
}
