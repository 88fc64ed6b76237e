/*
 * A public, mutable pair of an ad type string and an int delay.
 */
package com.alrobex.models;

public class ShowAd {
    public String type;
    public int delay;
}
