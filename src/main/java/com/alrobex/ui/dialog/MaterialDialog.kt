/*
 * Top-level helpers that build and show dialogs at once with MaterialDialogBuilder on the
 * fragment's context, unlike the FragmentManager-based DialogShower functions of the same names.
 * Each calls requireContext, which throws IllegalStateException when the fragment is detached, and
 * the builder then casts that context to AcBase when showing.
 */
package com.alrobex.ui.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.alrobex.dating.R

/**
 * A null message goes straight to setMessage, and OK has no listener, so it only dismisses.
 */
fun showErrorMessageDialog(fragment: Fragment, message: String?) {
  MaterialDialogBuilder(fragment.requireContext())
    .setMessage(message)
    .setPositiveButton(R.string.dialog_button_ok, null)
    .show()
}

fun showPermissionDialog(fragment: Fragment) {
  MaterialDialogBuilder(fragment.requireContext())
    .setTitle(R.string.dialog_title_access_storage)
    .setMessage(R.string.dialog_message_access_storage)
    .setPositiveButton(R.string.dialog_button_open_settings) { _, _ ->
      val activity = fragment.requireActivity()
      val intent = Intent()
      intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
      val uri = Uri.fromParts("package", fragment.requireActivity().packageName, null)
      intent.data = uri
      // Starts the same app-details intent as DialogShower, from the activity fetched when the
      // button is tapped.
      activity.startActivity(intent)
    }
    .show()
}

fun showSuccessPurchasingDialog(fragment: Fragment, @StringRes messageId: Int, listener: DialogInterface.OnClickListener) {
  MaterialDialogBuilder(fragment.requireContext())
    .setMessage(messageId)
    .setPositiveButton(R.string.dialog_button_ok, listener)
    .show()
}

fun showErrorPurchasingDialog(fragment: Fragment) {
  MaterialDialogBuilder(fragment.requireContext())
    .setMessage(R.string.dialog_message_vip_activated_failed)
    .setPositiveButton(R.string.dialog_button_ok, null)
    .show()
}
