package com.evmelin.android.ui.zenlerel

import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import com.evmelin.android.R
import com.evmelin.android.core.managers.CurrentUserManager
import com.evmelin.android.core.managers.CustomTabsManager
import com.evmelin.android.core.managers.RxBus
import com.evmelin.android.core.events.CollapseEvent
import com.evmelin.android.core.events.IntroVisibilityEvent
import com.evmelin.android.core.events.SearchEvent
import com.evmelin.android.databinding.FragmentServicesListSummaryTabbedBinding
import com.evmelin.android.ui.base.fragment.BaseBindingFragment
import com.evmelin.android.utils.Analytics
import com.evmelin.android.utils.IntentFactory
import com.evmelin.android.utils.SnackbarUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Tabbed services screen: a search action in the menu, a pager of service lists with tabs, and an
 * intro with a learn-more link that can replace the tabs.
 */
class ServicesListSummaryTabbedFragment :
    BaseBindingFragment<FragmentServicesListSummaryTabbedBinding>() {

    private var searchQuery = ""

    @Inject
    lateinit var rxBus: RxBus

    @Inject
    lateinit var customTabsManager: CustomTabsManager

    @Inject
    lateinit var currentUserManager: CurrentUserManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        Analytics.trackScreen("technical service list mobile")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears items added by the superclass or an earlier call so that rebuilding the menu
        // never shows two search actions.
        menu.clear()

        val searchMenuItem = menu.add(0, 0, 0, R.string.search_action_item)
            .setIcon(R.drawable.ic_search)

        val searchView = SearchView(requireContext()).apply {
            clearFocus()
            queryHint = getString(R.string.search_hint)
        }

        searchMenuItem.apply {
            // COLLAPSE_ACTION_VIEW makes the icon expand into the SearchView when tapped and
            // collapse back on close.
            setShowAsActionFlags(
                MenuItem.SHOW_AS_ACTION_IF_ROOM or
                    MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW
            )
            actionView = searchView
            setIcon(R.drawable.ic_search)
            setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    // Returning true lets the view collapse. The stored query is also dropped and
                    // the keyboard hidden.
                    searchQuery = ""
                    SnackbarUtils.hideKeyboard(activity)
                    return true
                }

                override fun onMenuItemActionExpand(item: MenuItem): Boolean = true
            })
        }

        // Debounce waits for a 200 ms pause in typing, so quickly typing "abc" posts a single
        // SearchEvent("abc").
        compositeDisposable().add(
            searchView.queryTextChanges()
                // Skips the query emitted on subscription.
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .subscribe({
                    searchQuery = it.toString()
                    rxBus.post(SearchEvent(searchQuery))
                }, { SearchErrorLogger(it) }))

        // Other components can close the search field by posting a CollapseEvent.
        compositeDisposable().add(rxBus.ofType(CollapseEvent::class.java)
            .subscribe(CollapseActionSubscriber(searchMenuItem), { CollapseErrorLogger(it) }))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val currentUser = currentUserManager.currentUser()
        val pagerAdapter = ServicesPagerAdapter(requireContext(), childFragmentManager, currentUser)
        binding?.run {
            servicesListViewPager.adapter = pagerAdapter
            // Tabs are built from the adapter's page titles, so the adapter has to be set first.
            servicesListTabLayout.setupWithViewPager(servicesListViewPager)
            customTabsManager.warmUp(context)
            servicesLearnButton.apply {
                // OR-ing keeps the existing paint flags and only adds the underline.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener {
                    customTabsManager.open(
                        this@ServicesListSummaryTabbedFragment.context, IntentFactory.toUri(getString(R.string.services_learn_more_url)),
                        Uri.parse(getString(R.string.services_learn_more_url))
                    )
                    Analytics.trackEvent("tapped services learn more", null)
                }
            }
            // The subscriber is given this binding, so it can change the intro and tab views
            // directly.
            compositeDisposable().add(rxBus.ofType(IntroVisibilityEvent::class.java)
                .subscribe(
                    IntroVisibilitySubscriber(this, this@ServicesListSummaryTabbedFragment, pagerAdapter),
                    { IntroErrorLogger(it) }
                )
            )
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentServicesListSummaryTabbedBinding {
        return FragmentServicesListSummaryTabbedBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): ServicesListSummaryTabbedFragment {
            return ServicesListSummaryTabbedFragment()
        }
    }
}
