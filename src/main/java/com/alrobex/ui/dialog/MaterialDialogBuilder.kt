/*
 * Material alert builder that hides the soft keyboard before showing; its context must be an
 * AcBase, or show throws ClassCastException.
 */
package com.alrobex.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alrobex.activities.AcBase

class MaterialDialogBuilder(private val ctx: Context) : MaterialAlertDialogBuilder(ctx) {
  override fun show(): AlertDialog {
    (ctx as AcBase).hideKeyboard()
    return super.show()
  }
}
