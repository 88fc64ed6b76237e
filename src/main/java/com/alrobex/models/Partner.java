/*
 * Holds a set of partner preferences: one list of selected string values per attribute plus a
 * height range in centimetres, and moves it between components as an Android Parcel or through
 * Java serialization. Callers read and write the lists either through the named getters and
 * setters or generically through getField and setField keyed by Constants.RadioField, and
 * hasPerfectMatches reports whether any preference has been picked. The private parcel constructor
 * must read fields in the same order writeToParcel writes them, because Parcel values carry no
 * names. Lists are stored and returned by reference, so a caller that changes a returned list
 * changes this object.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrobex.constants.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Partner implements Serializable, Parcelable {

    /**
     * Each list holds the values picked for one attribute; null and empty both mean nothing was
     * picked, since hasPerfectMatches treats them alike.
     */
    private List<String> language;
    private List<String> intent;
    private List<String> relationshipStatus;
    private List<String> bodyType;
    /**
     * Kept alongside cmHeightFrom and cmHeightTo; it is still written to the parcel and still
     * counted by hasPerfectMatches, but getField and setField have no case for it.
     */
    @Deprecated
    private List<String> height;
    /**
     * Bounds of the wanted height in centimetres; as primitive ints they are never null, and they
     * play no part in hasPerfectMatches. Values are stored as given, with no check that from is at
     * most to.
     */
    private int cmHeightFrom;
    private int cmHeightTo;
    private List<String> hairColor;
    private List<String> eyeColor;
    private List<String> kidsAtHome;
    private List<String> wantsKids;
    private List<String> ethnicity;
    private List<String> education;
    private List<String> occupation;
    private List<String> religion;
    private List<String> smokes;
    private List<String> drinks;
    private List<String> politicalViews;
    private List<String> income;

    /**
     * Starts with every list null and the height range at 150 to 213 cm; the parcel constructor
     * instead takes both bounds from the parcel.
     */
    public Partner() {
        cmHeightFrom = 150;
        cmHeightTo = 213;
    }

    /**
     * Reads in exactly the order writeToParcel writes: the five lists ending with height, then the
     * two ints, then the remaining twelve lists. Adding, removing or moving a field on one side
     * only shifts every later read onto the wrong value. A list written as null comes back as null
     * from createStringArrayList, so unset preferences stay unset after the round trip.
     */
    private Partner(Parcel in) {
        language = in.createStringArrayList();
        intent = in.createStringArrayList();
        relationshipStatus = in.createStringArrayList();
        bodyType = in.createStringArrayList();
        height = in.createStringArrayList();
        cmHeightFrom = in.readInt();
        cmHeightTo = in.readInt();
        hairColor = in.createStringArrayList();
        eyeColor = in.createStringArrayList();
        kidsAtHome = in.createStringArrayList();
        wantsKids = in.createStringArrayList();
        ethnicity = in.createStringArrayList();
        education = in.createStringArrayList();
        occupation = in.createStringArrayList();
        religion = in.createStringArrayList();
        smokes = in.createStringArrayList();
        drinks = in.createStringArrayList();
        politicalViews = in.createStringArrayList();
        income = in.createStringArrayList();
    }

    /**
     * Lets Android rebuild a Partner from a Parcel, for example one carried in an Intent or
     * Bundle; newArray is part of the Creator contract.
     */
    public static final Creator<Partner> CREATOR = new Creator<Partner>() {
        @Override
        public Partner createFromParcel(Parcel in) {
            return new Partner(in);
        }

        @Override
        public Partner[] newArray(int size) {
            return new Partner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order defines the parcel layout that the private constructor reads back; the
     * flags argument goes unused because only string lists and ints are written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(language);
        parcel.writeStringList(intent);
        parcel.writeStringList(relationshipStatus);
        parcel.writeStringList(bodyType);
        parcel.writeStringList(height);
        parcel.writeInt(cmHeightFrom);
        parcel.writeInt(cmHeightTo);
        parcel.writeStringList(hairColor);
        parcel.writeStringList(eyeColor);
        parcel.writeStringList(kidsAtHome);
        parcel.writeStringList(wantsKids);
        parcel.writeStringList(ethnicity);
        parcel.writeStringList(education);
        parcel.writeStringList(occupation);
        parcel.writeStringList(religion);
        parcel.writeStringList(smokes);
        parcel.writeStringList(drinks);
        parcel.writeStringList(politicalViews);
        parcel.writeStringList(income);
    }

    public List<String> getLanguage() {
        return language;
    }

    public void setLanguage(List<String> language) {
        this.language = language;
    }

    public List<String> getIntent() {
        return intent;
    }

    public void setIntent(List<String> intent) {
        this.intent = intent;
    }

    public List<String> getRelationshipStatus() {
        return relationshipStatus;
    }

    public void setRelationshipStatus(List<String> relationshipStatus) {
        this.relationshipStatus = relationshipStatus;
    }

    public List<String> getBodyType() {
        return bodyType;
    }

    public void setBodyType(List<String> bodyType) {
        this.bodyType = bodyType;
    }

    public List<String> getHeight() {
        return height;
    }

    public void setHeight(List<String> height) {
        this.height = height;
    }

    public List<String> getHairColor() {
        return hairColor;
    }

    public List<String> getEyeColor() {
        return eyeColor;
    }

    public List<String> getKidsAtHome() {
        return kidsAtHome;
    }

    public void setKidsAtHome(List<String> kidsAtHome) {
        this.kidsAtHome = kidsAtHome;
    }

    public List<String> getWantsKids() {
        return wantsKids;
    }

    public void setWantsKids(List<String> wantsKids) {
        this.wantsKids = wantsKids;
    }

    private List<String> getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(List<String> ethnicity) {
        this.ethnicity = ethnicity;
    }

    public List<String> getEducation() {
        return education;
    }

    public void setEducation(List<String> education) {
        this.education = education;
    }

    public List<String> getOccupation() {
        return occupation;
    }

    public List<String> getReligion() {
        return religion;
    }

    public void setReligion(List<String> religion) {
        this.religion = religion;
    }

    public List<String> getSmokes() {
        return smokes;
    }

    public void setSmokes(List<String> smokes) {
        this.smokes = smokes;
    }

    public List<String> getDrinks() {
        return drinks;
    }

    public void setDrinks(List<String> drinks) {
        this.drinks = drinks;
    }

    public List<String> getIncome() {
        return income;
    }

    /**
     * Returns true as soon as any list from getAllPerfectMatchesInOrder is non-null and non-empty,
     * otherwise false. For example, with every list null except smokes = ["no"], the loop skips
     * the nulls and returns true at smokes; with all lists null or empty it returns false. Neither
     * the height range nor politicalViews affects the result.
     */
    public boolean hasPerfectMatches() {
        for (List<String> perfectMatch : getAllPerfectMatchesInOrder()) {
            if (perfectMatch != null && !perfectMatch.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new list of sixteen references to attribute lists in a fixed order, beginning with
     * the deprecated height; entries may be null. A preference field meant to count for
     * hasPerfectMatches has to be added here.
     */
    private List<List<String>> getAllPerfectMatchesInOrder() {
        List<List<String>> perfectMatches = new ArrayList<>();
        perfectMatches.add(getHeight());
        perfectMatches.add(getBodyType());
        perfectMatches.add(getEyeColor());
        perfectMatches.add(getHairColor());
        perfectMatches.add(getSmokes());
        perfectMatches.add(getDrinks());
        perfectMatches.add(getOccupation());
        perfectMatches.add(getIncome());
        perfectMatches.add(getIntent());
        perfectMatches.add(getRelationshipStatus());
        perfectMatches.add(getKidsAtHome());
        perfectMatches.add(getWantsKids());
        perfectMatches.add(getLanguage());
        perfectMatches.add(getEthnicity());
        perfectMatches.add(getEducation());
        perfectMatches.add(getReligion());

        return perfectMatches;
    }

    /**
     * Returns the stored list for the given field by reference, or null when it is unset; a
     * constant without a case also gives null. Its sixteen cases match those in setField, so a
     * list stored with one constant is read back with the same constant. A null field throws
     * NullPointerException, as any switch on a null enum does.
     */
    public List<String> getField(Constants.RadioField field) {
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
            default:
                return null;
        }
    }

    /**
     * Stores data by reference for the given field, replacing the previous list; a constant
     * without a case leaves the object unchanged. Passing null clears the choice, which
     * hasPerfectMatches then treats as not picked.
     */
    public void setField(Constants.RadioField field, List<String> data) {
        switch (field) {
            case LANGUAGE:
                language = data;
                break;
            case INTENT:
                intent = data;
                break;
            case RELATIONSHIP:
                relationshipStatus = data;
                break;
            case KIDS_AT_HOME:
                kidsAtHome = data;
                break;
            case WANTS_KIDS:
                wantsKids = data;
                break;
            case ETHNICITIES:
                ethnicity = data;
                break;
            case EDUCATIONS:
                education = data;
                break;
            case RELIGIONS:
                religion = data;
                break;
            case POLITICAL_VIEWS:
                politicalViews = data;
                break;
            case BODY_TYPE:
                bodyType = data;
                break;
            case EYE_COLOR:
                eyeColor = data;
                break;
            case HAIR_COLOR:
                hairColor = data;
                break;
            case OCCUPATION:
                occupation = data;
                break;
            case INCOME:
                income = data;
                break;
            case SMOKING:
                smokes = data;
                break;
            case DRINKING:
                drinks = data;
                break;
        }
    }

    /**
     * The height bounds are plain accessors; they are parceled as ints, directly after the height
     * list.
     */
    public int getCmHeightFrom() {
        return cmHeightFrom;
    }

    public void setCmHeightFrom(int cmHeightFrom) {
        this.cmHeightFrom = cmHeightFrom;
    }

    public int getCmHeightTo() {
        return cmHeightTo;
    }

    public void setCmHeightTo(int cmHeightTo) {
        this.cmHeightTo = cmHeightTo;
    }
}
