/*
 * One selectable answer for a profile attribute: an id, a display value, an alias, the scopes it
 * belongs to, optional smart replies and a mutable checked flag. It can be passed between
 * components as a Parcelable and shown as a recycler list item.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrobex.adapters.base.recycler.Item;
import com.alrobex.dating.R;

import java.io.Serializable;
import java.util.List;

public class SocialInfoType implements Serializable, Parcelable, Item {

    private String id;
    private String value;
    private String alias;
    private List<String> scope;
    private List<String> smartReplies;
    private boolean checked;

    /**
     * Reads the fields in the order writeToParcel writes them. checked was written with writeValue
     * as a boxed Boolean, so readValue returns a Boolean and the cast unboxes it.
     */
    private SocialInfoType(Parcel in) {
        id = in.readString();
        value = in.readString();
        alias = in.readString();
        scope = in.createStringArrayList();
        smartReplies = in.createStringArrayList();
        checked = (boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<SocialInfoType> CREATOR = new Creator<SocialInfoType>() {
        @Override
        public SocialInfoType createFromParcel(Parcel in) {
            return new SocialInfoType(in);
        }

        @Override
        public SocialInfoType[] newArray(int size) {
            return new SocialInfoType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(value);
        parcel.writeString(alias);
        parcel.writeStringList(scope);
        parcel.writeStringList(smartReplies);
        parcel.writeValue(checked);
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    /**
     * The getters for alias, scope and smartReplies are package-private, so only classes in this
     * package, such as SocialInfoMeta, can read them.
     */
    String getAlias() {
        return alias;
    }

    List<String> getScope() {
        return scope;
    }

    List<String> getSmartReplies() {
        return smartReplies;
    }


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Every item uses the same layout resource as its view type, whatever its position.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_social_info_type;
    }
}
