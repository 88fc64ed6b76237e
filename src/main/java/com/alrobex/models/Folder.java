package com.alrobex.models;

/**
 * A gallery folder on the device: its name, the photo shown as its cover and how many photos it
 * holds.
 */
public class Folder {

    public String mName;
    public Photo mCover;
    public int mSize;

    public Folder(String name, Photo cover, int size) {
        mName = name;
        mCover = cover;
        mSize = size;
    }
}
