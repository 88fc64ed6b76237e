package com.alrobex.fragments.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alrobex.adapters.AdRecyclerBase
import com.alrobex.adapters.main.people_nearby.AdSendGift
import com.alrobex.constants.AdapterItemListenerTypes
import com.alrobex.constants.Data
import com.alrobex.dating.databinding.FrSendGiftModalBinding
import com.alrobex.models.Gift
import com.alrobex.ui.SendGiftManager
import com.alrobex.utils.UiUtils

/**
 * Gift picker for one profile: the gifts for the profile's sex, one of them checked, and a send
 * button that hands the checked gift to the SendGiftManager, which sends it or opens the purchase
 * screen it needs. initialGift, when given, comes first and starts checked; otherwise the first
 * gift does.
 */
class FrSendGiftModal(
    private val giftManager: SendGiftManager? = null,
    private val initialGift: Gift? = null
) : FrModalBase() {

    /**
     * Callers keep the manager in a nullable field; it is always set when they make the modal. It
     * is not saved, so the modal that the framework makes again without it after a rotation or a
     * restored process closes at once.
     */
    private val sendGiftManager: SendGiftManager by lazy { requireNotNull(giftManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (giftManager == null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    /**
     * Told when the modal goes away. showKeyboard is true after a gift was sent, false when the
     * send button opened another screen instead, and null when the modal was just closed.
     */
    fun interface OnDismissListener {
        fun onDismiss(showKeyboard: Boolean?)
    }

    private var onDismissListener: OnDismissListener? = null
    private var showKeyboard: Boolean? = null

    private lateinit var binding: FrSendGiftModalBinding

    /**
     * Copies of the configured gifts, so checking one does not change Data.APP_CONFIG.
     */
    private val gifts: List<Gift> by lazy {
        val gifts = Data.APP_CONFIG.getGiftsBySex(sendGiftManager.peopleAroundProfile.sex)
            .map { Gift(it) }
            .toMutableList()
        gifts.firstOrNull { it.id == initialGift?.id }?.let {
            gifts.remove(it)
            gifts.add(0, it)
        }
        gifts.forEachIndexed { index, gift -> gift.isChecked = index == 0 }
        gifts
    }

    fun setOnDismissListener(listener: OnDismissListener?) {
        onDismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (giftManager == null) return null
        binding = FrSendGiftModalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.close.setOnClickListener { dismissAllowingStateLoss() }
        initGifts()
        initSendGift()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(showKeyboard)
    }

    private fun initGifts() {
        val adapter = AdSendGift(UiUtils.convertToAdapterItems(gifts))
        // A tap checks the tapped gift and unchecks the one checked before.
        adapter.setOnItemClickListener(AdapterItemListenerTypes.ITEM, AdRecyclerBase.OnItemClickListener<Gift> { gift, _ ->
            if (!gift.isChecked) {
                val previous = gifts.indexOfFirst { it.isChecked }
                gifts.forEach { it.isChecked = false }
                gift.isChecked = true
                if (previous != -1) adapter.notifyItemChanged(previous)
                adapter.notifyItemChanged(gifts.indexOf(gift))
            }
        })
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        binding.recyclerView.adapter = adapter
    }

    private fun initSendGift() {
        binding.sendGift.setOnClickListener {
            val gift = gifts.firstOrNull { it.isChecked } ?: return@setOnClickListener
            sendGiftManager.setGift(gift)
            showKeyboard = sendGiftManager.clickSendGiftButton()
            dismissAllowingStateLoss()
        }
    }

    private companion object {
        const val SPAN_COUNT = 3
    }
}
