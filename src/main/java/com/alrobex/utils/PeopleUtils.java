/*
 * Picks a placeholder photo drawable: the male stub only when gender equals Constants.Sex.MALE,
 * otherwise the female one.
 */
package com.alrobex.utils;

import com.alrobex.constants.Constants;
import com.alrobex.dating.R;

public final class PeopleUtils {
    public static int getStubId(final String gender) {
        return gender.equals(Constants.Sex.MALE)
                ? R.drawable.ic_empty_photo_male : R.drawable.ic_empty_photo_female;
    }
}
