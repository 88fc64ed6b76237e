/*
 * Shows a titled list of SocialInfoType entries, lets the user pick one, and returns the chosen
 * index. newInstance packs the title, the initial selection and the items into the arguments.
 * onCreateView inflates and binds the layout, then loads the selection. onViewCreated hands that
 * selection and the items to the adapter, whose callback writes each pick back into selectedItem.
 * The Save button passes RESULT_OK and the index to setResult, then calls close.
 */
package com.alrobex.fragments.main.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.alrobex.adapters.decorators.ListDecorator
import com.alrobex.adapters.main.profile.AdPersonalInfoList
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrPersonalInfoListBinding
import com.alrobex.fragments.FrBase
import com.alrobex.models.SocialInfoType

class FrPersonalInfoList : FrBase() {
    companion object {
        private const val TITLE = "title"

        private const val ITEMS = "items"

        /**
         * Public because the same key names both the initial-selection argument and the index
         * extra in the result Intent, so callers read the result with it.
         */
        const val SELECTED_ITEM = "selected_item"

        fun newInstance(title: String, selectedItem: Int, items: List<SocialInfoType>) = FrPersonalInfoList().apply {
            arguments = bundleOf(
                    TITLE to title,
                    SELECTED_ITEM to selectedItem,
                    ITEMS to items
            )
        }
    }

    private lateinit var binding: FrPersonalInfoListBinding

    private val title by lazy { requireArguments().getString(FrPersonalInfoList.TITLE) }

    // -1 means that nothing is selected yet
    private var selectedItem: Int = -1
        set(value) {
            field = value
            // The setter reads binding, so any assignment before onCreateView binds the layout
            // throws UninitializedPropertyAccessException; this keeps Save disabled exactly while
            // the value is -1.
            binding.save.isEnabled = value != -1
        }

    private val items by lazy { requireArguments().getParcelableArrayList<SocialInfoType>(FrPersonalInfoList.ITEMS)!! }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            initView(
                    inflater,
                    container,
                    R.layout.fr_personal_info_list).apply { binding = FrPersonalInfoListBinding.bind(this) }.also {
                // Runs inside also, after apply has assigned binding, so the setter can reach the
                // Save button; a missing argument falls back to -1 and leaves Save disabled.
                this.selectedItem = requireArguments().getInt(SELECTED_ITEM, -1)
            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setTitle(this.title)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter starts from the current index, and its callback goes through the setter,
            // so choosing a row enables Save at once.
            adapter = AdPersonalInfoList(this@FrPersonalInfoList.selectedItem) { this@FrPersonalInfoList.selectedItem = it }.apply { addItems(this@FrPersonalInfoList.items) }
            addItemDecoration(ListDecorator(requireContext()))
        }
        binding.save.apply {
            isEnabled = this@FrPersonalInfoList.selectedItem != -1
            setOnClickListener {
                setResult(
                        Activity.RESULT_OK,
                        Intent().apply { putExtra(SELECTED_ITEM, this@FrPersonalInfoList.selectedItem) })
                close()
            }
        }
    }
}
