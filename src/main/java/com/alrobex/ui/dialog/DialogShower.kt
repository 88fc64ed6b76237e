/*
 * Builds and shows the app's standard dialogs through DialogBuilder, each method fixing text,
 * buttons and the cancelable flag before calling showDialog. Methods take either a FragmentManager
 * or a Fragment whose parentFragmentManager is used. Nullable FragmentManager parameters are
 * asserted with !!, so passing null throws NullPointerException. The check-internet variants share
 * one private builder and differ only in their listeners and in whether cancelling is disabled.
 */
package com.alrobex.ui.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.profile.settings.FrReportReason

object DialogShower {
  @JvmStatic
  fun showBlockingCheckInternetDialog(
    fragmentManager: FragmentManager,
    listenerPositive: DialogInterface.OnClickListener,
    listenerNegative: DialogInterface.OnClickListener?,
  ) {
    // Cancelling is disabled here, so the user must pick a button; the negative listener may still
    // be null.
    showCheckInternetDialog(fragmentManager, listenerPositive, listenerNegative, true)
  }

  private fun showCheckInternetDialog(
    fragmentManager: FragmentManager,
    listenerPositive: DialogInterface.OnClickListener?,
    listenerNegative: DialogInterface.OnClickListener?,
    isDisableCancelable: Boolean,
  ) {
    DialogBuilder.getInstance(fragmentManager)
      .setMessage(R.string.dialog_message_check_internet)
      .setPositiveButton(R.string.dialog_button_try_again, listenerPositive)
      .setNegativeButton(R.string.dialog_button_cancel, listenerNegative)
      .disableCancelable(isDisableCancelable)
      .showDialog()
  }

  @JvmStatic
  fun showCheckInternetDialog(fragmentManager: FragmentManager, view: View) {
    // Try again runs the view's click listener via callOnClick, repeating whatever the view
    // triggers; cancel has no listener and cancelling stays enabled.
    showCheckInternetDialog(fragmentManager, { _, _ -> view.callOnClick() }, null, false)
  }

  @JvmStatic
  fun showCheckInternetDialog(fragmentManager: FragmentManager, view: View, listenerNegative: DialogInterface.OnClickListener?) {
    showCheckInternetDialog(fragmentManager, { _, _ -> view.callOnClick() }, listenerNegative, false)
  }

  @JvmStatic
  fun showCheckInternetDialog(fragmentManager: FragmentManager?) {
    // Unlike the other check-internet overloads, this one offers only an OK button with no action.
    DialogBuilder.getInstance(fragmentManager!!)
      .setMessage(R.string.dialog_message_check_internet)
      .setPositiveButton(R.string.dialog_button_ok)
      .showDialog()
  }

  @JvmStatic
  fun showSuccessPurchasingDialog(fragmentManager: FragmentManager?, @StringRes messageId: Int, listener: DialogInterface.OnClickListener?) {
    DialogBuilder.getInstance(fragmentManager!!)
      .setMessage(messageId)
      .setPositiveButton(R.string.dialog_button_ok, listener)
      .disableCancelable(true)
      .showDialog()
  }

  @JvmStatic
  fun showErrorPurchasingDialog(fragmentManager: FragmentManager?) {
    DialogBuilder.getInstance(fragmentManager!!)
      .setMessage(R.string.dialog_message_vip_activated_failed)
      .setPositiveButton(R.string.dialog_button_ok)
      .disableCancelable(true)
      .showDialog()
  }

  @JvmStatic
  fun showReportPhotoDialog(fragmentManager: FragmentManager?) {
    DialogBuilder.getInstance(fragmentManager!!)
      .setTitle(R.string.dialog_title_report_sent)
      .setMessage(R.string.dialog_message_report_sent)
      .setPositiveButton(R.string.dialog_button_ok)
      .showDialog()
  }

  @JvmStatic
  fun showAccountDeletedDialog(fragment: Fragment) {
    DialogBuilder.getInstance(fragment.parentFragmentManager)
      .setTitle(R.string.dialog_title_account_deleted)
      .setMessage(R.string.dialog_message_account_deleted)
      .setNeutralButton(R.string.dialog_button_cancel)
      .setPositiveButton(R.string.dialog_button_contact_support) { dialog, which ->
        var reason: String? = null
        var type: String? = null
        // Takes the first feedback reason whose type equals RESTORE_ACCOUNT; if none matches,
        // reason and type stay null and are passed on as null. The fragment must be an FrBase or
        // the cast throws ClassCastException, and the result returns under
        // RequestCodes.REPORT_REASON.
        for (item in Data.APP_CONFIG.feedbackReasons) {
          if (item.type == Constants.FeedbackReasonType.RESTORE_ACCOUNT.typeValue) {
            reason = item.text
            type = item.id
            break
          }
        }
        (fragment as FrBase).openFragmentForResult(FrReportReason.getInstance(reason, type, "", null), RequestCodes.REPORT_REASON)
      }
      .showDialog()
  }

  fun showStripeBuyWithGoogleDialog(fragment: Fragment,
                                    msg: String,
                                    buyWithGoogleListener: DialogInterface.OnClickListener?,
                                    tryAgainListener: DialogInterface.OnClickListener?) {
    DialogBuilder.getInstance(fragment.parentFragmentManager)
      .setTitle(R.string.client_text_warning)
      .setMessage(msg)
      .setMessageTextColor(R.color.error)
      .setMessageFont(R.font.noto_sans_regular)
      .setMessageTextSize(16f)
      .setPositiveButton(R.string.client_text_buy_with_google_play, buyWithGoogleListener)
      .setNegativeButton(R.string.dialog_button_try_again, tryAgainListener)
      .showDialog()
  }

  /**
   * Same styling as the buy-with-Google dialog, but with a single OK button placed in the negative
   * slot with no listener.
   */
  fun showStripeDefaultPaymentError(fragment: Fragment, msg: String) {
    DialogBuilder.getInstance(fragment.parentFragmentManager)
      .setTitle(R.string.client_text_warning)
      .setMessage(msg)
      .setMessageTextColor(R.color.error)
      .setMessageFont(R.font.noto_sans_regular)
      .setMessageTextSize(16f)
      .setNegativeButton(R.string.dialog_button_ok)
      .showDialog()
  }

  @JvmStatic
  fun showPermissionDialog(fragment: Fragment) {
    DialogBuilder.getInstance(fragment.parentFragmentManager)
      .setTitle(R.string.dialog_title_access_storage)
      .setMessage(R.string.dialog_message_access_storage)
      .setPositiveButton(R.string.dialog_button_open_settings) { _, _ ->
        val intent = Intent()
        // A package URI built from the app's own package name opens its system app-details screen,
        // where permissions can be changed.
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", fragment.requireActivity().packageName, null)
        intent.data = uri
        fragment.requireActivity().startActivity(intent)
      }
      .showDialog()
  }

  @JvmStatic
  fun showVerificationUnavailableDialog(fragment: Fragment) {
    DialogBuilder.getInstance(fragment.parentFragmentManager)
      .setMessage(R.string.dialog_message_verification_unavailable)
      .setPositiveButton(R.string.dialog_button_ok)
      .showDialog()
  }
}
