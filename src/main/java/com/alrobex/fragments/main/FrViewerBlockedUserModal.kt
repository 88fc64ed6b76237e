/*
 * Shows a bottom-sheet modal saying that the viewed profile is blocked, with a close button and an
 * unblock button. The profile comes from the "people_around_profile" argument. The unblock
 * callback comes from the constructor.
 */
package com.alrobex.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrViewerBlockedUserModalBinding
import com.alrobex.models.PeopleAroundProfile
import java.util.Locale

/**
 * The unblock listener is not saved, so the modal that the framework makes again without it after
 * a rotation or a restored process closes at once.
 */
class FrViewerBlockedUserModal(val listener: OnClickUnblockListener? = null) : FrModalBase() {

    private lateinit var binding: FrViewerBlockedUserModalBinding
    /**
     * The caller must put a non-null profile under "people_around_profile"; a missing one throws
     * on first use in initView.
     */
    private val peopleAroundProfile: PeopleAroundProfile by lazy { requireArguments().getParcelable<PeopleAroundProfile>("people_around_profile")!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (listener == null) {
            // Turning off showsDialog before dismissing means no dialog window is built for a
            // modal that is about to be dropped.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fr_viewer_blocked_user_modal, container, false).apply {
            binding = FrViewerBlockedUserModalBinding.bind(this)
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    private fun initView() {
        with(binding) {
            close.setOnClickListener { dismiss() }
            // The modal is dismissed before the listener runs, so the callback sees it already
            // closing.
            unblock.setOnClickListener { dismiss(); listener?.onClickUnblock() }
            // The profile's dativeCase is lowercased with the device locale and passed twice, once
            // for each of the two placeholders in the string.
            content.text = getString(R.string.bottom_sheet_chat_blocked_user_content, peopleAroundProfile.dativeCase.lowercase(Locale.getDefault()), peopleAroundProfile.dativeCase.lowercase(Locale.getDefault()))
        }
    }

    /**
     * A fun interface, so callers can pass a lambda as the listener.
     */
    fun interface OnClickUnblockListener {
        fun onClickUnblock()
    }
}
