/*
 * Response holding the id of an uploaded photo and the coins credited for it, mapped from JSON
 * keys by Gson.
 */
package com.alrobex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadedPhotoId extends BaseModel {
    @Expose
    @SerializedName("photoId")
    private String photoId;
    /**
     * Boxed, so it stays null when the key is absent.
     */
    @Expose
    @SerializedName("coinsAccrued")
    private Integer coinsAccrued;

    public String getPhotoId() {
        return photoId;
    }

    public Integer getCoinsAccrued() {
        return coinsAccrued;
    }
}
