/*
 * Shows a paged incident list that fills from resolved-incident requests and offers a search
 * action in the menu. In initViews, each value from pageRequests becomes one request, filtered by
 * savedIdsB and, when savedIdsB is set, by the session user's id. A failed request is reported to
 * analytics, passed to onPageError on the main thread, and then swallowed so later pages still
 * load. The search dialog hands a typed id to searchService, whose success opens the triage screen
 * and whose failure shows a snackbar. Both lateinit fields must be assigned before a search runs
 * or the view is destroyed.
 */
package app.incidents3

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.incident.actions3.Feature
import app.incidents.ui.IncidentListFragment
import app.main.di.DataLoader
import app.strings.TextDecoder
import app.triage.TriageNavigatorFactory
import app.triage.Navigator as TriagePresenter
import app.util.Analytics
import app.util.LogRouter
import app.util.ViewUtils
import com.evmelin.android.PagerDutyConstants
import com.evmelin.android.R
import com.evmelin.api.v2.Include
import com.evmelin.api.v2.resources.IncidentLegacy
import com.segment.analytics.Properties
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.navigation.fragment.NavHostFragment

class ResolvedIncidentsFragment : IncidentListFragment() {

    /**
     * Kept so that onPause and the keyboard's done action can dismiss the same dialog that
     * showSearchDialog created.
     */
    private var dialog: AlertDialog? = null

