package com.alrobex.graphql.request;

/**
 * update_profile input of the portray-yourself step. The parameters follow the order of the
 * screen's checkers: intent, relationship, kids at home, wants kids, ethnicity, religion,
 * education, body type, smoking, drinking, then the height in centimetres. The fields are public
 * and final, so the values are fixed once the object is built.
 */
public class PortrayYourSelfInput extends Input {

    public final String intent;
    public final String relationshipStatus;
    public final String kidsAtHome;
    public final String wantsKids;
    public final String ethnicity;
    public final String religion;
    public final String education;
    public final String bodyType;
    public final String smokes;
    public final String drinks;
    public final Integer cmHeight;

    public PortrayYourSelfInput(String intent, String relationshipStatus, String kidsAtHome,
                                String wantsKids, String ethnicity, String religion,
                                String education, String bodyType, String smokes, String drinks,
                                int cmHeight) {
        this.intent = intent;
        this.relationshipStatus = relationshipStatus;
        this.kidsAtHome = kidsAtHome;
        this.wantsKids = wantsKids;
        this.ethnicity = ethnicity;
        this.religion = religion;
        this.education = education;
        this.bodyType = bodyType;
        this.smokes = smokes;
        this.drinks = drinks;
        this.cmHeight = cmHeight;
    }
}
