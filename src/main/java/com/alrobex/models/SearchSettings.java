/*
 * Holds the viewer's people search filter as boxed numbers, strings, a City and option-id lists,
 * and carries it between components either through Java serialization or as a Parcel.
 * writeToParcel writes the fields in one fixed sequence, and the private Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence, so a new field has to go in at
 * the same position in both. Getters and setters pass field references straight through, so a list
 * taken from a getter is the stored list and changing it changes the filter.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * The viewer's people search filter. The filter screens edit it in place and find_people sends
 * it. sex is the sex looked for, and sexAll true means both; ages and distance are whole numbers,
 * heightFrom and heightTo are height ids or null. Each list holds the option ids accepted for an
 * attribute, and a null or empty list accepts any value.
 */
public class SearchSettings implements Serializable, Parcelable {

    /**
     * Written with writeString and read with readString, so a null sex comes back null.
     */
    private String sex;
    private Boolean sexAll;
    private Integer ageFrom;
    private Integer ageTo;
    private Integer distance;
    /**
     * Parcelled with writeParcelable, which stores City's class so it can be rebuilt; a null city
     * is written as a null marker and read back as null.
     */
    private City city;
    private String heightFrom;
    private String heightTo;
    private List<String> intent;
    private List<String> relationshipStatus;
    private List<String> bodyType;
    private List<String> eyeColor;
    private List<String> hairColor;
    private List<String> ethnicity;
    private List<String> religion;
    private List<String> education;
    private List<String> smokes;
    private List<String> politicalViews;
    private List<String> drinks;
    private List<String> kidsAtHome;
    private List<String> wantsKids;

    public SearchSettings() {
    }

    /**
     * Read order must match writeToParcel. The boxed numbers and flag use readValue so that null
     * survives.
     */
    private SearchSettings(Parcel in) {
        sex = in.readString();
        // readValue returns Object, hence the cast; a value written as null by writeValue returns
        // as null, not false or 0.
        sexAll = (Boolean) in.readValue(Boolean.class.getClassLoader());
        ageFrom = (Integer) in.readValue(Integer.class.getClassLoader());
        ageTo = (Integer) in.readValue(Integer.class.getClassLoader());
        distance = (Integer) in.readValue(Integer.class.getClassLoader());
        // City's class loader is used to find City's CREATOR when rebuilding it.
        city = in.readParcelable(City.class.getClassLoader());
        heightFrom = in.readString();
        heightTo = in.readString();
        // createStringArrayList makes a new ArrayList, or returns null when writeStringList was
        // given null. So after a round trip a null list stays null and an empty list stays empty,
        // even though the filter treats both as "any".
        intent = in.createStringArrayList();
        relationshipStatus = in.createStringArrayList();
        bodyType = in.createStringArrayList();
        eyeColor = in.createStringArrayList();
        hairColor = in.createStringArrayList();
        ethnicity = in.createStringArrayList();
        religion = in.createStringArrayList();
        education = in.createStringArrayList();
        smokes = in.createStringArrayList();
        politicalViews = in.createStringArrayList();
        drinks = in.createStringArrayList();
        kidsAtHome = in.createStringArrayList();
        wantsKids = in.createStringArrayList();
    }

    /**
     * Android rebuilds a Parcelable through a public static final field named CREATOR, so this
     * field must keep that name and modifiers.
     */
    public static final Creator<SearchSettings> CREATOR = new Creator<SearchSettings>() {
        @Override
        public SearchSettings createFromParcel(Parcel in) {
            return new SearchSettings(in);
        }

        @Override
        public SearchSettings[] newArray(int size) {
            // Gives an array of nulls for the Parcel to fill when it reads an array of these.
            return new SearchSettings[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sex);
        // writeValue tags the type and allows null; writeInt or writeBoolean would unbox and throw
        // NullPointerException when a field is unset.
        dest.writeValue(sexAll);
        dest.writeValue(ageFrom);
        dest.writeValue(ageTo);
        dest.writeValue(distance);
        // The flags are passed on so City is written under the same conditions as this object.
        dest.writeParcelable(city, flags);
        dest.writeString(heightFrom);
        dest.writeString(heightTo);
        dest.writeStringList(intent);
        dest.writeStringList(relationshipStatus);
        dest.writeStringList(bodyType);
        dest.writeStringList(eyeColor);
        dest.writeStringList(hairColor);
        dest.writeStringList(ethnicity);
        dest.writeStringList(religion);
        dest.writeStringList(education);
        dest.writeStringList(smokes);
        dest.writeStringList(politicalViews);
        dest.writeStringList(drinks);
        dest.writeStringList(kidsAtHome);
        dest.writeStringList(wantsKids);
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

    public Integer getAgeFrom() {
        return ageFrom;
    }

    public void setAgeFrom(Integer ageFrom) {
        this.ageFrom = ageFrom;
    }

    public Integer getAgeTo() {
        return ageTo;
    }

    public void setAgeTo(Integer ageTo) {
        this.ageTo = ageTo;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public String getHeightFrom() {
        return heightFrom;
    }

    public void setHeightFrom(String heightFrom) {
        this.heightFrom = heightFrom;
    }

    public String getHeightTo() {
        return heightTo;
    }

    public void setHeightTo(String heightTo) {
        this.heightTo = heightTo;
    }

    /**
     * Returns the stored list, not a copy, so adding an id here widens the live filter at once.
     */
    public List<String> getIntent() {
        return intent;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show up in
     * the filter.
     */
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

    public List<String> getEyeColor() {
        return eyeColor;
    }

    public void setEyeColor(List<String> eyeColor) {
        this.eyeColor = eyeColor;
    }

    public List<String> getHairColor() {
        return hairColor;
    }

    public void setHairColor(List<String> hairColor) {
        this.hairColor = hairColor;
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

    public List<String> getPoliticalViews() {
        return politicalViews;
    }

    public void setPoliticalViews(List<String> politicalViews) {
        this.politicalViews = politicalViews;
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
}
