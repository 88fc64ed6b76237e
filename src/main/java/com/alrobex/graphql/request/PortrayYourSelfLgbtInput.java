/*
 * Input with four final profile answers, intent, ethnicity, body type and education, set once in
 * the constructor and readable by any caller.
 */
package com.alrobex.graphql.request;

public class PortrayYourSelfLgbtInput extends Input {

    public final String intent;
    public final String ethnicity;
    public final String bodyType;
    public final String education;

    public PortrayYourSelfLgbtInput(String intent, String ethnicity, String bodyType, String education) {
        this.intent = intent;
        this.ethnicity = ethnicity;
        this.bodyType = bodyType;
        this.education = education;
    }
}
