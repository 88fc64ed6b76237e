/*
 * Shows a modal telling the user that the chat partner is blocked, with a close button and an
 * unblock button. Unblocking is not done here: the modal reports it to its target fragment through
 * onActivityResult with request code 42 and RESULT_OK, then dismisses itself. The caller must
 * therefore set itself as target and handle that code.
 */
package com.alrobex.fragments.main

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.alrobex.dating.R
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.helpers.HelperBase

class FrModalChatBlockedUser : FrModalBase() {

    /**
     * Read lazily on first use in onActivityCreated; the arguments must hold a PeopleAroundProfile
     * under "people_around_profile", or the !! throws there.
     */
    private val peopleAroundProfile: PeopleAroundProfile by lazy { arguments!!.getParcelable<PeopleAroundProfile>("people_around_profile")!! }

    private lateinit var presenter: HelperBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fr_chat_to_blocked_user_modal, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        presenter = HelperBase(activity!!)

        view!!.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }

        val unblock = view!!.findViewById<MaterialButton>(R.id.unblock)
        unblock.setOnClickListener {
            // If no target fragment is set, the safe call skips the report and the modal only
            // closes.
            targetFragment?.onActivityResult(42, Activity.RESULT_OK, null)
            dismiss()
        }

        val content = view!!.findViewById<TextView>(R.id.content)
        // The lowercased dative form fills both format arguments of the string resource.
        content.text = getString(R.string.bottom_sheet_chat_blocked_user_content, peopleAroundProfile.dativeCase.toLowerCase(), peopleAroundProfile.dativeCase.toLowerCase())
    }

    companion object {
        val TAG: String = FrModalChatBlockedUser::class.java.name
    }
}
