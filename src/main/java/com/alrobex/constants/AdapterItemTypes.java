/*
 * Distinct integer view-type codes, 1 to 6, letting one adapter mix items, progress footers,
 * banners and ads.
 */
package com.alrobex.constants;

public interface AdapterItemTypes {

    int ITEM                   = 1;

    int FOOTER_PROGRESS        = 2;

    int GET_FULL_ACCESS_BANNER = 3;

    int BLURRED_PEOPLE         = 4;

    int SPY_KIT                = 5;

    int ADS                    = 6;

}
