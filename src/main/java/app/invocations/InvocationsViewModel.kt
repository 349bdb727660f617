/*
 * Turns the intents the UI dispatches into a stream of AutomationActionState. Each intent passes
 * through handleIntent, which expands the load intents into the intent itself followed by the
 * results of the details loader and the output repository. Every result is then folded into the
 * state by reduce inside a scan, and each new state is pushed to stateRelay, which viewStates
 * exposes. initialize must run first: it subscribes the chain and sets both ids, and the loaders
 * read those ids.
 */
package app.invocations

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiProvider
import app.R
import app.incident.ui2.BaseViewModel
import app.util.IncidentSources
import app.util.SchedulerProvider
import app.util.formatDuration
import com.evmelin.android.ui.incidentdetails.automationactions.details.ActionDetailsMapper
import com.evmelin.android.ui.incidentdetails.automationactions.details.AutomationActionDetailsLoader
import com.evmelin.android.ui.incidentdetails.automationactions.details.DetailsAction
import com.evmelin.api.v2.resources.automationaction.invocation.InvocationReport
import com.evmelin.api.v2.wrappers.automationaction.InvocationOutputReportWrapper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.text.DateFormat
import org.joda.time.DateTime

/**
 * The view model of one automation action invocation (the pager host of app.automation.ui and its
 * two tabs, which share it through the host): the action's details (its runner, and the runner's
 * problem when it is not available) and the invocation's output reports, split into the
 * automated-job summaries (the jobs tab, AutomationActionState.details) and the log lines (the
 * action's tab, AutomationActionState.report).
 */
