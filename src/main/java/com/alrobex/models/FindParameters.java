/*
 * Collects search filters for finding other users: an offset or count value, city, distance, age
 * and height ranges, sex options, exclusion flags and IDs, and many multi-choice profile filters
 * held as string lists. The object can be stored with Java serialization, passed as a Parcelable,
 * and rendered as JSON by toString through Gson. Several setters and the constructor are
 * package-private, so only classes in com.alrobex.models can create an instance or set city,
 * distance, age range, height range and block exclusion.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class FindParameters implements Serializable, Parcelable {

    /**
     * Exposed only through getFirst and setFirst; the code gives no range for it.
     */
    private Integer first;
    private String cityId;
    private Integer distance;
    private Integer ageFrom;
    private Integer ageTo;
    private String sex;
    private Boolean sexAll;
    private Boolean excludeLikes;
    private Boolean excludeBlocks;
    /**
     * Held as the list reference passed to setExcludeIds; getExcludeIds returns that same list, so
     * changes through either reference show in this object.
     */
    private List<String> excludeIds;

    /**
     * Height bounds are Strings, unlike the Integer age bounds, and go through writeString and
     * readString in the Parcel form.
     */
    private String heightFrom;
    private String heightTo;

    /**
     * Each list is a set of accepted values for one profile attribute; a null list stays null
     * through the Parcel round trip.
     */
    private List<String> bodyType;
    private List<String> hairColor;
    private List<String> eyeColor;
    private List<String> ethnicity;
    private List<String> religion;
    private List<String> relationshipStatus;
    private List<String> politicalViews;
    private List<String> education;
    private List<String> smokes;
    private List<String> drinks;
    private List<String> kidsAtHome;
    private List<String> wantsKids;
    private List<String> intent;

    /**
     * Package-private, so code outside com.alrobex.models cannot create instances directly.
     */
    FindParameters() {
    }

    /**
     * Reads every field in the exact order writeToParcel writes it. createStringArrayList gives
     * null for a list written as null, and a new ArrayList otherwise.
     */
    private FindParameters(Parcel in) {
        first = (Integer) in.readValue(Integer.class.getClassLoader());
        cityId = in.readString();
        distance = (Integer) in.readValue(Integer.class.getClassLoader());
        ageFrom = (Integer) in.readValue(Integer.class.getClassLoader());
        ageTo = (Integer) in.readValue(Integer.class.getClassLoader());
        sex = in.readString();
        sexAll = (Boolean) in.readValue(Boolean.class.getClassLoader());
        excludeLikes = (Boolean) in.readValue(Boolean.class.getClassLoader());
        excludeBlocks = (Boolean) in.readValue(Boolean.class.getClassLoader());
        excludeIds = in.createStringArrayList();
        heightFrom = in.readString();
        heightTo = in.readString();
        bodyType = in.createStringArrayList();
        hairColor = in.createStringArrayList();
        eyeColor = in.createStringArrayList();
        ethnicity = in.createStringArrayList();
        religion = in.createStringArrayList();
        relationshipStatus = in.createStringArrayList();
        politicalViews = in.createStringArrayList();
        education = in.createStringArrayList();
        smokes = in.createStringArrayList();
        drinks = in.createStringArrayList();
        kidsAtHome = in.createStringArrayList();
        wantsKids = in.createStringArrayList();
        intent = in.createStringArrayList();
    }

    public static final Creator<FindParameters> CREATOR = new Creator<FindParameters>() {
        @Override
        public FindParameters createFromParcel(Parcel in) {
            return new FindParameters(in);
        }

        @Override
        public FindParameters[] newArray(int size) {
            return new FindParameters[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor above; inserting a field in one place only shifts
     * every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(first);
        dest.writeString(cityId);
        dest.writeValue(distance);
        dest.writeValue(ageFrom);
        dest.writeValue(ageTo);
        dest.writeString(sex);
        dest.writeValue(sexAll);
        dest.writeValue(excludeLikes);
        dest.writeValue(excludeBlocks);
        // writeStringList accepts null and marks it so the reader restores null rather than an
        // empty list.
        dest.writeStringList(excludeIds);
        dest.writeString(heightFrom);
        dest.writeString(heightTo);
        dest.writeStringList(bodyType);
        dest.writeStringList(hairColor);
        dest.writeStringList(eyeColor);
        dest.writeStringList(ethnicity);
        dest.writeStringList(religion);
        dest.writeStringList(relationshipStatus);
        dest.writeStringList(politicalViews);
        dest.writeStringList(education);
        dest.writeStringList(smokes);
        dest.writeStringList(drinks);
        dest.writeStringList(kidsAtHome);
        dest.writeStringList(wantsKids);
        dest.writeStringList(intent);
    }

    public Integer getFirst() {
        return first;
    }

    public void setFirst(Integer first) {
        this.first = first;
    }

    /**
     * This and the other package-private setters can only be called from classes in
     * com.alrobex.models.
     */
    void setCityId(String cityId) {
        this.cityId = cityId;
    }

    void setDistance(Integer distance) {
        this.distance = distance;
    }

    void setAgeFrom(Integer ageFrom) {
        this.ageFrom = ageFrom;
    }

    void setAgeTo(Integer ageTo) {
        this.ageTo = ageTo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public Boolean getSexAll() {
        return sexAll;
    }

    public void setSexAll(Boolean sexAll) {
        this.sexAll = sexAll;
    }

    public void setExcludeLikes(Boolean excludeLikes) {
        this.excludeLikes = excludeLikes;
    }

    void setExcludeBlocks(Boolean excludeBlocks) {
        this.excludeBlocks = excludeBlocks;
    }

    public List<String> getExcludeIds() {
        return excludeIds;
    }

    public void setExcludeIds(List<String> excludeIds) {
        this.excludeIds = excludeIds;
    }

    void setHeightFrom(String heightFrom) {
        this.heightFrom = heightFrom;
    }

    void setHeightTo(String heightTo) {
        this.heightTo = heightTo;
    }

    public List<String> getBodyType() {
        return bodyType;
    }

    public void setBodyType(List<String> bodyType) {
        this.bodyType = bodyType;
    }

    /**
     * hairColor, eyeColor and politicalViews have setters but no getters, so their values leave
     * the object only through the Parcel, Java serialization and toString.
     */
    public void setHairColor(List<String> hairColor) {
        this.hairColor = hairColor;
    }

    public void setEyeColor(List<String> eyeColor) {
        this.eyeColor = eyeColor;
    }

    public List<String> getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(List<String> ethnicity) {
        this.ethnicity = ethnicity;
    }

    public List<String> getReligion() {
        return religion;
    }

    public void setReligion(List<String> religion) {
        this.religion = religion;
    }

    public List<String> getRelationshipStatus() {
        return relationshipStatus;
    }

    public void setRelationshipStatus(List<String> relationshipStatus) {
        this.relationshipStatus = relationshipStatus;
    }

    public void setPoliticalViews(List<String> politicalViews) {
        this.politicalViews = politicalViews;
    }

    public List<String> getEducation() {
        return education;
    }

    public void setEducation(List<String> education) {
        this.education = education;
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

    public List<String> getIntent() {
        return intent;
    }

    public void setIntent(List<String> intent) {
        this.intent = intent;
    }

    /**
     * Builds JSON with a new Gson each call. Gson skips null fields and the static CREATOR by
     * default, so with only ageFrom 18 and ageTo 30 set the output has just the keys "ageFrom" and
     * "ageTo", with values 18 and 30.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
