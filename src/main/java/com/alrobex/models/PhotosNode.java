package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A photo as the server sends it. Placeholders for photos still uploading are built with the
 * empty constructor and carry only the main flag.
 */
public class PhotosNode implements Serializable, Parcelable {

    private String id;
    private Boolean main;
    /**
     * The JSON key is the Java keyword "private", so the field takes an underscore and the
     * annotation maps it back.
     */
    @SerializedName("private")
    private Boolean _private;
    private PhotoBig photoBig;
    private PhotoPreview photoPreview;
    /**
     * Whether moderation has passed the photo; null while it has not been checked.
     */
    private Boolean moderated;
    /**
     * Starts as a not-liked relation, so placeholders and answers without the field can still be
     * liked and read.
     */
    private ViewerRelated viewerRelated = new ViewerRelated();

    public PhotosNode() {
    }

    /**
     * Read order must match writeToParcel. The boxed flags use readValue so that null survives.
     */
    private PhotosNode(Parcel in) {
        id = in.readString();
        main = (Boolean) in.readValue(Boolean.class.getClassLoader());
        _private = (Boolean) in.readValue(Boolean.class.getClassLoader());
        photoBig = in.readParcelable(PhotoBig.class.getClassLoader());
        photoPreview = in.readParcelable(PhotoPreview.class.getClassLoader());
        moderated = (Boolean) in.readValue(Boolean.class.getClassLoader());
        viewerRelated = in.readParcelable(ViewerRelated.class.getClassLoader());
    }

    public static final Creator<PhotosNode> CREATOR = new Creator<PhotosNode>() {
        @Override
        public PhotosNode createFromParcel(Parcel in) {
            return new PhotosNode(in);
        }

        @Override
        public PhotosNode[] newArray(int size) {
            return new PhotosNode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeValue(main);
        dest.writeValue(_private);
        dest.writeParcelable(photoBig, flags);
        dest.writeParcelable(photoPreview, flags);
        dest.writeValue(moderated);
        dest.writeParcelable(viewerRelated, flags);
    }

    public String getId() {
        return id;
    }

    /**
     * Used on an upload placeholder once the server has given the photo its id.
     */
    public void setId(String id) {
        this.id = id;
    }

    public Boolean getMain() {
        return main;
    }

    public void setMain(Boolean main) {
        this.main = main;
    }

    public Boolean getPrivate() {
        return _private;
    }

    public void setPrivate(Boolean isPrivate) {
        _private = isPrivate;
    }

    public PhotoBig getPhotoBig() {
        return photoBig;
    }

    public void setPhotoBig(PhotoBig photoBig) {
        this.photoBig = photoBig;
    }

    public PhotoPreview getPhotoPreview() {
        return photoPreview;
    }

    public void setPhotoPreview(PhotoPreview photoPreview) {
        this.photoPreview = photoPreview;
    }

    public Boolean getModerated() {
        return moderated;
    }

    public ViewerRelated getViewerRelated() {
        return viewerRelated;
    }

    /**
     * The viewer's relation to this photo: whether the viewer has liked it.
     */
    public static class ViewerRelated implements Serializable, Parcelable {

        private boolean liked;

        public ViewerRelated() {
        }

        private ViewerRelated(Parcel in) {
            liked = in.readByte() != 0;
        }

        public static final Creator<ViewerRelated> CREATOR = new Creator<ViewerRelated>() {
            @Override
            public ViewerRelated createFromParcel(Parcel in) {
                return new ViewerRelated(in);
            }

            @Override
            public ViewerRelated[] newArray(int size) {
                return new ViewerRelated[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (liked ? 1 : 0));
        }

        /**
         * Same value as isLiked; Kotlin callers read it both as liked and as isLiked.
         */
        public boolean getLiked() {
            return liked;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }
    }
}
