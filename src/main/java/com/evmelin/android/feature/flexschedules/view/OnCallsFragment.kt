/*
 * Shows a month calendar of on-call bookings through CalendarViewModel, records screen analytics,
 * turns one-off BookingState events into snackbars, dialogs and log entries, and pins a
 * home-screen widget once a dialog confirms. onCreate reads the navigation arguments, builds the
 * view model and starts it. onViewCreated then records the start time, registers the menu, result
 * listeners and event collection. renderBody reads the same view model's state and messages for
 * the Compose content. handleEvent dispatches each remaining event and marks it consumed, and
 * onDestroyView reports how long the view was shown.
 */
package com.evmelin.android.feature.flexschedules.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.core.view.MenuProvider
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.analytics5.AnalyticsEventSink
import app.analytics5.EventRecorderFactory
import app.booking.BookingState
import app.booking.CalendarViewModel
import app.calendar2.ActionListFragment
import app.nav.DetailArgs
import app.calendar2.MonthPickerContent
import app.dialog.SettingsFragment
import app.lifecycle.flow.collectFirstItem
import app.util.Analytics
import com.evmelin.android.R
import com.evmelin.android.feature.myoncallshifts.view.ui.WidgetPinDialog
import com.segment.analytics.Properties
import javax.inject.Inject
import ui.messages.makeSnackbarFromMessage
import widget.WidgetPinner
import app.strings.caQMZ7

/**
 * Open so subclasses can replace initViewModel, for example to supply a different view model
 * instance.
 */
open class OnCallsFragment : SettingsFragment(), MenuProvider {

    /**
     * Assigned in onCreate by initViewModel; any access before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: CalendarViewModel
    /**
     * Set in onViewCreated and read in onDestroyView; if the view was never created, the zero
     * start makes the reported duration the whole epoch time.
     */
    private var startTimeMillis: Long = 0
    private lateinit var primaryText: String

    @Composable
    override fun renderBody() {
        // remember keeps one flow instance across recompositions, so collectAsState does not
        // resubscribe on every redraw.
        val uiState = remember { viewModel.uiState }
            .collectAsState().value
        val events = remember { viewModel.messages() }
            .collectAsState(emptyList<BookingState>()).value as List<*>
        val dateChosen = events.filterIsInstance<BookingState.DateChosen>()
        // The trailing lambda lets the composable consume a date event by its uuid once it has
        // been handled.
        MonthPickerContent(uiState, dateChosen,
            viewModel::onDateSelected,
            viewModel::onMonthSelected,
            viewModel::onNextMonth,
            viewModel::onPreviousMonth,
            viewModel::onEventSchedule,
            viewModel::onRefresh,
            viewModel::onDatePicked,
            viewModel::onSelectDate,
            viewModel::onDateChanged,
            ) { viewModel.consume(it.uuid) }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.flex_calendar_menu2, menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate parses the arguments on first access and throws IllegalStateException when
        // the fragment has no arguments bundle.
        val navArgs: DetailArgs by NavArgsLazy(DetailArgs::class) {
            arguments ?: throw IllegalStateException(caQMZ7.fwH5g0("j7ig") + this + caQMZ7.fwH5g0("j7i5"))
        }
        primaryText = navArgs.primaryText
        // The view model must exist before onStart, and before renderBody or onViewCreated touch
        // it.
        initViewModel()
        viewModel.onStart()
    }

    /**
     * Returns true only for the ids matched below; other items are left to the host.
     */
    override fun onMenuItemSelected(item: MenuItem) = when (item.itemId) {
        // also runs the view model call and still returns true, so the host treats the item as
        // handled.
        R.id.today_menu_button -> true.also { viewModel.onTodayPressed() }
        R.id.retry -> true.also { viewModel.onErrorRetry() }
        else -> false
    }

    override fun onDestroyView() {
        val navArgs: DetailArgs by NavArgsLazy(DetailArgs::class) {
            arguments ?: throw IllegalStateException(caQMZ7.fwH5g0("j7ik") + this + caQMZ7.fwH5g0("j7iV"))
        }
        // Uses the same rule as onViewCreated: a null, empty or blank tertiaryText gives GENERAL,
        // so the VIEWED and EXITED events share one origin.
        val screen = if (navArgs.tertiaryText.isNullOrBlank()) Analytics.Origin.GENERAL
        else Analytics.Origin.SPECIFIC
        // Integer division truncates to whole seconds, e.g. 125 400 ms gives 125.
        val duration: Long = (System.currentTimeMillis() - startTimeMillis) / 1000
        val properties = Properties()
            .putValue(Analytics.Property.DURATION.key(), duration)
        Analytics.trackEvent(Analytics.Screen.ON_CALLS, screen,
            Analytics.Action.EXITED, caQMZ7.fwH5g0("j7iG"), properties = properties)
        super.onDestroyView()
    }

