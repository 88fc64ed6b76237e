/*
 * Empty marker class with no state or members.
 */
package com.alrobex.models

class BannerLimitPeople
