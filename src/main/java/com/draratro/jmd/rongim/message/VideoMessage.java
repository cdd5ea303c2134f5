/*
 * Defines a custom RongCloud message content for video files, carrying name, size, type, local and
 * remote URIs, extra text and sender user info. It moves between three forms. obtain builds one
 * from a local file URI. encode and the byte-array constructor convert to and from UTF-8 JSON.
 * writeToParcel, the Parcel constructor and CREATOR copy it across Android parcels. The JSON keys
 * and the parcel field order must match on both sides.
 */
package com.draratro.jmd.rongim.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag string identifies this type on the wire, and the flags make such messages persisted in
 * storage and counted toward unread totals.
 */
@MessageTag(value = "RC:VideoMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
@NBSInstrumented
public class VideoMessage extends MessageContent {

    private static final String TAG = "FileMessage";
    public static final Parcelable.Creator<VideoMessage> CREATOR = new VideoMessageCreator();
    /**
     * Not written by encode or writeToParcel, so progress exists only on this in-memory instance.
     */
    public int progress;
    private long mSize;
    private Uri mLocalPath;
    private Uri mMediaUrl;
    private String mExtra;
    private String mName;//视频名
    private String mType;//文件类型

    private VideoMessage() {
    }

    /**
     * Type is not set on this path, so mType stays null and encode omits the type key.
     */
    private VideoMessage(File file, Uri localUri) {
        this.setLocalPath(localUri);
        this.mName = file.getName();
        this.mSize = file.length();
    }

    public static VideoMessage obtain(Uri uri) {
        if (uri != null && uri.toString().startsWith("file")) {
            File file = new File(uri.toString().substring(7));

            if (file.exists() && file.isFile()) {
                return new VideoMessage(file, uri);
            }
        }

        // Null is returned for a null or non-file URI, a missing path, or a directory.
        return null;
    }

    public VideoMessage(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them. Because setType runs here,
        // a null or empty type comes back as bin.
        this.setExtra(ParcelUtils.readFromParcel(in));
        this.setName(ParcelUtils.readFromParcel(in));
        this.setSize(ParcelUtils.readLongFromParcel(in).longValue());
        this.setType(ParcelUtils.readFromParcel(in));
        this.setLocalPath(ParcelUtils.readFromParcel(in, Uri.class));
        this.setFileUrl(ParcelUtils.readFromParcel(in, Uri.class));
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public VideoMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("name")) {
                this.setName(jsonObj.optString("name"));
            }

            if (jsonObj.has("size")) {
                // getLong throws if size is not numeric. The catch below then logs it, and the
                // fields later in this block stay unset.
                this.setSize(jsonObj.getLong("size"));
            }

            if (jsonObj.has("type")) {
                this.setType(jsonObj.optString("type"));
            }

            if (jsonObj.has("localPath")) {
                this.setLocalPath(Uri.parse(jsonObj.optString("localPath")));
            }

            if (jsonObj.has("fileUrl")) {
                this.setFileUrl(Uri.parse(jsonObj.optString("fileUrl")));
            }

            if (jsonObj.has("extra")) {
                this.setExtra(jsonObj.optString("extra"));
            }
            if (jsonObj.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            RLog.e("FileMessage", "JSONException " + e.getMessage());
        }

    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(this.mName)) {
                jsonObj.put("name", this.mName);
            }

            // Size is always written, even when zero, while the other keys appear only when they
            // have a value. The fileUrl key holds mMediaUrl.
            jsonObj.put("size", this.mSize);
            if (!TextUtils.isEmpty(this.mType)) {
                jsonObj.put("type", this.mType);
            }

            if (this.getLocalPath() != null) {
                jsonObj.put("localPath", this.getLocalPath().toString());
            }

            if (this.getMediaUrl() != null) {
                jsonObj.put("fileUrl", this.getMediaUrl().toString());
            }

            if (!TextUtils.isEmpty(this.getExtra())) {
                jsonObj.put("extra", this.getExtra());
            }

            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            RLog.e("FileMessage", "JSONException " + e.getMessage());
        }
        String strMessage;
        try {
            // Produces the JSON text through the monitoring agent's wrapper before encoding it as
            // UTF-8. Null is returned only if that encoding fails.
            strMessage = NBSJSONObjectInstrumentation.toString(jsonObj);
            return strMessage.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getExtra() {
        return this.mExtra;
    }

    /**
     * fileUrl is an alias for mediaUrl; both the JSON key and the parcel use this name for the
     * same field.
     */
    public Uri getFileUrl() {
        return this.getMediaUrl();
    }

    public Uri getLocalPath() {
        return this.mLocalPath;
    }

    public Uri getMediaUrl() {
        return this.mMediaUrl;
    }

    public String getName() {
        return this.mName;
    }

    public List<String> getSearchableWord() {
        // Only the video name is searchable, so a nameless video yields an empty list.
        List<String> wordList = new ArrayList();
        if (this.mName != null) {
            wordList.add(this.mName);
        }

        return wordList;
    }

    public long getSize() {
        return this.mSize;
    }

    public String getType() {
        return this.mType;
    }

    public void setExtra(String extra) {
        this.mExtra = extra;
    }

    public void setFileUrl(Uri uri) {
        this.setMediaUrl(uri);
    }

    public void setLocalPath(Uri mLocalPath) {
        this.mLocalPath = mLocalPath;
    }

    public void setMediaUrl(Uri mMediaUrl) {
        this.mMediaUrl = mMediaUrl;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setSize(long size) {
        this.mSize = size;
    }

    public void setType(String type) {
        // Any null or empty type is stored as bin, so a message decoded from a parcel always has a
        // type.
        if (!TextUtils.isEmpty(type)) {
            this.mType = type;
        } else {
            this.mType = "bin";
        }

    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.getExtra());
        ParcelUtils.writeToParcel(dest, this.getName());
        ParcelUtils.writeToParcel(dest, Long.valueOf(this.getSize()));
        ParcelUtils.writeToParcel(dest, this.getType());
        ParcelUtils.writeToParcel(dest, this.getLocalPath());
        ParcelUtils.writeToParcel(dest, this.getFileUrl());
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

}
