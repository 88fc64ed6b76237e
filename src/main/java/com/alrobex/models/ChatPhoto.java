/*
 * Describes one photo attached to a chat: its id, URL, pixel size, moderation flags, a private
 * flag and whether the URL points to a local file. The object can travel three ways: Gson maps it
 * from JSON, Java serialization stores it (with the BaseModel helpers it inherits), and Parcelable
 * passes it between Android components. The Parcel constructor and writeToParcel must handle the
 * fields in the same order, or values land in the wrong fields.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatPhoto extends BaseModel implements Serializable, Parcelable {

    public ChatPhoto() {
    }

    private String id;
    private String url;
    private Integer width;
    private Integer height;
    private Boolean moderated;
    private Boolean approved;
    /**
     * JSON uses the key "private", which is a Java keyword, so the field needs another name and
     * this annotation maps it back for Gson.
     */
    @SerializedName("private")
    private Boolean _private;
    /**
     * Has no annotation, so Gson reads and writes it under the key "isLocalPath"; it is a
     * primitive, so it defaults to false when absent.
     */
    private boolean isLocalPath;

    /**
     * Reads fields in exactly the order writeToParcel writes them. readValue restores the boxed
     * Integer and Boolean fields including null, which readInt or readByte could not.
     */
    protected ChatPhoto(Parcel in) {
        id = in.readString();
        url = in.readString();
        width = (Integer) in.readValue(Integer.class.getClassLoader());
        height = (Integer) in.readValue(Integer.class.getClassLoader());
        moderated = (Boolean) in.readValue(Boolean.class.getClassLoader());
        approved = (Boolean) in.readValue(Boolean.class.getClassLoader());
        _private = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The primitive boolean is carried as one byte, 1 for true and 0 for false, matching the
        // write side.
        isLocalPath = in.readByte() != 0;
    }

    public static final Creator<ChatPhoto> CREATOR = new Creator<ChatPhoto>() {
        @Override
        public ChatPhoto createFromParcel(Parcel in) {
            return new ChatPhoto(in);
        }

        @Override
        public ChatPhoto[] newArray(int size) {
            return new ChatPhoto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeValue(width);
        dest.writeValue(height);
        dest.writeValue(moderated);
        dest.writeValue(approved);
        dest.writeValue(_private);
        // A boolean becomes a byte because this form has no null case; the boxed fields above use
        // writeValue so null survives the round trip.
        dest.writeByte((byte) (isLocalPath ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Boolean getModerated() {
        return moderated;
    }

    public void setModerated(Boolean moderated) {
        this.moderated = moderated;
    }

    public Boolean getApproved() {
        return approved;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public Boolean getPrivate() {
        return _private;
    }

    public void setPrivate(Boolean _private) {
        this._private = _private;
    }

    /**
     * Reads isLocalPath; the getter and setter drop the "is" prefix from the field name.
     */
    public boolean getLocalPath() {
        return isLocalPath;
    }

    public void setLocalPath(boolean localPath) {
        isLocalPath = localPath;
    }
}
