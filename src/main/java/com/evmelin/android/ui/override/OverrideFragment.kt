/*
 * Lets the user create a schedule override by choosing who takes on-call, a start time and an end
 * time, then confirming and submitting. newInstance packs the schedule id, previous owner and seed
 * times into arguments, and onCreateView reads them back, fills defaults and configures two
 * date-time pickers whose listeners keep the end a stored number of milliseconds after the start.
 * The submit menu item is enabled only once a user is selected. It validates the picker times and
 * opens a confirmation dialog whose positive button pushes an OverrideUiEvent into uiEvents. The
 * view model, bound to that subject in onViewCreated, emits states that toggle the progress bar,
 * show snackbars and close the screen.
 */
package com.evmelin.android.ui.override

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.snackbar.Snackbar
import com.evmelin.android.R
import app.remoteconfig.FeatureFlags as AccountAbilitiesProvider
import com.evmelin.android.rx.events.RangeChangedEvent
import app.links.SessionProvider as CurrentUserManager
import app.links.EventRelay as RxBus
import com.evmelin.android.navigation.FragmentNavigator
import app.incident.ui2.BaseFragment
import com.evmelin.android.ui.common.widget.DateTimePickerView
import app.util.Analytics
import app.strings.TextDecoder
import app.util.ViewUtils as SnackbarUtils
import app.util.LogRouter as Logger
import app.overrides.OverrideForm as OverrideUiEvent
import app.overrides.OverrideViewModel
import com.evmelin.api.common.RetrofitException
import com.evmelin.api.v2.resources.User
import com.segment.analytics.Properties
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Interval
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.PeriodFormat

/**
 * Fragment for creating a new schedule override.
 */
class OverrideFragment : BaseFragment(), UserPickerFragment.OnUserSelectedListener {

