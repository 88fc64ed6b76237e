/*
 * Declares an empty class with no fields, constructor parameters or methods.
 */
package com.alrobex.models

class LocalizedPriceExternalSyntheticBackport0
