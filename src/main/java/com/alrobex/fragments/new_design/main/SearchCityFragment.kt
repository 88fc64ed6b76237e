/*
 * Searches cities as the user types and returns the chosen one to the parent under "search_city".
 * Each edit clears the list, bumps currentRequestCount and, for non-empty text, starts a GraphQL
 * query with the URL-encoded text. Every response compares the count it captured with the current
 * one, so only the newest query can fill the list, hide the progress bar or show the empty text.
 * Subscriptions go into compositeDisposable, and onDestroyView clears it before the binding is
 * dropped.
 */
package com.alrobex.fragments.new_design.main

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.alrobex.adapters.new_design.main.CitiesAdapter
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FragmentSearchCityBinding
import com.alrobex.extensions.clearItems
import com.alrobex.extensions.swapItems
import com.alrobex.fragments.FrBase
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.request.GraphqlQuery
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.net.URLEncoder

class SearchCityFragment : FrBase() {

    private var _binding: FragmentSearchCityBinding? = null
    private val binding get() = _binding!!

    /**
     * Bumped on every edit, including clearing the field, so an empty query also makes pending
     * responses stale.
     */
    internal var currentRequestCount = 0
    /**
     * clear() disposes the collected subscriptions but leaves the container usable, so queries
     * started later can still be added.
     */
    internal var compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout {
        _binding = FragmentSearchCityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initInputCity()
        initRecycler()
        // The field already has focus from initInputCity, so the keyboard opens on it.
        showKeyboard(binding.textInputEditTextCity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
        _binding = null
    }

    private fun initInputCity() {
        binding.textInputEditTextCity.apply {
            addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Runs for programmatic changes too, so the clear button's null assignment
                    // also goes through searchCity.
                    searchCity(s.toString())
                    binding.clear.isVisible = s.toString().isNotEmpty()
                }
            })

            requestFocus()
        }

        binding.clear.setOnClickListener {
            // Setting null fires the watcher, which runs searchCity("") to invalidate pending
            // requests, hide the progress bar and hide this button.
            binding.textInputEditTextCity.text = null
        }
    }

    private fun initRecycler() {
        binding.recycler.apply {
            adapter = CitiesAdapter {
                // The adapter passes the tapped city, which is forwarded unchanged under the
                // "city" key.
                parentFragmentManager.setFragmentResult("search_city", bundleOf("city" to it))
                close()
            }

            setHasFixedSize(true)
        }
    }

    private fun searchCity(query: String) {
        // Typing "Pa" and then "Par" gives counts 1 and 2. If the response to request 1 arrives
        // after request 2 has started, it compares 1 with 2 and is ignored.
        currentRequestCount ++

        binding.recycler.clearItems()

        if (query.isNotEmpty()) {
            binding.progressBar.visibility = View.VISIBLE
            // The text is encoded before it goes into the query variables; for example, "New York"
            // becomes "New+York".
            val encodingQuery = URLEncoder.encode(query, "UTF-8")
            queryGetCity(encodingQuery)
        } else {
            binding.progressBar.visibility = View.GONE
        }
        // Hidden on every new search; only a current response can show it again.
        binding.emptyText.visibility = View.GONE
    }

    private fun queryGetCity(encodingQuery: String) {
        // Responses of outdated requests are ignored
        val requestCount = currentRequestCount
        val query = GraphqlQuery(R.string.get_city, GraphqlQuery.Variables(encodingQuery))
        GraphqlSingleton.query(object : ObserverBase(helper, query) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Registered so that onDestroyView can dispose this request if it is still
                // pending.
                compositeDisposable.add(d)
            }

            override fun onError(e: Exception) {
                if (requestCount == currentRequestCount) {
                    binding.recycler.clearItems()
                    binding.progressBar.visibility = View.GONE
                    binding.emptyText.visibility = View.VISIBLE
                }
            }

            override fun onSuccess(data: GraphqlData) {
                if (requestCount == currentRequestCount) {
                    binding.recycler.swapItems(data.viewer.cities)
                    binding.progressBar.visibility = View.GONE
                    // A successful but empty result shows the empty text, the same as a failed
                    // request.
                    binding.emptyText.visibility = if (data.viewer.cities.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        })
    }
}