class InvocationsViewModel internal constructor(
    private val resources: Resources,
    private val detailsLoader: AutomationActionDetailsLoader,
    private val repository: AutomationActionRepository
) : BaseViewModel() {

    /**
     * A PublishSubject does not replay, so any intent dispatched before initialize subscribes the
     * chain is dropped.
     */
    private val intents: PublishSubject<ActionIntent> = PublishSubject.create()
    /**
     * A null value also marks the view model as not yet initialized, and loadDetails reads it with
     * !!, so it is only read after initialize has set it.
     */
    private var actionId: String? = null
    /**
     * loadOutput reads this, and reading a lateinit property before initialize assigns it throws.
     */
    private lateinit var invocationId: String

    /**
     * hide() returns the relay only as an Observable, and the cast narrows its elements to
     * AutomationActionState.
     */
    internal fun viewStates(): Observable<AutomationActionState> =
        stateRelay.hide().cast(AutomationActionState::class.java)

    /**
     * Binds the intents and loads the action and the invocation's output once; later calls (a
     * re-created host view) keep the states already loaded.
     */
    fun initialize(actionId: String, invocationId: String) {
        // A second call returns here, so the chain is not subscribed twice and the loads do not
        // rerun.
        if (this.actionId != null) return
        this.actionId = actionId
        this.invocationId = invocationId
        // scan emits its seed, an empty AutomationActionState(), before any intent arrives, so
        // subscribers get an initial state at once. Every later state builds on the one before it.
        disposables.add(
            intents
                .flatMap(::handleIntent)
                .scan(AutomationActionState(), ::reduce)
                .subscribe(stateRelay::onNext, stateRelay::onError)
        )
        // This is dispatched only after the subscription above exists, so it reaches the scan
        // rather than being dropped.
        dispatch(ActionIntent.LoadDetails)
    }

    fun dispatch(intent: ActionIntent) {
        intents.onNext(intent)
    }

    /**
     * The intent itself comes first (startWith), so reduce marks the loading state before any
     * result arrives. For LoadDetails the stream is LoadDetails, then DetailsLoaded and
     * OutputLoaded in whatever order the two loads finish; flatMap interleaves them with other
     * intents.
     */
    private fun handleIntent(intent: ActionIntent): Observable<ActionIntent> = when (intent) {
        // Both loads start together; Refresh reloads only the output.
        ActionIntent.LoadDetails, ActionIntent.Retry ->
            Observable.merge(loadDetails(), loadOutput()).startWith(intent)
        ActionIntent.Refresh -> loadOutput().startWith(intent)
        else -> Observable.just(intent)
    }

    /**
     * Any DetailsAction other than DetailsLoaded, whatever its kind, becomes the same generic
     * details error message.
     */
    private fun loadDetails(): Observable<ActionIntent> =
        detailsLoader.loadDetails(actionId!!).map { action ->
            when (action) {
                is DetailsAction.DetailsLoaded -> ActionIntent.DetailsLoaded(action.details)
                else -> ActionIntent.ShowMessage(resources.getString(R.string.invocation_details_error))
            }
        }

    /**
     * Each emission of observeInvocation becomes one intent, so every emission is reduced into the
     * state.
     */
    private fun loadOutput(): Observable<ActionIntent> =
        repository.observeInvocation(invocationId).map { state ->
            when (state) {
                is AutomationActionRepository.InvocationState.Loaded -> ActionIntent.OutputLoaded(state.wrapper)
                AutomationActionRepository.InvocationState.Failed ->
                    ActionIntent.ShowMessage(resources.getString(R.string.invocation_output_error))
            }
        }

    private fun reduce(state: AutomationActionState, intent: ActionIntent): AutomationActionState =
        when (intent) {
            // Starting a load clears the error and marks both tabs unfinished. It leaves the items
            // already shown in place until new output replaces them.
            ActionIntent.LoadDetails, ActionIntent.Retry, ActionIntent.Refresh -> state.copy(
                errorMessage = null,
                details = state.details.copy(completed = false),
                report = state.report.copy(loading = true, done = false)
            )
            is ActionIntent.DetailsLoaded -> {
                val action = intent.details.action
                val runner = intent.details.runner
                // runner may be null (see runner?.name below). The mapper decides enabled, the
                // runner card and the failure from the action's data reference, its type and that
                // runner.
                val mapper = ActionDetailsMapper(ActionDetailsMapper.Input(action.actionDataReference, action.actionType, runner))
                // The same runner card is shown as the jobs tab's summary and as the action tab's
                // report.
                val runnerCard = mapper.target(resources)
                state.copy(
                    config = state.config.copy(
                        enabled = mapper.confirmed(),
                        name = action.name,
                        description = action.description,
                        target = runner?.name,
                        type = action.actionType
                    ),
                    details = state.details.copy(summary = runnerCard),
                    report = state.report.copy(report = runnerCard, failure = mapper.error())
                )
            }
            is ActionIntent.OutputLoaded -> {
                // Only PROCESS_AUTOMATION reports become job rows and only LOG reports become log
                // rows. Each list expands its tab only when it is non-empty: with three logs and
                // no jobs, only the action tab expands.
                val jobs = jobItems(intent.output)
                val logs = logItems(intent.output)
                state.copy(
                    details = state.details.copy(items = jobs, expanded = jobs.isNotEmpty(), completed = true),
                    report = state.report.copy(entries = logs, expanded = logs.isNotEmpty(), loading = false, done = true)
                )
            }
            is ActionIntent.ShowMessage -> state.copy(
                errorMessage = intent.message,
                details = state.details.copy(completed = true),
                report = state.report.copy(loading = false)
            )
            // Dismiss and Cancel only clear the message; they trigger no reload.
            ActionIntent.Dismiss, ActionIntent.Cancel -> state.copy(errorMessage = null)
            ActionIntent.Confirm -> state.copy(confirmed = true)
        }

    /** One row per automated-job summary: when it started, and how long it ran. */
    private fun jobItems(output: InvocationOutputReportWrapper): List<ListItem> =
        output.reports
            .filter { it.reportType == InvocationReport.ReportType.PROCESS_AUTOMATION }
            .mapNotNull { it.data as? InvocationReport.JobData }
            .map { job ->
                InvocationItem(
                    timeText(job.dateStarted),
                    formatDuration(job.dateStarted, job.dateEnded, resources, showSeconds = true)
                )
            }

    /** One row per log line, oldest first: when it was written, and the line. */
    private fun logItems(output: InvocationOutputReportWrapper): List<ListItem> =
        output.reports
            .filter { it.reportType == InvocationReport.ReportType.LOG }
            .sortedBy { it.creationTime }
            .mapNotNull { report ->
                (report.data as? InvocationReport.LogData)?.let { log ->
                    InvocationItem(timeText(report.creationTime), log.log.orEmpty())
                }
            }

    /** A time in the device's locale (date and time of day). */
    private fun timeText(time: DateTime): String =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(time.toDate())

    class Factory(
        private val resources: Resources,
        private val api: ApiProvider,
        private val sources: IncidentSources,
        private val scheduler: SchedulerProvider
    ) : ViewModelProvider.NewInstanceFactory() {

        // The cast is unchecked: create always builds an InvocationsViewModel, whatever modelClass
        // is asked for.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each created view model gets its own new details loader and repository, built from
            // the factory's shared api, sources and scheduler.
            return InvocationsViewModel(
                resources,
                AutomationActionDetailsLoader(api, scheduler),
                AutomationActionRepository(api, sources)
            ) as T
        }
    }
}
