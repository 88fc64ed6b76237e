/*
 * Shows City items in one row layout and reports taps through the constructor callback. Each
 * holder sets its click listener once, when it is created. The listener reads the city stored by
 * the latest bind, so a recycled row reports the city it currently shows.
 */
package com.alrobex.adapters.new_design.main

import android.view.ViewGroup

import com.alrobex.adapters.new_design.AdapterBase
import com.alrobex.adapters.new_design.ViewHolderBase
import com.alrobex.dating.R
import com.alrobex.dating.databinding.ItemSearchCityBinding
import com.alrobex.models.City

class CitiesAdapter(
    private val onItemClick: (City) -> Unit
) : AdapterBase() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        return CityViewHolder(parent)
    }

    private inner class CityViewHolder(parent: ViewGroup) :
        ViewHolderBase(parent, R.layout.item_search_city) {

        private lateinit var city: City

        private val binding: ItemSearchCityBinding = ItemSearchCityBinding.bind(itemView)

        init {
            itemView.setOnClickListener { onItemClick(city) }
        }

        override fun bind(item: Any) {
            city = item as City

            binding.apply {
                title.text = city.name

                subtitle.text = buildString {
                    // With regionName "Bavaria" and countryCode "DE" the subtitle is "Bavaria,
                    // DE". A null or empty region gives just "DE".
                    city.regionName?.takeIf { it.isNotEmpty() }?.run { append("${city.regionName}, ") }

                    append(city.countryCode)
                }

            }
        }
    }
}
