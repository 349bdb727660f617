package app.maintenance

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.datefilter.AffectedServicesView
import app.datefilter.DateRangeEvent
import app.datefilter.DescriptionEvent
import app.datefilter.DescriptionView
import app.datefilter.StartNowView
import app.incident.ui2.BaseFragment
import app.maintenance2.MaintenanceWindowDetailArgs
import app.util.IncidentSources
import app.util.LogRouter
import com.evmelin.android.R
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import java.util.TimeZone
import org.joda.time.DateTime

/**
 * A maintenance window (MaintenanceWindowDirections: a service's window row, or a new window for
 * the service when the window id is null), edited through MaintenanceWindowViewModel: the load's
 * progress, the view model's first message (a tap dismisses it unless it is pinned), the time card
 * (start now for a chosen duration, or a start, an end and a time zone), the description and the
 * affected services, and Save (create or update) and Delete. A result that needs closing goes back.
 * The component sets the two injected fields.
 */
class MaintenanceWindowFragment : BaseFragment() {

    lateinit var viewModelFactory: MaintenanceWindowViewModel.ViewModelFactory
    lateinit var incidentSources: IncidentSources

    private lateinit var viewModel: MaintenanceWindowViewModel
    private lateinit var args: MaintenanceWindowDetailArgs
    private val actions = PublishRelay.create<UiState>()

    private var progress: ProgressBar? = null
    private var message: TextView? = null
    private var save: Button? = null
    private var delete: Button? = null
    private var sections: LinearLayout? = null
    private var startNow: StartNowView? = null
    private var description: DescriptionView? = null
    private var services: AffectedServicesView? = null
    private var state: ScreenState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = MaintenanceWindowDetailArgs.fromBundle(requireArguments())
        viewModel = ViewModelProvider(this, viewModelFactory).get(MaintenanceWindowViewModel::class.java)
        lifecycle.addObserver(viewModel)
        viewModel.bindIntents(actions.hide())
        // A stored window is loaded; a new one starts from the service (its id stands for its name).
        actions.accept(args.windowId?.let { UiState.Named(it) } ?: UiState.Pair(args.serviceId, args.serviceId))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_maintenance_window, container, false)
        progress = view.findViewById(R.id.maintenance_window_progress)
        message = view.findViewById(R.id.maintenance_window_message)
        save = view.findViewById(R.id.maintenance_window_save)
        delete = view.findViewById(R.id.maintenance_window_delete)
        sections = view.findViewById(R.id.maintenance_window_sections)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Save creates a new window and updates a stored one; Delete is for a stored one.
        save?.setOnClickListener { actions.accept(if (args.windowId == null) UiState.Loading else UiState.Cancelled) }
        delete?.visibility = if (args.windowId == null) View.GONE else View.VISIBLE
        delete?.setOnClickListener { actions.accept(UiState.Offline) }
        message?.setOnClickListener {
            state?.takeUnless { it.pinned }?.items?.firstOrNull()?.let { actions.accept(UiState.Token(it.uuid)) }
        }
        disposables.add(
            viewModel.observeState()
                .observeOn(incidentSources.primarySource)
                .subscribe(::render, LogRouter::logError)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progress = null
        message = null
        save = null
        delete = null
        sections = null
        startNow = null
        description = null
        services = null
    }

    private fun render(state: ScreenState) {
        this.state = state
        progress?.visibility = if (state.active) View.VISIBLE else View.GONE
        val first = state.items.firstOrNull()
        message?.visibility = if (first == null) View.GONE else View.VISIBLE
        message?.text = first?.session?.format(requireContext())
        state.source?.let { (startNow ?: addTimeCard()).render(it) }
        state.selection?.let { (description ?: addDescriptionCard()).render(it) }
        state.target?.let { (services ?: addServicesCard()).render(it) }
        // A new window can be saved once it is drafted, a stored one once it is changed.
        save?.isEnabled = state.enabled && !state.pinned && (args.windowId == null || state.expanded)
        delete?.isEnabled = state.enabled && !state.pinned
        state.meta?.let { meta ->
            actions.accept(UiState.Idle)
            if (meta.needClosing) NavHostFragment.findNavController(this).popBackStack()
        }
    }

    /**
     * The cards are added once the window is drafted or loaded: the time card formats its times
     * with date patterns from hidden strings as soon as it is built.
     */
    private fun addTimeCard(): StartNowView = StartNowView(requireContext()).also { card ->
        startNow = card
        sections?.addView(card)
        disposables.add(Observable.merge(card.segmentedButtonsComponent.eventObservable, card.listComponent.eventObservable)
            .subscribe({ onTimeEvent(it) }, LogRouter::logError))
    }

    private fun addDescriptionCard(): DescriptionView = DescriptionView(requireContext()).also { card ->
        description = card
        sections?.addView(card)
        disposables.add(card.editDescriptionFooterComponent.eventObservable.subscribe({ event ->
            (event as? DescriptionEvent.DescriptionTextEvent)?.let { editDescription(it.text) }
        }, LogRouter::logError))
    }

    private fun addServicesCard(): AffectedServicesView = AffectedServicesView(requireContext()).also { card ->
        services = card
        sections?.addView(card)
    }

    /** The time card's taps: its page, a duration, the start's and end's time and date, the zone. */
    private fun onTimeEvent(event: Any) {
        when (event) {
            is DateRangeEvent.PageChanged -> actions.accept(UiState.Count(event.page))
            is DateRangeEvent.ModeChanged -> actions.accept(UiState.Item(event.mode))
            is DateRangeEvent.EndChanged -> pickTime(event.end) { actions.accept(UiState.Expired(it)) }
            is DateRangeEvent.DateChanged -> pickDate(event.date) { actions.accept(UiState.Expired(it)) }
            is DateRangeEvent.RangeChanged -> pickTime(event.end) { actions.accept(UiState.Timestamp(it)) }
            is DateRangeEvent.StartChanged -> pickDate(event.start) { actions.accept(UiState.Timestamp(it)) }
            is DateRangeEvent.ZoneChanged -> pickZone(event.zoneId)
        }
    }

    private fun pickTime(time: DateTime, picked: (DateTime) -> Unit) {
        TimePickerDialog(requireContext(), { _, hour, minute -> picked(time.withTime(hour, minute, 0, 0)) },
            time.hourOfDay, time.minuteOfHour, DateFormat.is24HourFormat(requireContext())).show()
    }

    private fun pickDate(time: DateTime, picked: (DateTime) -> Unit) {
        DatePickerDialog(requireContext(), { _, year, month, day -> picked(time.withDate(year, month + 1, day)) },
            time.year, time.monthOfYear - 1, time.dayOfMonth).show()
    }

    private fun pickZone(zoneId: String) {
        val zones = TimeZone.getAvailableIDs()
        AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(zones, zones.indexOf(zoneId)) { dialog, which ->
                actions.accept(UiState.Tag2(zones[which]))
                dialog.dismiss()
            }
            .show()
    }

    private fun editDescription(text: String) {
        val input = EditText(requireContext()).apply {
            setText(text)
            setHint(R.string.maintenance_window_description_hint)
        }
        AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> actions.accept(UiState.Message(input.text.toString())) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
