package com.alrobex.extensions

import androidx.recyclerview.widget.RecyclerView
import com.alrobex.adapters.new_design.AdapterBase

/**
 * Function form of the adapterBase property (RecyclerViewExt.kt): the list's adapter as an
 * AdapterBase; throws if it is another adapter or none.
 */
fun RecyclerView.getAdapterBase(): AdapterBase = adapterBase
