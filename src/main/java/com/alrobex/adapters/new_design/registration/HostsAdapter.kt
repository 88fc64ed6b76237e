/*
 * Lists host strings in a RecyclerView and passes the tapped host to the callback. Each holder
 * sets its click listener once and remembers the host it was last bound to, so a tap always sends
 * the row's current value.
 */
package com.alrobex.adapters.new_design.registration

import android.view.ViewGroup
import com.alrobex.adapters.new_design.AdapterBase
import com.alrobex.adapters.new_design.ViewHolderBase
import com.alrobex.dating.R
import com.alrobex.dating.databinding.ItemHostBinding

class HostsAdapter(private val onItemClick: (String) -> Unit) : AdapterBase() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        return HostViewHolder(parent)
    }

    private inner class HostViewHolder(parent: ViewGroup) : ViewHolderBase(parent, R.layout.item_host) {

        private val binding = ItemHostBinding.bind(itemView)

        private lateinit var host: String

        init {
            itemView.setOnClickListener { onItemClick(host) }
        }

        override fun bind(item: Any) {
            host = item as String

            with(binding.host) {
                // Rows are recycled, so the checked state is cleared on every bind.
                isChecked = false
                text = host
            }
        }
    }
}
