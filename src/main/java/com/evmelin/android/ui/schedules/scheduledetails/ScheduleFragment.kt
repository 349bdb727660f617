/*
 * Shows one schedule as a calendar and links it to a view model through one merged stream of
 * request events. onViewCreated renders the view model's state (loading bar, toast, entries) and
 * feeds the view model requests from three sources: uiEventSubject, calendar paging and date taps.
 * A relay range event either moves the calendar or requests that range, depending on layerStart,
 * which the state subscriber sets. Tapping an entry opens an action sheet or goes straight to the
 * override screen. newInstance writes the arguments that the lazy properties read back.
 */
package com.evmelin.android.ui.schedules.scheduledetails

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.cocosw.bottomsheet.BottomSheet
import com.joanzapata.android.iconify.IconDrawable
import com.joanzapata.android.iconify.Iconify
import com.evmelin.android.R
import app.links.SessionProvider as CurrentUserManager
import app.links.EventRelay as RxBus
import com.evmelin.android.rx.events.RangeChangedEvent
import app.progress.Subscription2 as ScheduleLayerEntry
import app.remoteconfig.FeatureFlags as AccountAbilitiesProvider
import app.ui.binding.CalendarBinding as FragmentScheduleCalendarBinding
import com.evmelin.android.navigation.FragmentNavigator
import app.incident.ui2.BindingFragment as BaseBindingFragment
import com.evmelin.android.ui.override.OverrideFragment
import app.util.Analytics
import app.strings.TextDecoder
import com.evmelin.android.utils.ScheduleAccessUtils
import app.query.Request as ScheduleUiEvent
import app.query.ScheduleViewModel
import com.google.android.material.snackbar.Snackbar
import app.util.resolveThemeResourceId
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import streams.StreamMerger
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ScheduleFragment : BaseBindingFragment<FragmentScheduleCalendarBinding>() {

    @Inject
    lateinit var viewModelFactory: ScheduleViewModel.Factory

    @Inject
    lateinit var fragmentNavigator: FragmentNavigator

    @Inject
    lateinit var rxBus: RxBus

    @Inject
    lateinit var deviceTimeZone: DateTimeZone

    @Inject
    lateinit var accountAbilitiesProvider: AccountAbilitiesProvider

    @Inject
    lateinit var currentUserManager: CurrentUserManager

    lateinit var viewModel: ScheduleViewModel
    /**
     * Generated at construction, so the Today item gets an id that is not taken by another
     * generated view id.
     */
    private val todayMenuId = View.generateViewId()
    /**
     * Set from the first entry's endDate when a state has includeArchived. While it is null, every
     * range event becomes a request.
     */
    private var layerStart: DateTime? = null
    /**
     * Starts at startDate in onViewCreated, is updated on each date tap and is passed to
     * OverrideFragment.
     */
    private var selectedDate: DateTime? = null

    /**
     * A PublishSubject does not replay, so anything sent before viewModel.connect is lost. This is
     * why the first request is sent only after connecting.
     */
    private val uiEventSubject = PublishSubject.create<ScheduleUiEvent>()
    private val dateSubject = PublishSubject.create<DateTime>()

    private val scheduleId by lazy {
        // Falls back to an empty string when there are no arguments or no id.
        arguments?.getString(KEY_SCHEDULE_ID).orEmpty()
    }

    private val startDate by lazy {
        // With null arguments the Long is null and Joda's DateTime(null) means now. A missing key
        // gives 0, the epoch. timeZone is lazy too, so it resolves on first use here.
        DateTime(arguments?.getLong(KEY_START_DATE)).withZone(timeZone)
    }

    private val timeZone by lazy {
        // A null id gives Joda's default zone.
        DateTimeZone.forID(arguments?.getString(KEY_TIME_ZONE))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.trackScreen(
            "schedule v2 mobile",
            Analytics.Category.Schedules,
            Analytics.AnalyticsAction.Details,
            "schedules fragment"
        )

        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clears whatever the menu already holds, so Today is the only item.
        menu.clear()
        menu.add(0, todayMenuId, 0, R.string.today).apply {
            setIcon(R.drawable.ic_calendar_regular)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            isEnabled = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true only for Today, which marks it as consumed. Other items return false and go
        // on to other handlers.
        return if (item.itemId == todayMenuId) {
            Analytics.track("tapped schedule today")
            binding?.calendar?.let {
                it.goToDate(it.getTodaysDate())
            }
            true
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset on each view creation, so a re-created view starts at startDate again.
        selectedDate = startDate
        viewModel = viewModelFactory.create(ScheduleViewModel::class.java)

        binding?.run {
            calendar.goToDate(startDate)

            // observeOn moves rendering to the main thread, since the subscriber touches views.
            disposables.add(
                viewModel.getStateStream()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { state ->
                        loadingBar.visibility =
                            if (state.includeDeleted) View.VISIBLE else View.GONE

                        // A non-blank query is shown as a toast and nothing else in that state is
                        // rendered. Blank query with empty items changes only the loading bar.
                        if (!state.query.isNullOrBlank()) {
                            Toast.makeText(
                                context,
                                state.query,
                                Toast.LENGTH_LONG
                            )
                                .show()
                        } else if (!state.items.isNullOrEmpty()) {
                            if (state.includeArchived) {
                                // The cast throws if the first item is not a ScheduleLayerEntry.
                                layerStart = (state.items!!.first() as ScheduleLayerEntry).endDate
                            }

                            // The click listener is set only when access is granted. Otherwise the
                            // calendar keeps whatever listener it had.
                            if (ScheduleAccessUtils.canAccess(
                                    currentUserManager.getUser(),
                                    state.privilege,
                                    accountAbilitiesProvider
                                )
                            ) {
                                calendar.setAgendaClickListener { layer ->
                                    handleCallCell(layer)
                                }
                            }

                            calendar.setEntries(
                                state.items,
                                state.since,
                                state.includeArchived
                            )

                            // After the snackbar, the fragment re-requests from startDate up to
                            // state.since.
                            if (state.showHidden) {
                                Snackbar.make(
                                    view,
                                    resources.getString(R.string.schedule_override_deleted),
                                    -1
                                ).show()
                                uiEventSubject.onNext(
                                    ScheduleUiEvent.Window2(
                                        title = scheduleId,
                                        start = startDate,
                                        end = state.since,
                                        note = deviceTimeZone.id
                                    )
                                )
                            }
                        }
                    }
            )

            // No observeOn here, so calendar calls run on the relay's emitting thread. Example:
            // with layerStart on the 10th, an event ending the 12th moves the calendar to the
            // 12th. An event ending the 8th requests the event's start and end instead.
            disposables.add(
                rxBus.ofType(RangeChangedEvent::class.java)
                    .subscribe { event ->
                        if (layerStart != null && event.end.isAfter(layerStart)) {
                            calendar.goToDate(event.end)
                        } else {
                            uiEventSubject.onNext(
                                ScheduleUiEvent.Window2(
                                    title = scheduleId,
                                    start = event.start,
                                    end = event.end,
                                    note = deviceTimeZone.id
                                )
                            )
                        }
                    }
            )

            // Side effects run only once connect subscribes through the merge. Each tap stores the
            // date and requests from that date with no end.
            val dateObservable = dateSubject
                .doOnNext {
                    Analytics.track("tapped schedule date")
                    selectedDate = it
                }
                .map { dateTime ->
                    ScheduleUiEvent.Window2(
                        title = scheduleId, start = dateTime,
                        note = deviceTimeZone.id
                    )
                }

            // bindDates pushes the calendar's dates into dateSubject. Its disposable is kept with
            // the others.
            disposables.add(calendar.bindDates(dateSubject))

            // throttleFirst passes one page event and drops the rest for 200 ms. Pages at 0, 150
            // and 250 ms let 0 and 250 through. Each one requests from startDate with pinned set,
            // not from the paged date.
            val pagingObservable =
                calendar.pagingObservable
                    .throttleFirst(200, TimeUnit.MILLISECONDS)
                    .map {
                        ScheduleUiEvent.Window2(
                            title = scheduleId,
                            start = startDate,
                            pinned = true,
                            note = deviceTimeZone.id
                        )
                    }

            // Must come before the first request below, or the subject would drop it.
            viewModel.connect(Observable.merge(uiEventSubject, pagingObservable, dateObservable))

            // The first load, from startDate with no end.
            uiEventSubject.onNext(
                ScheduleUiEvent.Window2(
                    title = scheduleId,
                    start = startDate,
                    note = deviceTimeZone.id
                )
            )

            // Paging and chevron clicks are both logged through applyWeeksAhead. Inside run,
            // `this` is the binding.
            disposables.add(
                StreamMerger.merge(
                    calendar.calendarPagedObservable,
                    calendar.calendarChevronClickObservable
                ).subscribe { applyWeeksAhead(this, it) }
            )
        }
    }

    private fun handleCallCell(layer: ScheduleLayerEntry) {
        Analytics.track("tapped on call cell")
        // A non-null couponCode means an action sheet is offered. Otherwise the app goes straight
        // to the override screen.
        if (layer.couponCode != null) {
            createActionDialog(layer).show()
        } else {
            navigateToOverride(layer)
        }
    }

    private fun navigateToOverride(layer: ScheduleLayerEntry) {
        val now = DateTime.now()
        // A past createdAt is replaced by now rounded up to the next minute, so 10:04:30 becomes
        // 10:05:00. A future createdAt is used as is.
        val start = if (layer.createdAt.isBefore(now)) {
            now.minuteOfHour().roundCeilingCopy()
        } else {
            layer.createdAt
        }

        // The override's end is the entry's startDate, and model and brand are passed as user and
        // owner ids.
        val end = layer.startDate
        val userId = layer.product?.model
        val ownerId = layer.product?.brand
        fragmentNavigator.replaceWithTitle(
            this,
            OverrideFragment.newInstance(scheduleId, userId, ownerId, selectedDate, start, end),
            "",
            "overrideFragmentTag"
        )
    }

    private fun createActionDialog(layer: ScheduleLayerEntry): Dialog {
        // Uses the host activity as the sheet's context.
        return BottomSheet.Builder(activity as Activity)
            .title(resources.getString(R.string.schedule_menu_already_overridden))
            .icon(
                IconDrawable(context, Iconify.IconValue.fa_clock_o)
                    .colorRes(resolveThemeResourceId(R.attr.colorAccent, context as Context))
            )
            .sheet(R.menu.override_actions)
            .listener { _, which ->
                when (which) {
                    // Makes a new override for the same entry, with the same times as a direct
                    // tap.
                    R.id.create_override -> {
                        navigateToOverride(layer)
                    }
                    R.id.delete_override -> {
                        Analytics.track("tapped delete override")
                        // Sends a Range request for this couponCode into the same stream the view
                        // model consumes, with an empty string if the code is null.
                        uiEventSubject.onNext(
                            ScheduleUiEvent.Range(scheduleId, layer.couponCode ?: "")
                        )
                    }
                }
            }
            .setOnDismissListener { }
            .build()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentScheduleCalendarBinding.inflate(inflater, parent, false)

    private fun applyWeeksAhead(binding: FragmentScheduleCalendarBinding, event: WeeksAheadEvent) {
        // Reads weeksAhead at the moment of the event, so the logged value is the calendar's
        // current one.
        val weeksAhead = binding.calendar.weeksAhead
        Analytics.trackEvent(event.forWeeks(weeksAhead), null)
    }

    companion object {

        /**
         * Decoded once when the companion loads. newInstance and the lazy reads use the same
         * values.
         */
        private val KEY_SCHEDULE_ID = TextDecoder.decode("jRAU")
        private val KEY_START_DATE = TextDecoder.decode("jRAY")
        private val KEY_TIME_ZONE = TextDecoder.decode("jRAN")

        /**
         * The start is clamped to no earlier than now, so a past start opens on the present. The
         * zone id is stored separately because the Long millis carry no zone.
         */
        fun newInstance(id: String, startDateTime: DateTime) =
            ScheduleFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_SCHEDULE_ID, id)
                    putLong(
                        KEY_START_DATE,
                        Math.max(startDateTime.millis, DateTime.now().millis))
                    putString(KEY_TIME_ZONE, startDateTime.zone.id)
                }
            }
    }
}
