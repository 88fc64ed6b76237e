/*
 * Lists the VIP features with a title and subtitle, filling the adapter once at construction in a
 * fixed order. The SliderLocation passed to the constructor picks the text colours each holder
 * sets when it is created, and bind only sets the string resources. getIndexByVipFeature lets
 * callers find a feature's position in that order.
 */
package com.alrobex.adapters.new_design.main

import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.alrobex.adapters.new_design.AdapterBase
import com.alrobex.adapters.new_design.ViewHolderBase
import com.alrobex.dating.R
import com.alrobex.dating.databinding.ItemVipFeatureBinding

class VipFeaturesAdapter(private val sliderLocation: SliderLocation) : AdapterBase() {

    init {
        // The order of this list sets each feature's position and so decides what
        // getIndexByVipFeature returns; it matches the enum declaration order.
        val items = listOf(
            VipFeature.MESSAGES,
            VipFeature.NOTIFICATIONS,
            VipFeature.FILTERS,
            VipFeature.WINKS,
            VipFeature.LIKES,
            VipFeature.GIFTS,
            VipFeature.PREMIUM_SUPPORT
        )

        addItems(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase =
        VipFeatureViewHolder(parent)

    /**
     * Searches the adapter's item list by equality and returns -1 for a feature that is not in it,
     * as List.indexOf does.
     */
    fun getIndexByVipFeature(vipFeature: VipFeature): Int = items.indexOf(vipFeature)

    enum class VipFeature(@StringRes val titleRes: Int, @StringRes val subtitleRes: Int) {
        MESSAGES(
            R.string.client_text_title_messages,
            R.string.client_text_subtitle_messages
        ),
        NOTIFICATIONS(
            R.string.client_text_title_notifications,
            R.string.client_text_subtitle_notifications
        ),
        FILTERS(
            R.string.client_text_title_filters,
            R.string.client_text_subtitle_filters
        ),
        WINKS(
            R.string.client_text_title_winks,
            R.string.client_text_subtitle_winks
        ),
        LIKES(
            R.string.client_text_title_likes,
            R.string.client_text_subtitle_likes
        ),
        GIFTS(
            R.string.client_text_title_gifts,
            R.string.client_text_subtitle_gifts
        ),
        PREMIUM_SUPPORT(
            R.string.client_text_title_premium_support,
            R.string.client_text_subtitle_premium_support
        )
    }

    enum class SliderLocation { VIP, MY_PROFILE }

    private inner class VipFeatureViewHolder(parent: ViewGroup) : ViewHolderBase(parent, R.layout.item_vip_feature) {

        private val binding = ItemVipFeatureBinding.bind(itemView)

        /**
         * The colours depend only on sliderLocation, which is fixed per adapter, so they are set
         * once here instead of in bind. VIP uses the app's colour resources, and MY_PROFILE uses
         * white for both title and subtitle.
         */
        init {
            val titleColor = ContextCompat.getColor(
                parent.context,
                if (sliderLocation == SliderLocation.VIP) R.color.title_text_icons
                else android.R.color.white
            )

            val subtitleColor = ContextCompat.getColor(
                parent.context,
                if (sliderLocation == SliderLocation.VIP) R.color.body_text_icons
                else android.R.color.white
            )

            binding.title.setTextColor(titleColor)
            binding.subtitle.setTextColor(subtitleColor)
        }

        override fun bind(item: Any) {
            // The cast relies on the items being VipFeature values, as init adds.
            val vipFeature = item as VipFeature

            binding.title.setText(vipFeature.titleRes)
            binding.subtitle.setText(vipFeature.subtitleRes)
        }
    }
}
