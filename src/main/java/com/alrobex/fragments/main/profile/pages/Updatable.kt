package com.alrobex.fragments.main.profile.pages

/**
 * A pager page that can redraw itself from the current data when its adapter is notified, instead
 * of being recreated.
 */
interface Updatable {
    fun update()
}
