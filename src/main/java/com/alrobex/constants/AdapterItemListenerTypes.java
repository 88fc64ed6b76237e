/*
 * Distinct integer codes that adapter item listeners use to tell regular items from limit-people
 * rows.
 */
package com.alrobex.constants;

public interface AdapterItemListenerTypes {

    int ITEM = 1;

    int BLURRED_LIMIT_PEOPLE = 2;

    int BANNER_LIMIT_PEOPLE = 3;

}
