/*
 * Runs the profile-creation flow as a pager of step pages that only the continue button can move
 * through. Each press asks the current page, cast to StepValidation, to validate and copy its
 * input into one shared StepData. It then advances the point indicator and either moves to the
 * next page or, once the indicator reaches its total, sends the registration mutation built from
 * StepData and the email argument. Child pages post fragment results that change the step count by
 * sex or press continue on the user's behalf.
 */
package com.alrobex.fragments.new_design.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import com.alrobex.adapters.new_design.registration.CreateProfilePagerAdapter
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FragmentCreateProfileBinding
import com.alrobex.extensions.itemCountOld
import com.alrobex.fragments.FrBase
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.request.RegistrationMutation
import com.alrobex.ui.dialog.showErrorMessageDialog
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.BuildTypeUtil
import com.alrobex.utils.DateFormatter
import java.util.Calendar

class CreateProfileFragment : FrBase() {

    companion object {
        /**
         * The email is read back with requireArguments when registering, so the fragment must be
         * created through this factory or registration throws.
         */
        fun newInstance(email: String) = CreateProfileFragment().apply {
            arguments = bundleOf(
                "email" to email
            )
        }
    }

    //region variables
    private val binding get() = _binding!!
    private var _binding: FragmentCreateProfileBinding? = null
    /**
     * One instance is shared across all pages: each valid step writes its answers here, and only
     * the final step reads them to build the mutation.
     */
    private val stepData = StepData()

    /**
     * Every page the adapter returns must implement this, because the continue handler casts to it
     * and would throw ClassCastException otherwise.
     */
    interface StepValidation {
        fun isStepValid(): Boolean

        fun saveStepData(stepData: StepData)
    }

    data class StepData(
        var name: String? = null,
        var age: String? = null,
        var sex: String? = null,
        var lookingFor: String? = null
    )
    //endregion

    //region base methods
    override fun isBackAvailable(): Boolean {
        /**
         * Back works only in dev builds, and never while the registration request shows progress.
         */
        return !binding.continueBtn.isProgressing && BuildTypeUtil.isDev()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout {
        _binding = FragmentCreateProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initPointIndicator()
        initViewPager()
        initContinueBtn()
    }

    override fun onFragmentResult() {
        childFragmentManager.setFragmentResultListener("select_sex", this) { requestKey, bundle ->
            val sex = bundle.getString("sex")!!
            // For "male" one page is left out of the count, so with 4 pages the total is 3 and
            // registration starts after the third step. For "female" every page counts, and any
            // other value throws.
            val totalSteps = when (sex) {
                "male" -> binding.viewPager.itemCountOld() - 1
                "female" -> binding.viewPager.itemCountOld()
                else -> throw IllegalArgumentException("Unknown sex " + sex)
            }
            binding.pointIndicator.totalSteps = totalSteps
        }
        // Both results replay the continue click, so validation, saving and advancing follow the
        // same path as a button press.
        childFragmentManager.setFragmentResultListener("enter_age", this) { requestKey, bundle ->
            binding.continueBtn.callOnClick()
        }
        childFragmentManager.setFragmentResultListener("enter_name", this) { requestKey, bundle ->
            binding.continueBtn.callOnClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    //endregion

    //region init methods
    private fun initPointIndicator() {
        binding.pointIndicator.setPoint(1)
    }

    private fun initViewPager() {
        binding.viewPager.apply {
            adapter = CreateProfilePagerAdapter(this@CreateProfileFragment)
            // Swiping is disabled so a page can only be left after it passes validation.
            isUserInputEnabled = false
            // Keeps every other page alive offscreen, so earlier pages are not destroyed while the
            // user moves through the flow.
            offscreenPageLimit = itemCountOld() - 1
        }
    }

    private fun initContinueBtn() {
        binding.continueBtn.setOnClickListener {
            with(binding) {
                val adapter = viewPager.adapter as CreateProfilePagerAdapter
                val currentFragment = adapter.getFragment(viewPager.currentItem) as StepValidation

                if (currentFragment.isStepValid()) {
                    currentFragment.saveStepData(stepData)
                    // The increment happens before the check below, so the comparison already
                    // counts the step just completed.
                    pointIndicator.incrementCurrentStep()

                    // Uses the page index before it is advanced. Pages past index 2 send no step
                    // event.
                    when (viewPager.currentItem) {
                        0 -> AnalyticsUtils.sendStepPrefer()
                        1 -> AnalyticsUtils.sendStepAge()
                        2 -> AnalyticsUtils.sendStepName()
                    }

                    if (pointIndicator.currentStep < pointIndicator.totalSteps) {
                        viewPager.currentItem++
                    } else {
                        mutationRegistration()
                    }
                }
            }
        }
    }
    //endregion

    //region mutation
    private fun mutationRegistration() {
        val mutation = RegistrationMutation(
            firstName = stepData.name ?: "",
            email = requireArguments().getString("email")!!,
            // fallback city id when no city is known
            cityId = Data.CITY?.id ?: Constants.NEW_YORK_CITY_ID,
            sex = stepData.sex!!,
            lookingFor = stepData.lookingFor!!,
            birthdate = DateFormatter.formatDate(
                Calendar.getInstance().apply {
                    // The birthdate is today minus the age in years, so age "25" gives today's
                    // date 25 years back. toInt throws on non-numeric text, and the !! calls
                    // assume the pages filled age, sex and lookingFor.
                    add(Calendar.YEAR, -stepData.age!!.toInt())
                }.time,
                R.string.pattern_date_user_birthday_for_server
            )
        )
        GraphqlSingleton.mutation(object : ObserverBase(helper, mutation) {
            override fun onStart() {
                binding.continueBtn.showProgress()
            }

            override fun onError(e: Exception) {
                // Undoes the increment made before the request, so pressing continue again retries
                // the same final step. Null-aware because the view may already be gone.
                _binding?.pointIndicator?.decrementCurrentStep()
                if (isAdded) showErrorMessageDialog(this@CreateProfileFragment, e.message)
            }

            override fun onSuccess(data: GraphqlData) {
                helper.saveProfile(data.addInstallationInfo.viewer)
                // When no profile was created, control passes to successLogIn instead of the photo
                // step and the socket connection.
                if (data.userRegistration.profileCreated) {
                    helper.defPrefs.setShowPhotoStep(true)
                    AnalyticsUtils.sendCreateProfile(data.userRegistration.reactivationReg)
                    registrationActivity.connectToSocket()
                    openNextStep()
                } else {
                    baseActivity.successLogIn(helper.openRegistrationSteps())
                }
            }

            override fun onEnd(isQuerySuccess: Boolean) {
                // Null-aware because the binding is cleared in onDestroyView and the request can
                // outlive the view.
                _binding?.continueBtn?.hideProgress()
            }
        })
    }
    //endregion
}
