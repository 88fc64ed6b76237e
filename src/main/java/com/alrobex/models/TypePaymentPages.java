package com.alrobex.models;

/**
 * How purchase pages show prices, parsed from the remote-config JSON "Mt_Settings_typePaymentPages".
 * type is a Constants.TypeLocalPageType value. Each denominator divides the price of a product of
 * that duration or pack size to give the price per shown period; the JSON may give them as
 * strings such as "26.7".
 */
public class TypePaymentPages {

    public String type;
    public boolean showTotalPrice;
    public float denominator1month;
    public float denominator3months;
    public float denominator6months;
    public float denominator12months;
    public float denominator1boost;
    public float denominator5boosts;
    public float denominator10boosts;
    public float denominatorTrial;
}
