/*
 * Holds the catalog of selectable answers for each profile attribute, with one list of
 * SocialInfoType per attribute, and carries it between Android components as a Parcelable. The
 * lookup helpers take a list from the caller and search it in order by id. They return the
 * matching value, alias, smart replies or item, or null when the id is null or absent. getField
 * and getHeight choose which list a caller works on; getHeight chooses by the device's measurement
 * system. The parcel constructor must read the lists in exactly the order writeToParcel writes
 * them.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrobex.constants.Constants;
import com.alrobex.utils.SystemUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SocialInfoMeta implements Serializable, Parcelable {

    private List<SocialInfoType> language;
    private List<SocialInfoType> relationshipStatus;
    private List<SocialInfoType> ethnicity;
    private List<SocialInfoType> heightCm;
    private List<SocialInfoType> heightInch;
    private List<SocialInfoType> bodyType;
    private List<SocialInfoType> hairColor;
    private List<SocialInfoType> eyeColor;
    private List<SocialInfoType> kidsAtHome;
    private List<SocialInfoType> wantsKids;
    private List<SocialInfoType> education;
    private List<SocialInfoType> occupation;
    private List<SocialInfoType> smokes;
    private List<SocialInfoType> drinks;
    private List<SocialInfoType> income;
    private List<SocialInfoType> religion;
    private List<SocialInfoType> politicalViews;
    private List<SocialInfoType> intent;

    /**
     * Rebuilds each list in the same order as writeToParcel; reordering either side would silently
     * load one attribute's options into another. A list written as null comes back as null through
     * createTypedArrayList.
     */
    private SocialInfoMeta(Parcel in) {
        language = in.createTypedArrayList(SocialInfoType.CREATOR);
        relationshipStatus = in.createTypedArrayList(SocialInfoType.CREATOR);
        ethnicity = in.createTypedArrayList(SocialInfoType.CREATOR);
        heightCm = in.createTypedArrayList(SocialInfoType.CREATOR);
        heightInch = in.createTypedArrayList(SocialInfoType.CREATOR);
        bodyType = in.createTypedArrayList(SocialInfoType.CREATOR);
        hairColor = in.createTypedArrayList(SocialInfoType.CREATOR);
        eyeColor = in.createTypedArrayList(SocialInfoType.CREATOR);
        kidsAtHome = in.createTypedArrayList(SocialInfoType.CREATOR);
        wantsKids = in.createTypedArrayList(SocialInfoType.CREATOR);
        education = in.createTypedArrayList(SocialInfoType.CREATOR);
        occupation = in.createTypedArrayList(SocialInfoType.CREATOR);
        smokes = in.createTypedArrayList(SocialInfoType.CREATOR);
        drinks = in.createTypedArrayList(SocialInfoType.CREATOR);
        income = in.createTypedArrayList(SocialInfoType.CREATOR);
        religion = in.createTypedArrayList(SocialInfoType.CREATOR);
        politicalViews = in.createTypedArrayList(SocialInfoType.CREATOR);
        intent = in.createTypedArrayList(SocialInfoType.CREATOR);
    }

    /**
     * Used by the Android framework to recreate instances from a parcel; newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Creator<SocialInfoMeta> CREATOR = new Creator<SocialInfoMeta>() {
        @Override
        public SocialInfoMeta createFromParcel(Parcel in) {
            return new SocialInfoMeta(in);
        }

        @Override
        public SocialInfoMeta[] newArray(int size) {
            return new SocialInfoMeta[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the parcel format: it must match the parcel constructor, and a new
     * attribute has to go in at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(language);
        dest.writeTypedList(relationshipStatus);
        dest.writeTypedList(ethnicity);
        dest.writeTypedList(heightCm);
        dest.writeTypedList(heightInch);
        dest.writeTypedList(bodyType);
        dest.writeTypedList(hairColor);
        dest.writeTypedList(eyeColor);
        dest.writeTypedList(kidsAtHome);
        dest.writeTypedList(wantsKids);
        dest.writeTypedList(education);
        dest.writeTypedList(occupation);
        dest.writeTypedList(smokes);
        dest.writeTypedList(drinks);
        dest.writeTypedList(income);
        dest.writeTypedList(religion);
        dest.writeTypedList(politicalViews);
        dest.writeTypedList(intent);
    }

    /**
     * Get value string by identifier from list of {@link SocialInfoType}
     * */
    public String getValueById(List<SocialInfoType> list, String id) {
        // A null id returns null at once. The list must be non-null and every item's id non-null,
        // because the loop dereferences both. If ids repeat, the first matching item wins.
        if (id != null) {
            for (SocialInfoType m : list) {
                if (m.getId().equals(id)) return m.getValue();
            }
        }
        return null;
    }

    /**
     * Get alias string by identifier from list of {@link SocialInfoType}
     * */
    public String getAliasById(List<SocialInfoType> list, String id) {
        // Same linear search as getValueById, returning the alias of the first item whose id
        // matches.
        if (id != null) {
            for (SocialInfoType m : list) {
                if (m.getId().equals(id)) return m.getAlias();
            }
        }
        return null;
    }

    /**
     * Get smartReplies list of string by identifier from list of {@link SocialInfoType}
     * */
    public List<String> getSmartRepliesById(List<SocialInfoType> list, String id) {
        // Returns the matched item's own smartReplies list, not a copy, so changes made by the
        // caller show up in that item.
        if (id != null) {
            for (SocialInfoType m : list) {
                if (m.getId().equals(id)) return m.getSmartReplies();
            }
        }
        return null;
    }

    /**
     * Get specified list of values for ids passed as parameter
     */
    public String getValuesByIds(List<SocialInfoType> list, List<String> ids, String delimiter) {
        // Each id is resolved through getValueById, and unknown or null ids are skipped. For ids
        // [a, x, b], where only a and b exist with values Red and Blue, and a delimiter of ", ",
        // the result is "Red, Blue". With no match or an empty ids list, the result is the empty
        // string.
        StringBuilder sb = new StringBuilder();
        boolean found = false;
        for (int i = 0; i < ids.size(); i++) {
            String value = getValueById(list, ids.get(i));
            if (value != null) {
                // The delimiter goes before every found value except the first one.
                if(found) {
                    sb.append(delimiter);
                }
                sb.append(value);
                found = true;
            }
        }
        return sb.toString();
    }

    /**
     * Get {@link SocialInfoType} by identifier
     * */
    public SocialInfoType getSocialInfoTypeById(List<SocialInfoType> list, String id) {
        // Like getValueById, but returns the whole item so callers can read all of its fields.
        if (id != null) {
            for (SocialInfoType type : list) {
                if (type.getId().equals(id)) {
                    return type;
                }
            }
        }
        return null;
    }

    /**
     * Get first {@link SocialInfoType} in list of sorted {@link SocialInfoType} by value
     * by specified identifier {@link SocialInfoType}
     * */
    public SocialInfoType getFirstSocialInfoTypeById(List<SocialInfoType> list, String id) {
        // Works in two passes: it finds the value of the item with the given id, then returns the
        // first item in the list that has that same value. When several items share a value, any
        // of their ids maps to the earliest one: for items (1, "5 ft") and (2, "5 ft"), id 2
        // returns item 1. Returns null if the id is null or not found.
        if (id != null) {
            String value = null;
            for (SocialInfoType type : list) {
                if (type.getId().equals(id)) {
                    value = type.getValue();
                    break;
                }
            }

            if (value != null) {
                for (SocialInfoType type : list) {
                    if (type.getValue().equals(value)) {
                        return type;
                    }
                }
            }
        }
        return null;
    }

    public List<SocialInfoType> getLanguage() {
        return language;
    }

    public void setLanguage(List<SocialInfoType> language) {
        this.language = language;
    }

    public List<SocialInfoType> getRelationshipStatus() {
        return relationshipStatus;
    }

    public void setRelationshipStatus(List<SocialInfoType> relationshipStatus) {
        this.relationshipStatus = relationshipStatus;
    }

    public List<SocialInfoType> getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(List<SocialInfoType> ethnicity) {
        this.ethnicity = ethnicity;
    }

    /**
     * Checks SystemUtils.getMetric() on every call, so the result follows the current setting; any
     * system other than METRIC gets the inch list.
     */
    public List<SocialInfoType> getHeight() {
        if (SystemUtils.getMetric() == Constants.MeasuresSystem.METRIC) {
            return heightCm;
        } else {
            return heightInch;
        }
    }

    /**
     * Skips only items whose value equals that of the last kept item, so it collapses runs of
     * adjacent duplicates, while repeats that are not adjacent survive. For values 150, 150, 151,
     * 150 it keeps the first, third and fourth items. Builds a new list and leaves the source list
     * unchanged.
     */
    public List<SocialInfoType> getHeightWithoutDuplicates() {
        List<SocialInfoType> withoutDuplicates = new ArrayList<>();
        String prev = null;
        for (SocialInfoType m : getHeight()) {
            String current = m.getValue();
            // prev starts as null, so the first item is always kept; each item's value must be
            // non-null.
            if (!current.equals(prev)) {
                withoutDuplicates.add(m);
                prev = current;
            }
        }
        return withoutDuplicates;
    }

    public List<SocialInfoType> getBodyType() {
        return bodyType;
    }

    public void setBodyType(List<SocialInfoType> bodyType) {
        this.bodyType = bodyType;
    }

    public List<SocialInfoType> getHairColor() {
        return hairColor;
    }

    public List<SocialInfoType> getEyeColor() {
        return eyeColor;
    }

    public List<SocialInfoType> getKidsAtHome() {
        return kidsAtHome;
    }

    public void setKidsAtHome(List<SocialInfoType> kidsAtHome) {
        this.kidsAtHome = kidsAtHome;
    }

    public List<SocialInfoType> getWantsKids() {
        return wantsKids;
    }

    public void setWantsKids(List<SocialInfoType> wantsKids) {
        this.wantsKids = wantsKids;
    }

    public List<SocialInfoType> getEducation() {
        return education;
    }

    public void setEducation(List<SocialInfoType> education) {
        this.education = education;
    }

    public List<SocialInfoType> getOccupation() {
        return occupation;
    }

    public List<SocialInfoType> getSmokes() {
        return smokes;
    }

    public void setSmokes(List<SocialInfoType> smokes) {
        this.smokes = smokes;
    }

    public List<SocialInfoType> getDrinks() {
        return drinks;
    }

    public void setDrinks(List<SocialInfoType> drinks) {
        this.drinks = drinks;
    }

    public List<SocialInfoType> getIncome() {
        return income;
    }

    public List<SocialInfoType> getReligion() {
        return religion;
    }

    public void setReligion(List<SocialInfoType> religion) {
        this.religion = religion;
    }

    public List<SocialInfoType> getPoliticalViews() {
        return politicalViews;
    }

    public List<SocialInfoType> getIntent() {
        return intent;
    }

    public void setIntent(List<SocialInfoType> intent) {
        this.intent = intent;
    }

    /**
     * Keeps the items whose scope list contains the enum's string value, in their original order.
     * Returns a new list, which may be empty. Every item must have a non-null scope.
     */
    public List<SocialInfoType> getSocialInfoTypesByScopeValue(List<SocialInfoType> list, Constants.SocialInfoTypeScopeValue scope) {
        List<SocialInfoType> result = new ArrayList<>();
        for (SocialInfoType type : list) {
            if (type.getScope().contains(scope.getValue())) {
                result.add(type);
            }
        }
        return result;
    }

    /**
     * Maps a radio field to its option list. Any constant without a case falls through to default
     * and returns null, so callers must handle null.
     */
    public List<SocialInfoType> getField(Constants.RadioField field) {
        switch(field) {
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
            default:
                return null;
        }
    }
}
