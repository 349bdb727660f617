/*
 * Shows a tabbed pager for adding responders to an incident, with a search field and a tag-filter
 * item in the toolbar. newInstance stores the incident in the arguments, onCreate reads it back,
 * and onViewCreated hands its id and summaries to the pager adapter. Search text and selected tags
 * are kept in two fields and always published together as one SearchTagFilterEvent on the injected
 * bus. Tags are picked in a separate TagsFragment whose result returns as a TagsSelectedEvent on
 * the same bus. The tag item shows only on the first page, and only when the account can tag.
 */
package com.evmelin.android.ui.incidentdetails.addresponder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.viewpager.widget.ViewPager
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import com.jakewharton.rxbinding3.view.clicks
import com.evmelin.android.R
import app.remoteconfig.FeatureFlags as AccountAbilitiesProvider
import app.links.EventRelay as RxBus
import app.flags.NamedTags as SearchTagFilterEvent
import com.evmelin.android.core.events.TagsSelectedEvent
import com.evmelin.android.databinding.FragmentAddResponderListBinding
import com.evmelin.android.navigation.FragmentNavigator
import app.incident.ui2.BindingFragment as BaseBindingFragment
import app.escalation.EscalationPoliciesPagerAdapter as AddResponderPagerAdapter
import com.evmelin.android.ui.tags.TagsFragment
import app.util.Analytics
import app.util.LogRouter as Logger
import com.evmelin.api.v2.resources.IncidentLegacy as Incident
import com.evmelin.api.v2.resources.Tag
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AddResponderTabbedFragment : BaseBindingFragment<FragmentAddResponderListBinding>() {
    
    /**
     * Assigned in onCreate, which runs before onViewCreated reads it to build the adapter.
     */
    private lateinit var incident: Incident
    private lateinit var tagMenuItem: MenuItem
    @Inject
    lateinit var rxBus: RxBus
    @Inject
    lateinit var fragmentNavigator: FragmentNavigator
    @Inject
    lateinit var accountAbilitiesProvider: AccountAbilitiesProvider
    /**
     * These two fields hold the latest filter inputs so that each event carries both; typing "db"
     * after picking two tags sends "db" plus those two tag ids.
     */
    private var searchQuery: String = ""
    private var selectedTags = setOf<Tag>()

    companion object {
        private val TAG = AddResponderTabbedFragment::class.java.simpleName
        private const val INCIDENT_KEY = "AddResponderTabbedFragment.INCIDENT"
        fun getIncidentKey() = INCIDENT_KEY
        fun getTag() = TAG

        // Use this factory so the arguments hold the incident, or the cast in onCreate fails.
        fun newInstance(incident: Incident): AddResponderTabbedFragment {
            val fragment = AddResponderTabbedFragment()
            val bundle = Bundle()
            bundle.putSerializable(getIncidentKey(), incident)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The non-null cast throws if the arguments or the key are missing.
        incident = arguments?.getSerializable(INCIDENT_KEY) as Incident
        Analytics.tracker.trackEvent(Analytics.AnalyticsEvent.AddResponder)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.add_responder, menu)

        tagMenuItem = menu.findItem(R.id.tags_filter_menu_item)
        // The badge reflects selectedTags when the menu is built: two tags shows "2", while an
        // empty set hides the badge entirely.
        tagMenuItem.actionView!!.findViewById<TextView>(R.id.tagCountTextView)!!.run {
            if (selectedTags.isNotEmpty()) {
                visibility = View.VISIBLE
                text = selectedTags.size.toString()
            } else {
                visibility = View.GONE
            }
        }
        // If the binding is not yet available, the comparison is false and the item stays hidden;
        // onPageSelected applies the same rule later.
        tagMenuItem.isVisible = binding?.viewPager?.currentItem == 0 && accountAbilitiesProvider.canTag()

        val searchItem = menu.findItem(R.id.searchview)
        val searchView = searchItem.actionView as SearchView
        // The search field starts expanded, and collapsing it goes back through the activity
        // instead of just closing the field.
        searchItem.expandActionView()
        searchView.clearFocus()
        searchView.queryHint = getString(R.string.search_hint)

        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return false
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                activity?.onBackPressed()
                return true
            }
        })

        // skip(1) drops the current text that queryTextChanges emits on subscribe, and the
        // debounce merges quick keystrokes into one event 200 ms after typing stops. observeOn
        // returns to the main thread because debounce emits on another scheduler.
        disposables.add(
            searchView.queryTextChanges().skip(1).debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                searchQuery = it.toString()
                rxBus.accept(SearchTagFilterEvent(searchQuery, selectedTags.map { it.id }.toSet()))
            }, Logger::logError)
        )

        disposables.add(
                tagMenuItem.actionView!!.clicks().subscribe({
            Analytics.tracker.track(
                Analytics.AnalyticsEvent.AddResponder,
                Analytics.Action.Tapped,
                "filter escalation policies by tag"
            )
            fragmentNavigator.addFragment(
                this,
                TagsFragment.newInstance(ArrayList(selectedTags)),
                R.string.filter_by_tags,
                "tagListFragmentTag"
            )
        }, Logger::logError)) // handle user selecting tags

        disposables.add(
            rxBus.ofType(TagsSelectedEvent::class.java).subscribe({
                // Replaces the whole selection and republishes it together with the current query.
                selectedTags = it.tags
                rxBus.accept(SearchTagFilterEvent(searchQuery, selectedTags.map { it.id }.toSet()))
            }, Logger::logError)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter receives only the incident id, the service summary and the incident summary,
        // not the incident itself.
        val adapter = AddResponderPagerAdapter(requireContext(), childFragmentManager, incident.id, incident.service.summary, incident.summary)
        binding?.viewPager?.run {
            this.adapter = adapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    tagMenuItem.isVisible = position == 0 && accountAbilitiesProvider.canTag()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
        // Run after the adapter is set so the tabs are created from its pages.
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddResponderListBinding {
        return FragmentAddResponderListBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
