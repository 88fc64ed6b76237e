/*
 * Lets the user pick a language from a JSON list in the app assets and builds purchase details
 * priced for that language. onCreate loads the list and preselects the entry that matches the
 * language stored in mHelper. onViewCreated then sets up the Reset button, the list and the save
 * button. Taps in the list change selectedItem, which also turns the save button on or off. Save
 * stores the language and fills Data.PURCHASE_DETAILS_MANUAL_LOCALIZED from the sku asset files.
 * Reset clears both values.
 */
package com.alrobex.fragments.main.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alrobex.adapters.decorators.ListDecorator
import com.alrobex.adapters.main.profile.settings.AdDevMode
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrPersonalInfoListBinding
import com.alrobex.fragments.FrBase
import com.alrobex.helpers.HelperBase
import com.alrobex.models.LocalizedPrice
import com.alrobex.models.PurchaseDetails
import com.alrobex.utils.PurchaseUtils
import java.io.InputStream
import java.nio.charset.Charset

class FrDevMode : FrBase() {
    private lateinit var binding: FrPersonalInfoListBinding
    /**
     * A selectedItem of -1 means nothing is chosen, and the save button stays disabled while it
     * holds this value.
     */
    private val defaultIndexValue = -1
    private lateinit var items: List<LocalizedPrice>
    private val mHelper = HelperBase(activity)
    private var selectedItem = defaultIndexValue

    private fun setSelectedItem(value: Int) {
        this.selectedItem = value
        // initSelectedItem calls this from onCreate, before onCreateView has bound the layout, so
        // the button is only touched once the binding exists.
        if (::binding.isInitialized) binding.save.isEnabled = selectedItem != defaultIndexValue
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // items must be loaded here, because initSelectedItem, the adapter and the save listener
        // all read it or index into it.
        items = getLocalizedPriceItems("languages_list.json")
        initSelectedItem()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initView(inflater, container, R.layout.fr_dev_mode)
            .apply {
                binding = FrPersonalInfoListBinding.bind(this)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initToolbar()
        initRecycler()
        initSaveButton()
    }

    /**
     * Reads the whole asset into one buffer, decodes it as UTF-8 and lets Gson parse it as a JSON
     * array of LocalizedPrice. The TypeToken supplies the generic list type, which would otherwise
     * be lost to erasure.
     */
    private fun getLocalizedPriceItems(fileName: String): List<LocalizedPrice> {
        val stream: InputStream = requireActivity().assets.open(fileName)
        val size: Int = stream.available()
        val buffer = ByteArray(size)
        stream.read(buffer)
        stream.close()

        val json: String = String(buffer, Charset.forName("UTF-8"))
        val listType = object : TypeToken<List<LocalizedPrice>>() {}.type
        return Gson().fromJson(json, listType)
    }

    private fun initSelectedItem() {
        val localizedLanguage = mHelper.localizedLanguage
        // The loop does not stop at the first match, so when several entries share a language the
        // last index wins. If nothing matches, the value stays -1.
        items.forEachIndexed { i, item ->
            if (item.language == localizedLanguage) setSelectedItem(i)
        }
    }

    private fun initToolbar() {
        binding.toolbar.addButton("Reset") {
            mHelper.localizedLanguage = null
            Data.PURCHASE_DETAILS_MANUAL_LOCALIZED = null
            close()
        }
    }

    private fun initRecycler() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter gets the starting index to highlight, and its callback reports each
            // tapped index back to setSelectedItem.
            adapter = AdDevMode(selectedItem) {
                setSelectedItem(it)
            }.apply { addItems(items) }
            addItemDecoration(ListDecorator(requireContext()))
        }
    }

    private fun initSaveButton() {
        binding.save.run {
            isEnabled = selectedItem != defaultIndexValue
            setOnClickListener {
                // selectedItem indexes items, and the button can only be clicked while it is not
                // -1.
                val language = items[selectedItem].language
                mHelper.localizedLanguage = language
                initPurchaseDetailsManualLocalized(language)
                close()
            }
        }
    }

    // Builds purchase details for every sku asset file using the prices of the given language.
    private fun initPurchaseDetailsManualLocalized(language: String?) {
        val details = mutableListOf<PurchaseDetails>()
        val skus = requireActivity().assets.list("skus")
        for (sku in skus!!) {
            var localizedPrice: LocalizedPrice? = null
            // Every file under "skus" uses the same LocalizedPrice format as the language list. As
            // above, the last entry that matches the language wins.
            val localizedPriceItems = getLocalizedPriceItems("skus/$sku")
            for (item in localizedPriceItems) {
                if (item.language == language) localizedPrice = item
            }

            details += PurchaseDetails().apply {
                // productId is the file name up to its first dot, so "gold.json" gives "gold".
                productId = sku.split(".")[0]
                priceCurrencyCode = localizedPrice!!.currencyCode
                languageTag = localizedPrice.languageCode
                // Both prices are multiplied by PRICE_AMOUNT_MICROS, and toLong() then drops any
                // fractional part.
                priceAmountMicros = (localizedPrice.price * PurchaseUtils.PRICE_AMOUNT_MICROS).toLong()
                introductoryPriceAmountMicros =
                    (localizedPrice.offerPrice * PurchaseUtils.PRICE_AMOUNT_MICROS).toLong()
                freeTrialPeriod = "P100D"
            }
        }
        // An empty "skus" folder stores null rather than an empty list, which is the same value
        // Reset writes.
        Data.PURCHASE_DETAILS_MANUAL_LOCALIZED = if (details.isNotEmpty()) details else null
    }
}
