/*
 * Shows the services screen: a tab layout over a pager of services, a search action in the options
 * menu, and an intro mode with a learn-more link. Typed queries go out as debounced SearchEvent
 * posts on rxBus, while CollapseEvent and IntroVisibilityEvent posts come back in to collapse the
 * search item or switch between intro and tabs. Each subscription is added to the base class's
 * disposables. The custom tabs service is bound in onViewCreated and unbound in onDestroyView, so
 * the two calls stay paired for each view.
 */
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
import app.links.SessionProvider as CurrentUserManager
import app.links.DeepLinkRouter as CustomTabsManager
import app.links.EventRelay as RxBus
import app.flags.Toggled as CollapseEvent
import app.flags.Pinned as IntroVisibilityEvent
import app.flags.Ticket as SearchEvent
import app.service.ServiceDetailsPagerAdapter as ServicesPagerAdapter
import com.evmelin.android.databinding.FragmentServicesListSummaryTabbedBinding
import app.incident.ui2.BindingFragment as BaseBindingFragment
import app.util.Analytics
import app.util.ViewUtils as SnackbarUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ServicesListSummaryTabbedFragment :
    BaseBindingFragment<FragmentServicesListSummaryTabbedBinding>() {

    /**
     * Last debounced search text; set when a query is published and cleared to empty when the
     * search view collapses.
     */
    private var searchQuery = ""

    @Inject
    lateinit var rxBus: RxBus

    @Inject
    lateinit var customTabsManager: CustomTabsManager

    @Inject
    lateinit var currentUserManager: CurrentUserManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu below is never called for this fragment.
        setHasOptionsMenu(true)
        Analytics.trackScreen("technical service list mobile")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items already in the menu, so the search item added next is the only one
        // this method leaves.
        menu.clear()

        val searchMenuItem = menu.add(0, 0, 0, R.string.search_action_item)
            .setIcon(R.drawable.ic_search)

        val searchView = SearchView(requireContext()).apply {
            // Drops focus so the new search view does not hold focus before the user expands it.
            clearFocus()
            queryHint = getString(R.string.search_hint)
        }

        searchMenuItem.apply {
            // IF_ROOM puts the item in the app bar when there is space; COLLAPSE_ACTION_VIEW shows
            // it as an icon that expands into the search view.
            setShowAsActionFlags(
                MenuItem.SHOW_AS_ACTION_IF_ROOM or
                    MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW
            )
            actionView = searchView
            setIcon(R.drawable.ic_search)
            // Both callbacks return true, which lets the item expand and collapse; returning false
            // would block the change.
            setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    searchQuery = ""
                    SnackbarUtils.hideKeyboard(activity)
                    return true
                }

                override fun onMenuItemActionExpand(item: MenuItem): Boolean = true
            })
        }

        // Debounce waits for a 200 ms pause in typing, so quickly typing "abc" posts a single
        // SearchEvent("abc"), on the main thread.
        disposables.add(
            searchView.queryTextChanges()
                // Skips the query emitted on subscription.
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    searchQuery = it.toString()
                    rxBus.accept(SearchEvent(searchQuery))
                }, { SearchErrorLogger(it) }))

        // A CollapseEvent with value true collapses the search item, which runs the collapse
        // callback above and clears searchQuery.
        disposables.add(rxBus.ofType(CollapseEvent::class.java)
            .subscribe(CollapseActionSubscriber(searchMenuItem), { CollapseErrorLogger(it) }))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val currentUser = currentUserManager.getUser()
        val pagerAdapter = ServicesPagerAdapter(requireContext(), childFragmentManager, currentUser, null, null)
        // If binding is null, none of the setup below runs, including the custom tabs bind and the
        // intro subscription.
        binding?.run {
            servicesListViewPager.adapter = pagerAdapter
            servicesListTabLayout.setupWithViewPager(servicesListViewPager)
            customTabsManager.bindCustomTabsService(context)
            servicesLearnButton.apply {
                // ORs in the underline flag, so the text paint's other flags are kept.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener {
                    customTabsManager.openUrl(
                        this@ServicesListSummaryTabbedFragment.context,
                        Uri.parse(getString(R.string.services_learn_more_url))
                    )
                    Analytics.trackEvent("tapped services learn more", null)
                }
            }
            disposables.add(rxBus.ofType(IntroVisibilityEvent::class.java)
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
        // Inflates with attachToRoot false, because the fragment system adds the returned root
        // view to container, not this method.
        return FragmentServicesListSummaryTabbedBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Bound again in onViewCreated when the view is created again.
        customTabsManager.unbindCustomTabsService(context)
    }

    companion object {
        fun newInstance(): ServicesListSummaryTabbedFragment {
            return ServicesListSummaryTabbedFragment()
        }
    }
}
