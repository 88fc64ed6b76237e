/*
 * Input holding the editable profile fields as public values, most of them nullable strings or
 * boxed numbers, plus a nested block of partner preference lists.
 */
package com.alrobex.graphql.request;

import java.util.List;

public class UpdateProfileInput extends Input {
    public String firstName;
    public String sex;
    public String lookingFor;
    @Deprecated
    public String height;
    /**
     * Boxed, so it can stay null; height is the deprecated string form beside it.
     */
    public Integer cmHeight;
    public String bodyType;
    public String education;
    public String occupation;
    public String income;
    public String politicalViews;
    public String religion;
    public String wantsKids;
    public String kidsAtHome;
    public String smokes;
    public String drinks;
    public String intent;
    public String ownWords;
    public String autoreply;
    public String birthdate;
    public String relationshipStatus;
    /**
     * Boxed, so either bound of the age range can be left null.
     */
    public Integer seekingAgeFrom;
    public Integer seekingAgeTo;
    public String cityId;
    public String language;
    public String ethnicity;
    public String eyeColor;
    public String hairColor;
    public String[] interests;
    /**
     * Partner preferences, each a list of strings for one trait.
     */
    public UserPartnersBody partners;

    public static class UserPartnersBody {
        public List<String> intent;
        public List<String> education;
        public List<String> occupation;
        public List<String> income;
        public List<String> politicalViews;
        public List<String> religion;
        public List<String> wantsKids;
        public List<String> kidsAtHome;
        public List<String> smokes;
        public List<String> drinks;
        public List<String> relationshipStatus;
        public List<String> bodyType;
        public List<String> ethnicity;
        public List<String> eyeColor;
        public List<String> hairColor;
        public List<String> language;
        @Deprecated
        public String heightFrom;
        @Deprecated
        public String heightTo;
        /**
         * These are primitive ints, so unlike the profile's cmHeight they default to 0 when unset
         * rather than to null.
         */
        public int cmHeightFrom;
        public int cmHeightTo;
    }
}
