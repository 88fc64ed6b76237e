package com.alrobex.utils;

/**
 * Flags are fixed here: only the Alrobex check returns true.
 */
public final class FlavorUtils {
    public static boolean isJustMenFlavor() {
        return false;
    }

    public static boolean isJustSheFlavor() {
        return false;
    }

    public static boolean isAlrobexFlavor() {
        return true;
    }
}
