/*
 * Runs the screen for writing a status update on one incident. It takes the incident from its
 * arguments and sends load, submit and summary-edit requests to a StatusUpdateViewModel as UI
 * events through one PublishSubject. It then draws each state the view model emits. A Send action
 * in the options menu submits the typed text. A successful creation logs an analytics event, goes
 * back and emits Done on events. Invalidations from the event relay that carry the same incident
 * id replace the held incident and trigger a reload.
 */
package com.evmelin.android.ui.incidentdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.evmelin.android.R
import com.evmelin.android.databinding.FragmentStatusUpdateAddBinding
import app.links.EventRelay as RxBus
import com.evmelin.android.events.model.IncidentInfoInvalidated
import com.evmelin.android.navigation.FragmentNavigator
import app.incident.ui2.BindingFragment as BaseBindingFragment
import com.evmelin.android.ui.incidentdetails.statusupdate.AddStatusUpdateUiEvent
import com.evmelin.android.ui.incidentdetails.statusupdate.StatusUpdateViewModel
import com.evmelin.android.ui.incidentdetails.subscribers.editstatus.EditStatusUpdateSummaryFragment
import app.util.Analytics
import app.util.SchedulerProvider
import app.strings.TextDecoder
import com.evmelin.android.utils.SnackbarUtils
import com.evmelin.api.v2.resources.IncidentLegacy as Incident
import com.segment.analytics.Properties
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class AddStatusUpdateFragment : BaseBindingFragment<FragmentStatusUpdateAddBinding>() {

    @Inject
    lateinit var factory: StatusUpdateViewModel.StatusUpdateViewModelFactory
    @Inject
    lateinit var fragmentNavigator: FragmentNavigator
    @Inject
    lateinit var schedulerProvider: SchedulerProvider
    @Inject
    lateinit var rxBus: RxBus

    /**
     * Assigned in onCreateOptionsMenu; the text watcher and the Send click listener both use it.
     */
    private lateinit var sendMenuItem: MenuItem

    private lateinit var viewModel: StatusUpdateViewModel

    /**
     * This is a hot subject, so the view model only receives items sent after attachUiEvents
     * subscribes to it.
     */
    private val uiEvents = PublishSubject.create<AddStatusUpdateUiEvent>()

    private lateinit var incident: Incident

    companion object {
        val tag: String
            get() = AddStatusUpdateFragment::class.java.simpleName

        /**
         * Stores the whole incident as a Serializable under "incident", the key onCreate checks
         * first.
         */
        fun newInstance(incident: Incident): AddStatusUpdateFragment {
            return AddStatusUpdateFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("incident", incident)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.trackScreen("status update add mobile")
        viewModel = ViewModelProvider(this, factory)
                .get(StatusUpdateViewModel::class.java)
        // newInstance hands the incident over under "incident"; opened as the graph destination of
        // the details screen's status update action (Directions.ofRange: the incident's id, title
        // and service name under that direction's keys), the incident is built from its id and title.
        val args = requireArguments()
        // The safe cast turns a missing or differently typed value into null, which selects the
        // builder fallback.
        incident = args.getSerializable("incident") as? Incident ?: Incident.Builder()
                .setId(args.getString(TextDecoder.decode("jRAc4")))
                .setTitle(args.getString(TextDecoder.decode("jRAcQ")))
                .build()
        // Without this call onCreateOptionsMenu is never invoked and the Send action never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first removes items added by the activity or other fragments, so Send is the
        // only action left.
        menu.clear()
        // Group, item id and order are all 0.
        sendMenuItem = menu.add(0, 0, 0, R.string.send)
        sendMenuItem.apply {
            setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener {
                submitStatusUpdate()
                true
            }
            setIcon(R.drawable.ic_send)
        }
    }

    override fun onPause() {
        super.onPause()
        SnackbarUtils.hideKeyboard(activity)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStatusUpdateAddBinding =
            FragmentStatusUpdateAddBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            binding.statusUpdateAddTextView.requestFocus()

            activity?.let { SnackbarUtils.showKeyboard(it) }

            // Must happen before the Load pushed below, or that Load would be dropped by the
            // PublishSubject.
            viewModel.attachUiEvents(uiEvents)

            // Send stays disabled while the typed message is blank
            disposables.add(binding.statusUpdateAddTextView.afterTextChangeEvents().observeOn(schedulerProvider.ui())
                    .subscribe {
                        // isBlank also counts whitespace, so a message of "   " keeps Send
                        // disabled.
                        sendMenuItem.isEnabled = !it.editable.toString().isBlank()
                    })

            disposables.add(viewModel.states().observeOn(schedulerProvider.ui())
                    .subscribe {
                        // The analytics event and navigation back run before Done is emitted to
                        // listeners of events.
                        if (it.isStatusUpdateCreated) {
                            val properties = Properties()
                            properties.put("incident_id", incident.id)
                            Analytics.trackEvent("status update created", properties)
                            fragmentNavigator.goBack()
                            eventSubject.onNext(AddStatusUpdateEvent.Done)
                        }

                        it.snackbarMessage?.let { message -> SnackbarUtils.showSnackbar(view, message, -1) }

                        // The banner tracks the state: it is shown while bannerMessage is non-null
                        // and hidden as soon as a state arrives without one.
                        if (it.bannerMessage != null) {
                            binding.errorContainer.visibility = View.VISIBLE
                            binding.statusUpdateAddBannerTextView.text = it.bannerMessage
                        } else {
                            binding.errorContainer.visibility = View.GONE
                        }
                    })
        }

        observeEditSummary()

        uiEvents.onNext(AddStatusUpdateUiEvent.Load(incident))

        // Only invalidations for this incident's id pass the filter. The field is swapped, so
        // later submits, analytics and summary edits use the refreshed incident.
        disposables.add(rxBus.ofType(IncidentInfoInvalidated::class.java)
                .filter { it.incident.id == incident.id }
                .subscribe { incidentInfoInvalidated ->
            incident = incidentInfoInvalidated.incident
            uiEvents.onNext(AddStatusUpdateUiEvent.Load(incidentInfoInvalidated.incident))
        })
    }

    private fun submitStatusUpdate() {
        val properties = Properties()
        properties.put("incident_id", incident.id)
        Analytics.trackEvent("tapped send status update", properties)

        val incidentId = incident.id
        // Reads the text at tap time, not the value from the last text-change event.
        val statusMessage = binding?.statusUpdateAddTextView?.text.toString()
        uiEvents.onNext(AddStatusUpdateUiEvent.Submit(incidentId, statusMessage))
    }

    /**
     * Callers only see the hidden view below, so they can observe events but cannot push into the
     * subject.
     */
    private val eventSubject = PublishSubject.create<AddStatusUpdateEvent>()
    val events: Observable<AddStatusUpdateEvent> = eventSubject.hide()

    private fun observeEditSummary() {
        // Built once per view with the incident as it is now; the same instance is shown on every
        // button click.
        val editStatusUpdateSummaryFragment = EditStatusUpdateSummaryFragment.newInstance(incident)

        // The map lambda reads the incident field at each emission, so edits made after an
        // invalidation carry the refreshed incident.
        disposables.add(editStatusUpdateSummaryFragment.summaryEdits()
                .map { AddStatusUpdateUiEvent.SummaryEdited(incident, it.summary, it.description) }
                .subscribe { uiEvents.onNext(it) })

        binding?.apply {
            // The button may be absent from the binding; in that case no click handler is set and
            // the summary screen cannot be opened.
            editSummaryButton?.let { button ->
                disposables.add(
                        button.clicks().subscribe {
                            SnackbarUtils.hideKeyboard(activity)
                            // Hides the keyboard first, then replaces this fragment with an empty
                            // title and a fixed tag.
                            fragmentNavigator.replaceWithTitle(
                                    this@AddStatusUpdateFragment,
                                    editStatusUpdateSummaryFragment,
                                    "",
                                    "editStatusUpdateSummaryFragmentTag")
                        }
                )
            }
        }
    }
}
