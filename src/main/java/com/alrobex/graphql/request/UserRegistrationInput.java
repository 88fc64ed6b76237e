/*
 * Holds the registration form values sent when a user is created; each field is final and is set
 * once in the constructor.
 */
package com.alrobex.graphql.request;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;

public class UserRegistrationInput extends Input {
    final String firstName;
    final String email;
    final String cityId;
    final Constants.Sex sex;
    final Constants.Sex lookingFor;
    /**
     * Already formatted text; HelperFrRegistrationMain formats it with the server birthday pattern
     * before building this input.
     */
    final String birthdate;
    final Boolean emailNotifications;
    final String utmSource;

    public UserRegistrationInput(
            String firstName,
            String email,
            String cityId,
            Constants.Sex sex,
            Constants.Sex lookingFor,
            String birthdate,
            Boolean emailNotifications
    ) {
        this.firstName = firstName;
        this.email = email;
        this.cityId = cityId;
        this.sex = sex;
        this.lookingFor = lookingFor;
        this.birthdate = birthdate;
        this.emailNotifications = emailNotifications;
        // Not a constructor argument: it is copied from Data.AF_MEDIA_SOURCE when the object is
        // built, so it carries whatever that field holds at that moment.
        utmSource = Data.AF_MEDIA_SOURCE;
    }
}
