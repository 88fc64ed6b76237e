/*
 * Shows the user's current VIP subscription. A header gives the renewal date and price, benefit
 * rows take their text from the app config, and a cancel link opens a confirmation dialog. All
 * values are read from the global Data.PROFILE and Data.APP_CONFIG at the moment each view is set
 * up. The helper is created in onCreate and used only when the user confirms cancellation. After
 * that the fragment sets RESULT_OK and closes.
 */
package com.alrobex.fragments.main.profile.settings

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.fragments.FrBase
import com.alrobex.helpers.for_fragments.main.profile.settings.HelperFrManagePlan
import com.alrobex.models.InAppPurchase
import com.alrobex.utils.PurchaseUtils
import java.util.Date

class FrManagePlan : FrBase() {
    /**
     * Created in onCreate, and the cancel handler dereferences it with !!, so onCreate must have
     * run before any click.
     */
    private var helper: HelperFrManagePlan? = null



    /**
     * Recomputed on every access: it looks up the configured purchase whose product id equals the
     * inAppId of the profile's subscription.
     */
    private val inAppPurchase: InAppPurchase
        get() = Data.PROFILE.vipSubscription.inAppId.let { Data.APP_CONFIG.getInAppPurchaseByProductId(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helper = HelperFrManagePlan(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return initView(inflater, container, R.layout.fr_manage_plan)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initTitleContainer(view)
        initBenefits(view)
        initCancel(view)
    }

    private fun initTitleContainer(view: View) {
        view.findViewById<ViewGroup>(R.id.title_container).apply {
            setBackgroundColor(0xffffffff.toInt())
            findViewById<ImageView>(com.appsflyer.R.id.icon).setImageResource(R.drawable.manage_plan_title_container)
            findViewById<TextView>(R.id.header).setText(R.string.client_text_alrobex_subscription)
            // Fills the string resource with the subscription end date in the short date format
            // and with the formatted total price of the matching purchase.
            findViewById<TextView>(R.id.description).text = getString(
                R.string.client_text_your_plan_will_automatically_renew_and_you_be_charged,
                DateFormat.getDateFormat(activity).format(Date(Data.PROFILE.vipSubscription.getValidToDtInMillis())),
                PurchaseUtils.getFormattedPrice(inAppPurchase.totalPrice)
            )
        }
    }

    private fun initBenefits(view: View) {
        // Of the eight rows, six are hidden for users in the credits model. Advanced search and
        // premium support are always shown.
        initBenefit(view, R.id.benefit_messages, R.drawable.subscribe_page_send_messages, "wanted2chat",
            !Data.PROFILE.isUserInCreditsModel)
        initBenefit(view, R.id.benefit_viewed, R.drawable.subscribe_page_who_viewed, "myGuests",
            !Data.PROFILE.isUserInCreditsModel)
        initBenefit(view, R.id.benefit_interested, R.drawable.subscribe_page_interested_in_you, "likesmeOrAdded",
            !Data.PROFILE.isUserInCreditsModel)
        initBenefit(view, R.id.benefit_search, R.drawable.subscribe_page_advanced_search, "filter", true)
        initBenefit(view, R.id.benefit_likes, R.drawable.subscribe_page_unlimited_likes, "unlimitedLikes",
            !Data.PROFILE.isUserInCreditsModel)
        initBenefit(view, R.id.benefit_rewind, R.drawable.subscribe_page_rewind_action, "qmUndo",
            !Data.PROFILE.isUserInCreditsModel)
        initBenefit(view, R.id.benefit_gifts, R.drawable.subscribe_page_unlimited_gifts, "gift",
            !Data.PROFILE.isUserInCreditsModel)
        initBenefit(view, R.id.benefit_support, R.drawable.subscribe_page_support, "premiumSupport", true)
    }

    /**
     * layoutId is the id of a row container inside the fragment view, and each row must contain
     * icon, header and description children.
     */
    private fun initBenefit(view: View, layoutId: Int, iconId: Int, type: String, visibility: Boolean) {
        view.findViewById<ViewGroup>(layoutId).run {
            isVisible = visibility
            findViewById<ImageView>(com.appsflyer.R.id.icon).setImageResource(iconId)
            findViewById<TextView>(R.id.header).text = getHeader(type)
            findViewById<TextView>(R.id.description).text = getDescription(type)
        }
    }

    /**
     * Returns the title of the first vipFeatures entry whose type matches and whose kind is
     * "default". It returns null if no entry matches, which leaves the header with no text.
     */
    private fun getHeader(type: String): String? {
        for (feature in Data.APP_CONFIG.vipFeatures) {
            if (feature.type == type && feature.kind == "default") {
                return feature.title
            }
        }
        return null
    }

    /**
     * Uses the same search as getHeader but returns the description, scanning the list separately.
     */
    private fun getDescription(type: String): String? {
        for (feature in Data.APP_CONFIG.vipFeatures) {
            if (feature.type == type && feature.kind == "default") {
                return feature.description
            }
        }
        return null
    }

    private fun initCancel(view: View) {
        // Built once, when the view is created, so the dialog shows the validity date as it was
        // then, even if the profile changes later.
        val validText = getString(
            R.string.client_text_your_subscription_is_valid_till,
            DateFormat.getMediumDateFormat(activity).format(Date(Data.PROFILE.vipSubscription.getValidToDtInMillis()))
        )
        val spannedValidText = SpannableString(validText).apply {
            // The colour span covers the whole validity sentence, from 0 to its length. After the
            // append only that part is coloured, and the question before it keeps the default
            // colour.
            setSpan(ForegroundColorSpan(Color.parseColor("#f62d51")), 0, validText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // SpannableStringBuilder keeps the span of the appended SpannableString, and valueOf turns
        // the result into a SpannableString for the dialog.
        val dialogMessage = SpannableStringBuilder()
            .append(getString(R.string.client_text_are_you_sure_you_want_to_cancel_your_subscription))
            .append("\n\n")
            .append(spannedValidText)
            .let { SpannableString.valueOf(it) }

        view.findViewById<TextView>(R.id.cancel_subscription).setOnClickListener {
            // Only the negative "yes, cancel" button has a handler that cancels the subscription.
            // The positive "go back" button is given no action here.
            dialogBuilder
                .setTitle(R.string.client_text_cancel_subscription)
                .setMessage(dialogMessage)
                .setPositiveButton(R.string.client_text_go_back)
                .setNegativeButton(R.string.client_text_yes_cancel) { _: DialogInterface?, _: Int ->
                    helper!!.cancelVip()
                    // The result is set before close(), so it is already in place when the
                    // fragment closes.
                    setResult(Activity.RESULT_OK, null)
                    close()
                }
                .showDialog()
        }
    }
}