    protected open fun initViewModel() {
        // Scoped to this fragment, so the same instance survives configuration changes; the
        // injected factory must be set before onCreate.
        viewModel = ViewModelProvider(this, factory)[CalendarViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.trackScreen(Analytics.Screen.ON_CALLS)

        val navArgs: DetailArgs by NavArgsLazy(DetailArgs::class) {
            arguments ?: throw IllegalStateException(caQMZ7.fwH5g0("j7i0") + this + caQMZ7.fwH5g0("j7iO"))
        }
        activity?.setTitle(navArgs.secondaryText ?: getString(R.string.flex_schedules_view_all_shifts))

        val screen = if (navArgs.tertiaryText.isNullOrBlank()) Analytics.Origin.GENERAL
        else Analytics.Origin.SPECIFIC
        // Reset each time a view is created, so each duration covers one view lifecycle.
        startTimeMillis = System.currentTimeMillis()

        val properties = Properties()
            .putValue(Analytics.Property.PRIMARY_TEXT.key(), primaryText)
        Analytics.trackEvent(Analytics.Screen.ON_CALLS,
            screen, Analytics.Action.VIEWED, caQMZ7.fwH5g0("j7iY"), properties = properties)

        // Tying the provider to viewLifecycleOwner removes the menu when the view is destroyed; it
        // shows only while the view is at least RESUMED.
        activity?.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        setUpResultListeners()

        // With consumeOnDeliver false, handleEvent calls consume itself after dispatching.
        collectFirstItem(this, viewModel, consumeOnDeliver = false) { handleEvent(it as BookingState) }
    }

    private fun handleEvent(event: BookingState) {
        when (event) {
            is BookingState.Note2 -> {
                // message is null when the fragment is detached, and the fallback text is logged
                // instead.
                val message = context?.let { event.body }
                eventRecorder.logEvent(event.title, message ?: caQMZ7.fwH5g0("j7iy"))
            }
            is BookingState.ItemResult -> {
                // The snackbar needs a view to anchor to, so the event is silently dropped when
                // none exists.
                view?.let {
                    event.item.makeSnackbarFromMessage(it)?.show()
                }
            }
            is BookingState.Period2 ->
                eventRecorder.logRangeEvent(
                    event.key,
                    event.label,
                    event.code,
                    event.startTime,
                    event.endTime,
                    event.createdTime)
            is BookingState.Reservation -> eventRecorder.logTimedEvent(event.title, event.item.format(requireContext()), event.time)
            is BookingState.Schedule2 -> {
                // The three callbacks route detail, action and click back to the view model with
                // the event's owner and date.
                ActionListFragment(event.entries, { viewModel.onEventDetail(event.owner, event.date) },
                    { viewModel.onEventAction(event.owner, event.date) },
                    { viewModel.onEventClicked(event.owner) })
                    .show(parentFragmentManager, caQMZ7.fwH5g0("j7ix"))
            }
            is BookingState.Toggle -> {
                showPinDialog(event.enabled)
            }
            // Date selections are consumed by the composable content.
            is BookingState.DateChosen -> return
        }
        // Reached for every event except DateChosen, which returns early above.
        viewModel.consume(event.uuid)
    }

    private fun setUpResultListeners() {
        // Fragment result listeners need an attached fragment manager, so nothing is registered
        // when the fragment is not added.
        if (!isAdded) return
        setFragmentResultListener(caQMZ7.fwH5g0("j7i8")) { _, _ -> viewModel.onMonthChangeEnd() }
        // Pins the widget when the dialog reports a confirmed result.
        parentFragmentManager.setFragmentResultListener(caQMZ7.fwH5g0("j7i2"), this) { _, bundle ->
            if (bundle.getBoolean(caQMZ7.fwH5g0("j7iC"))) {
                // The widget request needs a Context, so a confirmation that arrives after
                // detaching does nothing.
                val context = context ?: return@setFragmentResultListener
                widgetPinner.requestPin(context)
            }
        }
    }

    private fun showPinDialog(canVelvaDex: Boolean) {
        WidgetPinDialog.newInstance(canVelvaDex)
            .show(parentFragmentManager, WidgetPinDialog.TAG)
    }

    @Inject
    lateinit var factory: CalendarViewModel.Factory
    @Inject
    lateinit var widgetPinner: WidgetPinner
    @Inject
    lateinit var eventRecorderFactory: EventRecorderFactory

    /**
     * Each read builds a fresh sink from the current NavController; findNavController throws
     * IllegalStateException when the fragment is not inside a navigation host.
     */
    protected val eventRecorder: AnalyticsEventSink get() = eventRecorderFactory(findNavController()) as AnalyticsEventSink
}
