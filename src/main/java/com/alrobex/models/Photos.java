/*
 * Holds one user's photos as a paged list of edges with a total count and page info, plus a
 * gift-from-gallery flag, and moves them by Parcel or Java serialization. Helpers pick the main
 * photo, collect the ids of loaded photos and filter out private ones; the parcel constructor must
 * read fields in the same order writeToParcel writes them.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Photos implements Serializable, Parcelable {

    private List<PhotosEdge> edges;
    private Integer totalCount;
    private PageInfo pageInfo;

    /**
     * Boxed Boolean defaulting to false; the getter unboxes it, so it must not be null when read.
     */
    private Boolean isGiftAlreadySentFromGallery = false;

    public Photos() {
    }

    private Photos(Parcel in) {
        edges = in.createTypedArrayList(PhotosEdge.CREATOR);
        totalCount = (Integer) in.readValue(Integer.class.getClassLoader());
        pageInfo = in.readParcelable(PageInfo.class.getClassLoader());
        isGiftAlreadySentFromGallery = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<Photos> CREATOR = new Creator<Photos>() {
        @Override
        public Photos createFromParcel(Parcel in) {
            return new Photos(in);
        }

        @Override
        public Photos[] newArray(int size) {
            return new Photos[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(edges);
        parcel.writeValue(totalCount);
        parcel.writeParcelable(pageInfo, i);
        parcel.writeValue(isGiftAlreadySentFromGallery);
    }

    /**
     * Returns the first edge whose node has main set to true, else the first edge, else null when
     * edges is null or empty. For example, with three edges where only the second is main, the
     * second is returned; with none marked main, the first.
     */
    public PhotosEdge getMainPhotosEdge() {
        if (edges != null) {
            for (PhotosEdge photosEdge : edges) {
                PhotosNode photosNode = photosEdge.getNode();
                if (photosNode.getMain() != null && photosNode.getMain()) {
                    return photosEdge;
                }
            }

            if (!edges.isEmpty())
                return edges.get(0);
        }

        return null;
    }

    public List<PhotosEdge> getEdges() {
        return edges;
    }

    public void setEdges(List<PhotosEdge> edges) {
        this.edges = edges;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Collects the node id of each loaded edge in list order; edges must be non-null.
     */
    public List<String> getExcludeIds() {
        List<String> excludeIds = new ArrayList<>();
        for (PhotosEdge edge : edges) {
            excludeIds.add(edge.getNode().getId());
        }
        return excludeIds;
    }

    public boolean isGiftAlreadySentFromGallery() {
        return isGiftAlreadySentFromGallery;
    }

    public void setGiftAlreadySentFromGallery(boolean isGiftAlreadySentFromGallery) {
        this.isGiftAlreadySentFromGallery = isGiftAlreadySentFromGallery;
    }

    /**
     * Returns a new list of the edges whose node is private, in their original order; edges must
     * be non-null.
     */
    public List<PhotosEdge> getPrivatePhotosEdges() {
        List<PhotosEdge> photosEdges = new ArrayList<>();
        for (PhotosEdge photosEdge : edges) {
            if (photosEdge.getNode().getPrivate()) {
                photosEdges.add(photosEdge);
            }
        }
        return photosEdges;
    }
}
