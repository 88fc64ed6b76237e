/*
 * Holds a user's profile answers as option-id strings plus one numeric height, and can be carried
 * as Serializable or as a Parcel. writeToParcel and the private Parcel constructor, reached
 * through CREATOR, go through all twenty fields in the same order, so a new field must sit at the
 * same position in both. getField and setField map a Constants.RadioField to one of sixteen string
 * fields, letting generic selection screens read or write an answer without calling a separate
 * accessor per field. height, cmHeight, tribe and sexuality have no case in either switch.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrobex.constants.Constants;

import java.io.Serializable;

/**
 * The user's own answers about themselves. Each field holds the id of one option from the
 * matching AppConfig.socialInfoMeta list, or null when unanswered; cmHeight is the height in
 * centimetres.
 */
public class SocialInfo implements Serializable, Parcelable {

    private String intent;
    private String relationshipStatus;
    private String kidsAtHome;
    private String wantsKids;
    private String ethnicity;
    private String education;
    private String bodyType;
    private String religion;
    private String smokes;
    private String drinks;
    /**
     * Id of a socialInfoMeta.heightCm entry. cmHeight holds the same height as a number.
     */
    private String height;
    private Integer cmHeight;
    /**
     * eyeColor, hairColor, income and occupation have getters but no setters in this class; they
     * change only through setField or when an object is read back.
     */
    private String eyeColor;
    private String hairColor;
    private String income;
    private String occupation;
    private String politicalViews;
    private String language;
    /**
     * Read only by the legacy presenter layer.
     */
    private String tribe;
    /**
     * tribe and sexuality have no setter and no setField case, so this class only sets them when
     * reading a Parcel or deserializing.
     */
    private String sexuality;

    public SocialInfo() {
    }

    /**
     * Read order must match writeToParcel. cmHeight uses readValue so that null survives.
     */
    private SocialInfo(Parcel in) {
        // Each readString takes the next string in the sequence writeToParcel wrote, so moving one
        // line here without the matching write shifts every later field.
        intent = in.readString();
        relationshipStatus = in.readString();
        kidsAtHome = in.readString();
        wantsKids = in.readString();
        ethnicity = in.readString();
        education = in.readString();
        bodyType = in.readString();
        religion = in.readString();
        smokes = in.readString();
        drinks = in.readString();
        height = in.readString();
        cmHeight = (Integer) in.readValue(Integer.class.getClassLoader());
        eyeColor = in.readString();
        hairColor = in.readString();
        income = in.readString();
        occupation = in.readString();
        politicalViews = in.readString();
        language = in.readString();
        tribe = in.readString();
        sexuality = in.readString();
    }

