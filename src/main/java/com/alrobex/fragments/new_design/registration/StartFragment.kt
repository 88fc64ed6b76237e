/*
 * Runs the first registration screen, where the user enters an email address and either continues
 * to profile creation or switches to sign-in. While the text after "@" doesn't yet hold a full
 * known domain, matching domains from the host list are shown in the recycler, and tapping one
 * completes the address. The Join button validates the address locally. Outside dev builds it then
 * runs a GraphQL check, and only an address the server finds valid and unused opens
 * CreateProfileFragment. The view binding is held only between onCreateView and onDestroyView.
 */
package com.alrobex.fragments.new_design.registration

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alrobex.adapters.new_design.registration.HostsAdapter
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FragmentStartBinding
import com.alrobex.extensions.swapItems
import com.alrobex.fragments.FrBase
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.request.AuthExistsInput
import com.alrobex.graphql.request.GraphqlQuery
import com.alrobex.ui.dialog.showErrorMessageDialog
import com.alrobex.ui.views.recycler_view.decorations.HostDecorator
import com.alrobex.ui.views.text_input_edit_text.EmailInputFilter
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.BuildTypeUtil
import com.alrobex.utils.ValidationUtils
import com.alrobex.utils.customClickable
import com.alrobex.utils.spannable

class StartFragment : FrBase() {

    /**
     * Backing field for the binding. It is cleared in onDestroyView so the destroyed view
     * hierarchy is not kept alive.
     */
    private var _binding: FragmentStartBinding? = null
    /**
     * Non-null accessor that throws if used outside the view's lifetime, so callbacks that may
     * outlive the view use _binding instead.
     */
    private val binding get() = _binding!!

