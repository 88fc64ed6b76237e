/*
 * Shows one auto-reply, picked at random from the app config, as a checkbox. On continue, if the
 * box is checked, the reply id is stored in the profile and an update mutation is sent. The choice
 * is then logged and the flow moves on without waiting for the request.
 */
package com.alrobex.fragments.new_design.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrobex.constants.Data
import com.alrobex.dating.databinding.FragmentQuickReplyBinding
import com.alrobex.fragments.FrBase
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverStub
import com.alrobex.graphql.request.UpdateProfileMutation
import com.alrobex.utils.AnalyticsUtils
import kotlin.random.Random

class QuickReplyFragment : FrBase() {

    //region variables
    private val binding get() = _binding!!
    private var _binding: FragmentQuickReplyBinding? = null
    //endregion

    //region base methods
    override fun isBackAvailable(): Boolean {
        // Back is never allowed on this step.
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        _binding = FragmentQuickReplyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initPointIndicator()
        initChecker()
        initContinueBtn()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    //endregion

    //region init methods
    private fun initPointIndicator() {
        binding.pointIndicator.setPoint(5)
    }

    private fun initChecker() {
        val autoReplies = Data.APP_CONFIG.autoReplies
        // nextInt(size) picks an index from 0 until size, so 3 replies give 0, 1 or 2. An empty
        // list throws here.
        val reply = autoReplies[Random.nextInt(autoReplies.size)]
        binding.checker.apply {
            text = reply.message
            // The reply id is kept in the view's tag so the click handler can read it back without
            // holding the reply object.
            tag = reply.id
        }
    }

    private fun initContinueBtn() {
        binding.continueBtn.setOnClickListener {
            if (binding.checker.isChecked) {
                // The local profile is updated first because the mutation reads its autoreply
                // value from Data.PROFILE.
                Data.PROFILE.autoreply = binding.checker.tag.toString()
                mutationUpdateProfile()
            }
            AnalyticsUtils.sendQuickReply(binding.checker.isChecked)
            // Runs whether or not the box is checked and does not wait for the mutation to finish.
            openNextStep()
        }
    }
    //endregion

    //region mutation
    private fun mutationUpdateProfile() {
        GraphqlSingleton.mutation(
            ObserverStub(
                helper,
                UpdateProfileMutation(
                    autoreply = Data.PROFILE.autoreply
                )
            )
        )
    }
    //endregion
}
