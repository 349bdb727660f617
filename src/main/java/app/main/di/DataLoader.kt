/*
 * Fetches a schedule, user, escalation policy or incident by id through the API client from args,
 * observes the result on schedulers.primarySource, and passes it to onSuccess or passes a fixed
 * message from the activity's string resources to onError. Each load method builds its request,
 * subscribes at once and adds the subscription to one shared CompositeDisposable, which clear()
 * empties.
 */
package app.main.di

import io.reactivex.disposables.CompositeDisposable
import api.ApiProvider
import io.reactivex.Observable
import app.strings.TextDecoder
import app.util.IncidentSources
import com.evmelin.android.PagerDutyConstants
import com.evmelin.android.R
import com.evmelin.android.feature.main.view.ui.MainActivity
import com.evmelin.api.v2.Include
import com.evmelin.api.v2.resources.EscalationPolicy
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.Schedule
import com.evmelin.api.v2.resources.User
import org.joda.time.DateTime

/**
 * Every load subscribes once, delivers its result on the main thread and keeps the subscription in
 * disposables until clear().
 */
class DataLoader(
    private val args: ApiProvider,
    private val activity: MainActivity,
    private val schedulers: IncidentSources
) {
    /**
     * This is shared by all four loads. clear() disposes its members but leaves the container
     * usable, which dispose() would not.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun loadSchedule(
        id: String,
        onSuccess: (Schedule) -> Unit,
        onError: (String) -> Unit
    ) {
        // Schedule range from the start of today to the start of tomorrow
        val now = DateTime.now().withTimeAtStartOfDay()

        // Both bounds are local midnights with the device zone's offset, so on a day with a clock
        // change the range spans 23 or 25 hours rather than 24.
        val now8 = now.toString()
        val now24 = now.plusDays(1).toString()

        val disposable = args.api().getSchedule(
            id, now8,
            now24, TextDecoder.decode("jHw0"), false, Include.none()
        ).observeOn(schedulers.primarySource)
            .subscribe({ wrapper -> onSuccess(wrapper.schedule) },
                {
                    // Every failure gets the same message whatever its cause, and the throwable
                    // itself is dropped.
                    onError(activity.getString(R.string.fetching_schedule_error_message))
                })

        // Without this, clear() could not cancel the load, and its callback could still fire
        // afterwards.
        disposables.add(disposable)
    }

    fun loadUser(
        id: String,
        onSuccess: (User) -> Unit,
        onError: (String) -> Unit
    ) {
        val disposable = args.api().getUser(id, Include.none())
            .observeOn(schedulers.primarySource)
            .subscribe({ wrapper -> onSuccess(wrapper.user) },
                {
                    onError(activity.getString(R.string.loading_error_message))
                })

        disposables.add(disposable)
    }

    fun loadEscalationPolicy(
        id: String,
        onSuccess: (EscalationPolicy) -> Unit,
        onError: (String) -> Unit
    ) {
        val disposable = args.api().getEscalationPolicy(id, Include.none())
            .observeOn(schedulers.primarySource)
            .subscribe({ wrapper -> onSuccess(wrapper.escalationPolicy!!) },
                {
                    onError(activity.getString(R.string.escalation_policy_error_message))
                })

        disposables.add(disposable)
    }

    fun loadIncident(
        id: String,
        onSuccess: (IncidentLegacy) -> Unit,
        onError: (String) -> Unit
    ) {
        // Because of defer, getIncident is only called when the subscription is made. An exception
        // thrown while building the request goes to the error callback instead of escaping
        // loadIncident.
        val disposable = Observable.defer { args.api().getIncident(id, PagerDutyConstants.defaultIncludes) }
            .observeOn(schedulers.primarySource)
            .subscribe({ wrapper -> onSuccess(wrapper.incident) },
                {
                    onError(activity.getString(R.string.incident_details_error_message))
                })

        disposables.add(disposable)
    }

    /** Disposes the loads still running, so their callbacks never run; later loads still work. */
    fun clear() = disposables.clear()

    companion object
}