    // Mail domains suggested while the user types the part after "@"
    private val hosts: List<String> by lazy {
        listOf(
            "@gmail.com",
            "@yahoo.com",
            "@hotmail.com",
            "@rediffmail.com",
            "@outlook.com",
            "@icloud.com",
            "@mail.com",
            "@aol.com",
            "@live.com",
            "@msn.com",
            "@me.com",
            "@ymail.com",
            "@hotmail.es",
            "@hotmail.fr",
            "@hotmail.ca",
            "@outlook.fr",
            "@outlook.es",
            "@live.fr",
            "@live.ar",
            "@live.ca",
            "@live.cl"
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): CoordinatorLayout {
        _binding = FragmentStartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returning CONSUMED skips the image's own inset handling and keeps insets from reaching
        // its children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.image) { _, _ -> WindowInsetsCompat.CONSUMED }
        initInputEmail()
        initRecycler()
        initJoinBtn()
        initSignIn()
        initTerms()
        // Runs last so that its setText already passes through the filter and watcher installed
        // above, with the recycler's adapter in place.
        setTestEmail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Back navigation is blocked while the Join button shows progress, which happens during the
     * account-exists query.
     */
    override fun isBackAvailable(): Boolean {
        return !binding.joinBtn.isProgressing
    }

    private fun initInputEmail() {
        binding.textInputEditTextEmail.apply {
            filters = arrayOf(EmailInputFilter)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable) {
                    binding.textInputLayoutEmail.error = null
                    with(binding.recycler) {
                        val condition = s.toString().run {
                            contains("@") && !containsHost(this)
                        }
                        if (condition) {
                            val filteredHosts = filterHosts(s.toString().substringAfter("@"))
                            swapItems(filteredHosts)
                            // An input such as "ann@xyz" matches no host, so the list is hidden
                            // instead of left empty.
                            visibility = if (filteredHosts.isNotEmpty()) View.VISIBLE else View.GONE
                        } else {
                            visibility = View.GONE
                        }
                    }
                }
            })
            // The Done action behaves like tapping Join. Returning true marks every editor action
            // as handled, not just Done.
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> binding.joinBtn.callOnClick()
                }
                return@setOnEditorActionListener true
            }
            // Posted, so it is applied on a later turn of the main thread's message queue rather
            // than during setup.
            post { isFocusableInTouchMode = true }
        }
    }

    private fun initRecycler() {
        binding.recycler.apply {
            adapter = HostsAdapter {
                with(binding.textInputEditTextEmail) {
                    val inputEmail = text!!.toString().substringBefore("@")
                    setText(inputEmail.plus(it))
                    setSelection(length())
                    binding.recycler.visibility = View.GONE
                }
            }
            setHasFixedSize(true)
            addItemDecoration(HostDecorator())
        }
    }

    private fun initJoinBtn() {
        binding.joinBtn.setOnClickListener {
            // Local validation comes first, and a non-null result is shown as the field error. Dev
            // builds skip the server check and go straight to profile creation.
            val email = binding.textInputEditTextEmail.text!!.toString()
            val validationError = ValidationUtils.getEmailError(email)
            if (validationError != null) {
                binding.textInputLayoutEmail.error = validationError
            } else {
                if (!BuildTypeUtil.isDev()) {
                    queryAuthExists(email)
                } else {
                    openCreateProfileFragment(email)
                }
            }
        }
    }

    private fun initSignIn() {
        binding.signIn.setOnClickListener {
            replaceFragment(SignInFragment())
        }
    }

    private fun initTerms() {
        with(binding.terms) {
            // The text is built as plain pieces alternating with three clickable spans. Each span
            // opens an in-app web page for a link taken from Data.APP_CONFIG.
            val ss = SpannableStringBuilder().apply {
                append(getString(R.string.by_continuing))
                append(spannable {
                    customClickable(getString(R.string.terms_of_use)) {
                        replaceWebFragment(R.string.toolbar_title_terms_of_use, Data.APP_CONFIG.termsLink)
                    }
                })
                append(getString(R.string.comma))
                append(spannable {
                    customClickable(getString(R.string.security_and_compliance)) {
                        replaceWebFragment(R.string.toolbar_title_security_and_compliance, Data.APP_CONFIG.safetyLink)
                    }                })
                append(getString(R.string.and))
                append(spannable {
                    customClickable(getString(R.string.privacy_policy)) {
                        replaceWebFragment(R.string.toolbar_title_privacy_policy, Data.APP_CONFIG.privacyLink)
                    }
                })
            }
            setText(SpannedString(ss), TextView.BufferType.SPANNABLE)
            setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.primary))
            // LinkMovementMethod is what lets the clickable spans receive taps. Without it the
            // links would only be coloured.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun containsHost(email: String): Boolean {
        hosts.forEach { host ->
            if (email.contains(host)) {
                return true
            }
        }
        return false
    }

    /**
     * Prefix match against "@" plus the typed part, so an empty part right after "@" returns all
     * 21 hosts.
     */
    private fun filterHosts(host: String): List<String> {
        return hosts.filter { it.startsWith("@$host") }
    }

    private fun queryAuthExists(email: String) {
        // The query drives the button state. onStart shows progress, which also disables back, and
        // onEnd hides it whether the query succeeded or failed.
        GraphqlSingleton.query(object : ObserverBase(helper, GraphqlQuery(R.string.auth_exists, AuthExistsInput(email))) {
            override fun onStart() {
                binding.joinBtn.showProgress()
            }
            override fun onSuccess(data: GraphqlData) {
                // An address the server rejects gets the "incorrect" error, an address already
                // tied to an account gets the existing-account error, and only a valid, unused
                // address moves on.
                if (data.viewer.validateEmail) {
                    if (!data.viewer.authExists) {
                        openCreateProfileFragment(email)
                    } else {
                        binding.textInputLayoutEmail.error = getString(R.string.client_text_email_belongs_to_existing_account)
                    }
                } else {
                    binding.textInputLayoutEmail.error = getString(R.string.error_email_incorrect)
                }

            }
            override fun onError(e: Exception) {
                // The error dialog is shown only while the fragment is still attached.
                if (isAdded) showErrorMessageDialog(this@StartFragment, e.message)
            }
            override fun onEnd(isQuerySuccess: Boolean) {
                // Uses the nullable binding because the view may already be destroyed when the
                // query ends.
                _binding?.joinBtn?.hideProgress()
            }
        })
    }

    /**
     * Records the email step in analytics before replacing this screen with profile creation for
     * the given address.
     */
    fun openCreateProfileFragment(email: String) {
        AnalyticsUtils.sendStepEmail()
        replaceFragment(CreateProfileFragment.newInstance(email))
    }

    // Dev builds start with a random test address already filled in
    private fun setTestEmail() {
        if (BuildTypeUtil.isDev()) {
            with(binding.textInputLayoutEmail) {
                isHintAnimationEnabled = false
                val random = buildString {
                    repeat(6) {
                        ('a'..'z').random().apply { append(this) }
                    }
                }
                with(binding.textInputEditTextEmail) {
                    setText("test.$random@yopmail.com")
                    setSelection(length())
                }
                isHintAnimationEnabled = true
            }
        }
    }

}