    /**
     * Android finds this public static final CREATOR field by its name to rebuild a SocialInfo
     * from a Parcel.
     */
    public static final Creator<SocialInfo> CREATOR = new Creator<SocialInfo>() {
        @Override
        public SocialInfo createFromParcel(Parcel in) {
            return new SocialInfo(in);
        }

        @Override
        public SocialInfo[] newArray(int size) {
            // Gives an array of nulls for the Parcel to fill.
            return new SocialInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(intent);
        dest.writeString(relationshipStatus);
        dest.writeString(kidsAtHome);
        dest.writeString(wantsKids);
        dest.writeString(ethnicity);
        dest.writeString(education);
        dest.writeString(bodyType);
        dest.writeString(religion);
        dest.writeString(smokes);
        dest.writeString(drinks);
        dest.writeString(height);
        // writeValue allows null; writeInt would unbox cmHeight and throw NullPointerException
        // when the height is unanswered.
        dest.writeValue(cmHeight);
        dest.writeString(eyeColor);
        dest.writeString(hairColor);
        dest.writeString(income);
        dest.writeString(occupation);
        dest.writeString(politicalViews);
        dest.writeString(language);
        dest.writeString(tribe);
        dest.writeString(sexuality);
    }

    /**
     * Returns the id stored for the field, or null for a field without a case.
     */
    public String getField(Constants.RadioField field) {
        // Switching on a null field throws NullPointerException, so callers must pass a constant.
        switch (field) {
            case LANGUAGE:
                return language;
            case INTENT:
                return intent;
            case RELATIONSHIP:
                return relationshipStatus;
            case KIDS_AT_HOME:
                return kidsAtHome;
            case WANTS_KIDS:
                return wantsKids;
            case ETHNICITIES:
                return ethnicity;
            case EDUCATIONS:
                return education;
            case RELIGIONS:
                return religion;
            case POLITICAL_VIEWS:
                return politicalViews;
            case BODY_TYPE:
                return bodyType;
            case EYE_COLOR:
                return eyeColor;
            case HAIR_COLOR:
                return hairColor;
            case OCCUPATION:
                return occupation;
            case INCOME:
                return income;
            case SMOKING:
                return smokes;
            case DRINKING:
                return drinks;
            // A RadioField constant without a case returns null here, which looks the same as a
            // field that is unanswered.
            default:
                return null;
        }
    }

    /**
     * A field without a case is silently ignored.
     */
    public void setField(Constants.RadioField field, String value) {
        // No default branch: a constant without a case leaves the object unchanged, and a null
        // field throws NullPointerException as in getField.
        switch (field) {
            case LANGUAGE:
                // A null value clears the answer, so getField returns null for it afterwards.
                language = value;
                break;
            case INTENT:
                intent = value;
                break;
            case RELATIONSHIP:
                relationshipStatus = value;
                break;
            case KIDS_AT_HOME:
                kidsAtHome = value;
                break;
            case WANTS_KIDS:
                wantsKids = value;
                break;
            case ETHNICITIES:
                ethnicity = value;
                break;
            case EDUCATIONS:
                education = value;
                break;
            case RELIGIONS:
                religion = value;
                break;
            case POLITICAL_VIEWS:
                politicalViews = value;
                break;
            case BODY_TYPE:
                bodyType = value;
                break;
            case EYE_COLOR:
                eyeColor = value;
                break;
            case HAIR_COLOR:
                hairColor = value;
                break;
            case OCCUPATION:
                occupation = value;
                break;
            case INCOME:
                income = value;
                break;
            case SMOKING:
                smokes = value;
                break;
            case DRINKING:
                drinks = value;
                break;
        }
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public String getRelationshipStatus() {
        return relationshipStatus;
    }

    public void setRelationshipStatus(String relationshipStatus) {
        this.relationshipStatus = relationshipStatus;
    }

    public String getKidsAtHome() {
        return kidsAtHome;
    }

    public void setKidsAtHome(String kidsAtHome) {
        this.kidsAtHome = kidsAtHome;
    }

    public String getWantsKids() {
        return wantsKids;
    }

    public void setWantsKids(String wantsKids) {
        this.wantsKids = wantsKids;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getBodyType() {
        return bodyType;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getSmokes() {
        return smokes;
    }

    public void setSmokes(String smokes) {
        this.smokes = smokes;
    }

    public String getDrinks() {
        return drinks;
    }

    public void setDrinks(String drinks) {
        this.drinks = drinks;
    }

    public String getHeight() {
        return height;
    }

    /**
     * Sets only the id; cmHeight is not updated here, so the caller must keep the two heights in
     * step.
     */
    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * May be null; unboxing it to int without a check throws NullPointerException.
     */
    public Integer getCmHeight() {
        return cmHeight;
    }

    public void setCmHeight(Integer cmHeight) {
        this.cmHeight = cmHeight;
    }

    public String getEyeColor() {
        return eyeColor;
    }

    public String getHairColor() {
        return hairColor;
    }

    public String getIncome() {
        return income;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getPoliticalViews() {
        return politicalViews;
    }

    public void setPoliticalViews(String politicalViews) {
        this.politicalViews = politicalViews;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTribe() {
        return tribe;
    }

    public String getSexuality() {
        return sexuality;
    }
}
