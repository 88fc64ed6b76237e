package com.alrobex.adapters.base.recycler

import androidx.annotation.LayoutRes
import com.alrobex.dating.R

/**
 * A row of an AdRecyclerBase list. The returned layout resource id doubles as the view type.
 */
interface Item {

    /**
     * viewType is a code chosen by the adapter (for example PeopleAroundProfile.CHAT_USERS_VIEW_TYPE)
     * so one model can pick a different layout per list. Adapters that do not override
     * getItemLayoutRes call this without an argument, which passes 0.
     */
    @LayoutRes
    fun getItemViewType(viewType: Int = 0): Int

    /**
     * Layout of the loader row that AdRecyclerBase shows after the last item while loading.
     */
    @LayoutRes
    fun getLoaderViewType(): Int = R.layout.item_footer_progress_linear_gray
}