    @Inject
    lateinit var currentUserManager: CurrentUserManager
    @Inject
    lateinit var fragmentNavigator: FragmentNavigator
    @Inject
    lateinit var featureFlags: AccountAbilitiesProvider
    @Inject
    lateinit var rxBus: RxBus
    @Inject
    lateinit var viewModelFactory: OverrideViewModel.OverrideViewModelFactory
    @BindView(R.id.override_owner_text)
    lateinit var overrideOwnerTextView: TextView
    @BindView(R.id.override_duration_text)
    lateinit var durationTextView: TextView
    @BindView(R.id.override_owner_name)
    lateinit var overrideOwnerNameTextView: TextView
    @BindView(R.id.override_owner_email)
    lateinit var overrideOwnerEmailTextView: TextView
    @BindView(R.id.override_progress)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.override_start_picker)
    lateinit var startPickerView: DateTimePickerView
    @BindView(R.id.override_end_picker)
    lateinit var endPickerView: DateTimePickerView

    @Inject
    lateinit var timeZone: DateTimeZone

    /**
     * Set in onCreateView from the arguments, falling back to an empty string when the key is
     * absent; being lateinit, it stays unset if there is no arguments bundle at all.
     */
    private lateinit var scheduleId: String
    private var ownerName: String? = null
    private var ownerId: String? = null
    /**
     * These are only seed values for the pickers; they are not rewritten when the user changes the
     * pickers, which hold the live times.
     */
    private var startTime: DateTime? = null
    private var endTime: DateTime? = null
    private var selectedUser: User? = null
    /**
     * Gap between end and start, kept so that moving the start shifts the end by the same amount:
     * start 10:00 and end 16:00 give 21,600,000, so moving the start to 12:00 sets the end to
     * 18:00.
     */
    private var overrideDurationMillis: Long = 0
    /**
     * When non-null, closeWithOverride publishes a RangeChangedEvent before leaving the screen.
     */
    private var selectedTime: DateTime? = null
    /**
     * Null until onCreateView's setHasOptionsMenu leads to onCreateOptionsMenu, so updateMenuState
     * tolerates it being absent.
     */
    private var submitMenuItem: MenuItem? = null
    private lateinit var viewModel: OverrideViewModel
    private val uiEvents = PublishSubject.create<OverrideUiEvent>()
    /**
     * The three dialogs are kept as fields so onPause can dismiss whichever one is still open.
     */
    private var durationDialog: AlertDialog? = null
    private var invalidDateDialog: AlertDialog? = null
    private var confirmDialog: AlertDialog? = null

    /**
     * Read from the picker on every access, so it reflects the user's current choice rather than
     * startTime.
     */
    private val startDateTime: DateTime
        get() {
            val calendar = startPickerView.calendar
            return DateTime(calendar)  // If calendar is null, this will use the current instant.
        }

    private val endDateTime: DateTime
        get() {
            val calendar = endPickerView.calendar
            return DateTime(calendar)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.trackScreen("create override mobile")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears any items already in the menu so that only the submit item is shown.
        menu.clear()
        submitMenuItem =
                menu.add(0, 0, 0, R.string.override_menu_item)
                        ?.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
        // Applies the enabled state for an owner that updateOwner may already have set before the
        // menu existed.
        updateMenuState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_override, container, false)
        ButterKnife.bind(this, view)
        val arguments = arguments
        if (arguments != null) {
            // Each key must match the one newInstance writes for the same value.
            scheduleId = arguments.getString(TextDecoder.decode("jRAjy")) ?: ""
            ownerName = arguments.getString(TextDecoder.decode("jRAju"))
            ownerId = arguments.getString(TextDecoder.decode("jRAj8"))
            selectedTime = arguments.getSerializable(TextDecoder.decode("jRAj2")) as DateTime?
            startTime = arguments.getSerializable(TextDecoder.decode("jRAjw")) as DateTime?
            endTime = arguments.getSerializable(TextDecoder.decode("jRAj1")) as DateTime?
        }
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(OverrideViewModel::class.java)
        // Missing times default to now, with the end one hour after the start: start 09:30 gives
        // end 10:30.
        if (startTime == null) {
            startTime = DateTime.now()
        }
        if (endTime == null) {
            endTime = startTime?.plusHours(1) // If we don't have an end time default to an hour after the start.
        }
        if (ownerName != null) {
            overrideOwnerTextView.text = String.format(getString(R.string.override_taking_shift_from), ownerName)
        } else {
            overrideOwnerTextView.setText(R.string.override_taking_oncall)
        }
        setHasOptionsMenu(true)
        // Pre-selects the signed-in user as the one taking on-call, which enables submit when that
        // user is non-null.
        updateOwner(currentUserManager.getUser())
        // Must run before updateDurationText, which reads the times back from the pickers.
        setupPickers()
        updateDurationText()
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item === submitMenuItem) {
            // Checks run in order: an end before the start wins over an end in the past, so start
            // 14:00 with end 13:00 shows the first message even when both are earlier than now.
            if (DateTime(endPickerView.calendar).isBefore(DateTime(startPickerView.calendar))) {
                showInvalidDateDialog(R.string.override_invalid_date_dialog_end_before_start_message)
            } else if (DateTime(endPickerView.calendar).isBeforeNow) {
                showInvalidDateDialog(R.string.override_invalid_date_dialog_end_before_now_message)
            } else {
                showConfirmDialog()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Dismisses any dialog still showing when the fragment pauses; the fields may be null if a
     * dialog was never created.
     */
    override fun onPause() {
        super.onPause()
        SnackbarUtils.dismissSafely(durationDialog)
        SnackbarUtils.dismissSafely(invalidDateDialog)
        SnackbarUtils.dismissSafely(confirmDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each state sets the progress bar, then at most one branch runs: done closes and shows
        // success, forbidden closes and shows a permission error, a RetrofitException shows an API
        // error, and any other error shows a plain snackbar.
        disposables.add(viewModel.getOutputs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ overrideViewState ->
                    if (overrideViewState.loading) {
                        progressBar.visibility = View.VISIBLE
                    } else {
                        progressBar.visibility = View.GONE
                    }
                    if (overrideViewState.done) {
                        closeWithOverride()
                        SnackbarUtils.showSnackbar(view, getString(R.string.snackbar_override_success), Snackbar.LENGTH_SHORT)
                    } else if (overrideViewState.forbidden) {
                        closeWithOverride()
                        SnackbarUtils.showApiError(overrideViewState.error as RetrofitException, view,
                                getString(R.string.snackbar_override_error_no_permissions))
                    } else if (overrideViewState.error != null && overrideViewState.error is RetrofitException) {
                        SnackbarUtils.showApiError(overrideViewState.error as RetrofitException, view,
                                getString(R.string.snackbar_override_error))
                    } else if (overrideViewState.error != null) {
                        SnackbarUtils.showSnackbar(view, getString(R.string.snackbar_override_error), Snackbar.LENGTH_SHORT)
                    }
                }) { Logger.logError(it) }
        )
        // Hands the submit stream to the view model after its output has been subscribed.
        viewModel.bind(uiEvents)
    }

    /**
     * Reads the start from the picker before navigating back, so the event carries the time the
     * user chose.
     */
    private fun closeWithOverride() {
        // The range event is only sent when the "selected" argument was passed.
        selectedTime?.let { rxBus.accept(RangeChangedEvent(it, startDateTime)) }
        fragmentNavigator.goBack()
    }

    /**
     * Selecting a timeout from the list will add that timeout too the current start time.
     */
    @OnClick(R.id.override_duration)
    fun pickOverrideDuration(view: View) {
        Analytics.trackEvent("tapped override duration")
        durationDialog = AlertDialog.Builder(activity)
                .setTitle(R.string.override_duration_dialog_title)
                .setItems(R.array.override_durations) { dialogInterface, i ->
                    val selection = resources.getStringArray(R.array.override_durations)[i]
                    Analytics.trackEvent(String.format("tapped override duration: %s", selection))

                    // This local copy shadows the field; an index outside 0 to 3 leaves it at the
                    // seed end time. With start 08:00, index 2 gives 20:00.
                    var endTime = endTime
                    when (i) {
                        0 -> // 1hour
                            endTime = startDateTime.plusHours(1)
                        1 -> // 6hrs
                            endTime = startDateTime.plusHours(6)
                        2 -> // 12hrs
                            endTime = startDateTime.plusHours(12)
                        3 -> // 24hrs
                            endTime = startDateTime.plusHours(24)
                    }
                    endPickerView.calendar = endTime?.toCalendar(Locale.getDefault())
                    // Recomputed so later start changes keep the chosen length: picking 6 hours
                    // stores 21,600,000.
                    overrideDurationMillis = endDateTime.millis - startDateTime.millis
                    updateDurationText()
                }.create()
        durationDialog?.show()
    }

    private fun emitSubmitEvent() {
        // The event carries the picker times as they stand when the user confirms.
        uiEvents.onNext(OverrideUiEvent(scheduleId,
                selectedUser, startDateTime, endDateTime))
    }

    private fun setupPickers() {
        // Both calendars are moved into the injected time zone, and both pickers get the current
        // instant as their minimum date.
        var startCalendar: Calendar? = startTime?.toCalendar(Locale.getDefault())
        startCalendar?.timeZone = timeZone.toTimeZone()
        startPickerView.calendar = startCalendar
        startPickerView.setMinDate(DateTime.now())
        // Moving the start drags the end to start plus the stored duration and raises the end's
        // minimum date to the new start.
        startPickerView.setOnDateTimeChangedListener { view, calendar ->
            val start = DateTime(calendar)
            endPickerView.calendar = start.plus(overrideDurationMillis).toCalendar(Locale.getDefault())
            endPickerView.setMinDate(start)
            Unit
        }

        var endCalendar: Calendar? = endTime?.toCalendar(Locale.getDefault())
        endCalendar?.timeZone = timeZone.toTimeZone()
        endPickerView.calendar = endCalendar
        endPickerView.setMinDate(DateTime.now())
        // Editing the end changes the duration itself, so it is recomputed from both pickers and
        // the text is refreshed.
        endPickerView.setOnDateTimeChangedListener { view, calendar ->
            overrideDurationMillis = endDateTime.millis - startDateTime.millis
            updateDurationText()
        }

        // Initial gap from the seeded times; with the one-hour default this is 3,600,000.
        overrideDurationMillis = endDateTime.millis - startDateTime.millis
    }

    /**
     * A null user shows hint text and leaves submit disabled.
     */
    private fun updateOwner(user: User?) {
        selectedUser = user
        if (user == null) {
            overrideOwnerNameTextView.setText(R.string.taking_on_call_name_hint)
            overrideOwnerEmailTextView.setText(R.string.taking_on_call_email_hint)
        } else {
            overrideOwnerNameTextView.text = selectedUser?.name
            overrideOwnerEmailTextView.text = selectedUser?.email
        }
        updateMenuState()
    }

    @OnClick(R.id.override_owner)
    fun pickOverrideUser(view: View) {
        val userPicker = UserPickerFragment.newInstance(false)
        // The picker reports back through onUsersSelected on this fragment.
        userPicker.setUserSelectedListener(this)
        fragmentNavigator.addFragment(this, userPicker, R.string.select_user,
                "userPickerFragmentTag")
    }

    override fun onUsersSelected(users: List<User>) {
        // Only the first user is used; an empty list keeps the current owner.
        users.firstOrNull()?.let { updateOwner(it) }
    }

    private fun showConfirmDialog() {
        // The message is built from the previous owner, the signed-in user, the chosen user and
        // the interval read from the pickers.
        val content = OverrideMessages.instance.buildConfirmationMessage(
                context, ownerId, ownerName, currentUserManager.getUser(),
                selectedUser,
                Interval(startDateTime, endDateTime), endTime)
        confirmDialog = AlertDialog.Builder(activity)
                .setTitle(R.string.override_conformation_dialog_title)
                .setPositiveButton(R.string.override_confirmation_dialog_positive_button_text) { dialog, which ->
                    if (isAdded) {
                        // Shows progress at once, before the view model emits its own loading
                        // state.
                        progressBar.visibility = View.VISIBLE
                        emitSubmitEvent()

                        Analytics.track("saved override from schedule",
                                Properties()
                                        .putValue("schedule_id", scheduleId)
                                        .putValue("from_user_id", ownerId ?: "")
                                        .putValue("to_user_id", selectedUser?.id ?: ""))
                    }
                }
                .setNegativeButton(R.string.override_confirmation_dialog_negative_button_text, null)
                .setMessage(content)
                .create()
        confirmDialog?.show()
    }

    private fun showInvalidDateDialog(messageRes: Int) {
        // The single button only closes the dialog, leaving the pickers as they were for the user
        // to correct.
        invalidDateDialog = AlertDialog.Builder(activity)
                .setTitle(R.string.override_invalid_date_dialog_title)
                .setPositiveButton(R.string.override_invalid_date_dialog_positive_button_text, null)
                .setMessage(messageRes)
                .create()
        invalidDateDialog?.show()
    }

    private fun updateDurationText() {
        // Seconds and milliseconds are dropped, so a gap of 90 minutes 30 seconds prints as "1
        // hour and 30 minutes" with the default formatter.
        val period = Period(startDateTime, endDateTime, PeriodType.standard().withSecondsRemoved().withMillisRemoved())
        durationTextView.text = PeriodFormat.getDefault().print(period)
    }

    private fun updateMenuState() {
        // Submit is enabled only while a user is selected.
        submitMenuItem?.setEnabled(selectedUser != null)
    }

    companion object {

        /**
         * Stores every value under the keys onCreateView reads; null values come back as null and
         * get the defaults there.
         */
        fun newInstance(scheduleId: String, ownerName: String?, ownerId: String?,
                        time: DateTime?, startDate: DateTime?, endDate: DateTime?): OverrideFragment {
            val kOverrideFragment = OverrideFragment()
            val args = Bundle()
            args.putString(TextDecoder.decode("jRAjy"), scheduleId)
            args.putString(TextDecoder.decode("jRAju"), ownerName)
            args.putString(TextDecoder.decode("jRAj8"), ownerId)
            args.putSerializable(TextDecoder.decode("jRAj2"), time)
            args.putSerializable(TextDecoder.decode("jRAjw"), startDate)
            args.putSerializable(TextDecoder.decode("jRAj1"), endDate)
            kOverrideFragment.arguments = args
            return kOverrideFragment
        }
    }
}