    /**
     * Calls the base refresh first, then records one analytics event and one log line for each
     * pull-to-refresh.
     */
    override fun onRefresh() {
        super.onRefresh()
        Analytics.track(
            TextDecoder.decode("jiQJ"),
            Analytics.AnalyticsEvent.INCIDENTS, Analytics.AnalyticsScreen.RESOLVED_INCIDENTS, TextDecoder.decode("jiQi"), null
        )
        LogRouter.logMessage(TextDecoder.decode("jiQH"))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The search item shows in the action bar only when there is room, and
        // onOptionsItemSelected handles its taps.
        menu.add(Menu.NONE, R.id.action_search_incidents, Menu.NONE, R.string.incident_search)
            .setIcon(R.drawable.nf_icon_search)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun initViews(inflater: LayoutInflater) {
        super.initViews(inflater)
        context?.let {
            // Orientation 1 draws separators between the rows of a vertical list. The default
            // divider stays in place if the drawable does not resolve, and without a context no
            // divider is added at all.
            val divider = DividerItemDecoration(it, 1)
            ContextCompat.getDrawable(it, R.drawable.divider_half_grey_horizontal)?.let { drawable -> divider.setDrawable(drawable) }
            recyclerView.addItemDecoration(divider)
        }

        // userId stays null unless savedIdsB is non-null; then it takes the session user's id,
        // which is still null when there is no user.
        var userId: String? = null
        savedIdsB?.run {  userId = session.getUser()?.id }

        // reportError runs on the request's own thread, before observeOn. onErrorResumeNext turns
        // a failed page into an empty stream, so the outer subscription survives and its
        // onPageError only sees failures from pageRequests itself.
        addDisposable(pageRequests.flatMap {
            api.getResolvedIncidents(
                savedIdsB, true,
                includeFields,
                PagerDutyConstants.tertiaryKeyNames,
                it,
                pageSize,
                userId
            ).doOnError { reportError(it) }.observeOn(AndroidSchedulers.mainThread())
                .doOnError(onPageError).onErrorResumeNext(Observable.empty())
        }.subscribe(onIncidentsLoaded, onPageError))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The event is consumed here: the dialog opens, an analytics event is tracked, and the
        // base class never sees the item.
        if (item.itemId == R.id.action_search_incidents) {
            showSearchDialog()
            Analytics.track(
                TextDecoder.decode("jiQ4"),
                Analytics.AnalyticsEvent.INCIDENTS, Analytics.AnalyticsScreen.RESOLVED_INCIDENTS, TextDecoder.decode("jiQO"), null
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Dismisses any open search dialog when the screen pauses, so it is not left showing.
        ViewUtils.dismissSafely(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A search still loading must not reach openIncident or showError without a view.
        searchService.clear()
    }

    /**
     * The value is recomputed on each read, so every page request uses the feature flag's current
     * state.
     */
    private val includeFields: Array<String>
        get() = if (viewModel.isEnabled(Feature.INCLUDE_PRIVILEGES)) {
            Include.from(Include.PRIVILEGES)
        } else {
            Include.none()
        }

    private fun openIncident(i: IncidentLegacy) {
        // For incidentNumber 42, the title comes from the hashtag format string with 42. With a
        // null number, the generic incident-actions string is used. Either way, requireContext
        // throws if the fragment is detached.
        val toolbarTitle: String =
            i.incidentNumber?.let { requireContext().getString(R.string.fmt_incident_number_hashtag, it) }
                ?: requireContext().getString(R.string.incident_actions)
        obtainPresenter().openIncidentTriage(i.id, toolbarTitle)
    }

    private fun showError(errorMessage: String) {
        ViewUtils.showSnackbar(requireView(), errorMessage, -1)
    }

    /**
     * The error message falls back in order: the throwable's own message, then its cause's
     * message, then a fixed decoded default.
     */
    private fun reportError(throwable: Throwable) {
        Analytics.trackAction(
            Analytics.AnalyticsEvent.ERROR,
            Analytics.AnalyticsScreen.INCIDENT_LIST,
            Analytics.AnalyticsAction.LOAD,
            TextDecoder.decode("jiQR"),
            TextDecoder.decode("jiQL"),
            Properties().putValue(
                Analytics.AnalyticsProperty.ERROR_MESSAGE.key(),
                throwable.message ?: throwable.cause?.message ?: TextDecoder.decode("jiQZ")
            )
        )
    }

    private fun searchIncidents(id: String) {
        // Only empty input is ignored, so a lone space still triggers a lookup.
        if (id.isNotEmpty() && isReadyToInteract()) {
            searchService.loadIncident(id, ::openIncident, ::showError)
        }
    }

    private fun showSearchDialog() {
        activity?.let {
            // The view is inflated with no parent because the dialog supplies its container
            // through setView.
            val contentView = LayoutInflater.from(it).inflate(R.layout.widget_incident_search, null)
            // The !! throws if the layout lacks the search field.
            val etIncident = contentView.findViewById<EditText>(R.id.widget_et_incident_search)!!
            dialog = AlertDialog.Builder(it).setTitle(R.string.search_incident_title).setView(contentView)
                .setPositiveButton(R.string.search) { _, _ -> searchIncidents(etIncident.text.toString()) }
                .setNegativeButton(R.string.cancel, null).create()
            // Pressing the keyboard's done key searches too, but it is not a button click, so the
            // dialog is dismissed here by hand. Returning false lets default editor handling
            // continue.
            etIncident.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    searchIncidents(etIncident.text.toString())
                    ViewUtils.dismissSafely(dialog)
                }
                false
            }
            // Asks for the soft keyboard to show as soon as the dialog opens.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            dialog?.show()
        }
    }

    lateinit var viewModelFactory: TriageNavigatorFactory

    /**
     * Read by searchIncidents and onDestroyView. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchService: DataLoader

    private fun obtainPresenter(): TriagePresenter {
        // The factory is called with this fragment's NavController. The cast throws
        // ClassCastException if it returns any other type.
        return viewModelFactory(NavHostFragment.findNavController(this)) as TriagePresenter
    }

    companion object {
        fun newInstance(savedIds: Array<String>? = null): ResolvedIncidentsFragment {
            val fragment = ResolvedIncidentsFragment()
            val args = Bundle()
            // A null savedIds is stored under the key as a null array, which the unscoped tab
            // relies on.
            args.putStringArray(TextDecoder.decode("jiQX"), savedIds)
            fragment.arguments = args
            return fragment
        }
    }
}
