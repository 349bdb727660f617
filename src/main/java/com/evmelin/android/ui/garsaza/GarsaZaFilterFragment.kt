/*
 * Shows a single-choice list of dashboard names in an AlertDialog and reports the choice, and
 * scrolls to the end, through two subjects exposed only as Observables. The dashboards come from
 * the argument bundle that FACTORY.create fills, unless setCustomDashboards already supplied some;
 * later calls replace both the list and the adapter's titles. A tap writes the chosen id under the
 * per-user key, emits the new state and dismisses the dialog. Injection in onAttach fills the
 * preferences and session provider before either is used.
 */
package com.evmelin.android.ui.garsaza

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.links.SessionProvider
import com.evmelin.android.R
import com.evmelin.android.data.storage.preferences.PreferenceKey
import com.evmelin.api.v2.resources.businessvisibility.CustomDashboard
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The business services list's filter: the account's status dashboards, all business services first
 * (GarsaZaViewModel puts that entry, with no id, at the head of the list).
 * A chosen one is stored for the signed-in user (PreferenceKey.CUSTOM_DASHBOARD_<user id>, removed for
 * all services) and goes out on [filterStateEvents]; scrolling to the end asks for more dashboards
 * ([filterSelectionEvents]), which arrive through [setCustomDashboards].
 */
class GarsaZaFilterFragment : DialogFragment() {

    lateinit var preferences: SharedPreferences
    lateinit var sessionProvider: SessionProvider

    /**
     * Callers get these through hide(), so they cannot push values; a PublishSubject gives
     * subscribers only the events sent after they subscribe.
     */
    private val states = PublishSubject.create<FilterSelectionState>()
    private val selections = PublishSubject.create<FilterSelectionEvent>()
    private var dashboards: List<CustomDashboard> = emptyList()
    /**
     * Null until the dialog is built; until then setCustomDashboards only stores the list.
     */
    private var adapter: ArrayAdapter<String>? = null

    fun filterStateEvents(): Observable<FilterSelectionState> = states.hide()

    fun filterSelectionEvents(): Observable<FilterSelectionEvent> = selections.hide()

    fun setCustomDashboards(customDashboards: List<CustomDashboard>) {
        dashboards = customDashboards
        adapter?.let {
            it.clear()
            it.addAll(titles())
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit fields are set before any later
        // lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        // A list set before the dialog was built wins over the one in the arguments.
        if (dashboards.isEmpty()) {
            dashboards = (arguments.getSerializable(ARG_DASHBOARDS) as? ArrayList<CustomDashboard>).orEmpty()
        }
        val selected = arguments.getString(ARG_SELECTED)
        val list = ListView(requireContext())
        val titles = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, titles().toMutableList())
        adapter = titles
        list.adapter = titles
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        // Matching is by id, so a null selected id checks the entry with no id, such as the
        // all-services entry at position 0.
        list.setItemChecked(dashboards.indexOfFirst { it.id == selected }, true)
        // Positions match the dashboards list because the adapter was filled from that same list
        // through titles().
        list.setOnItemClickListener { _, _, position, _ -> choose(dashboards[position].id) }
        list.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) = Unit
            override fun onScroll(view: AbsListView, first: Int, visible: Int, total: Int) {
                // Fires on every scroll callback while the last row is in view: with 10 rows, a
                // first visible of 6 and 4 visible, 6 + 4 >= 10 emits; an empty list is skipped.
                if (total > 0 && first + visible >= total) selections.onNext(FilterSelectionEvent)
            }
        })
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.filter_menu)
            .setView(list)
            .create()
    }

    /**
     * A dashboard with no name shows as an empty row, so the positions stay aligned.
     */
    private fun titles(): List<String> = dashboards.map { it.name.orEmpty() }

    private fun choose(dashboardId: String?) {
        // The key includes the signed-in user's id, so each user keeps a separate choice; the
        // state is emitted after the write is queued.
        preferences.edit().putString(key(sessionProvider.getUser()?.id), dashboardId).apply()
        states.onNext(FilterSelectionState(dashboardId))
        dismiss()
    }

    object FACTORY {
        fun create(customDashboards: ArrayList<CustomDashboard>, selectedId: String?): GarsaZaFilterFragment =
            GarsaZaFilterFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_DASHBOARDS, customDashboards)
                    putString(ARG_SELECTED, selectedId)
                }
            }

        /**
         * A fixed tag for finding this dialog among the fragment manager's fragments.
         */
        fun tag(): String = "garsaZaFilterFragmentTag"
    }

    companion object {
        private const val ARG_DASHBOARDS = "customDashboards"
        private const val ARG_SELECTED = "customDashboardId"

        /** Where the chosen dashboard of the user [userId] is stored (GarsaZaFragment reads it). */
        fun key(userId: String?): String = "${PreferenceKey.CUSTOM_DASHBOARD}_$userId"
    }
}
