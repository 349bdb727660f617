/*
 * Drives an incident stage form: it loads the stage's fields, lets the user edit them, and submits
 * them, while holding the screen in one shared Snapshot inside mutableState. setIncident stores
 * the incident id and stage and must run first, because loadStage, resolveIncident and the
 * analytics calls all read those lateinit fields. Loading maps fetched fields into a Full batch,
 * or into a Flagged batch when there are none. A 409 on a RESOLVED stage instead builds a one-item
 * confirmation form. The field setters rewrite single items through updateItem. resolveIncident
 * first submits the first DEFAULT-level error item if there is one, then picks the acknowledge or
 * save request in dispatchAction. Every state write uses a read, copy and compareAndSet loop, so
 * concurrent writers never overwrite each other's snapshot.
 */
package incident.stage

import app.attribute.BlockKind
import app.base.BaseViewModel
import app.identifier.Level
import app.incident.mapper.Outcome
import incident.stage.Outcome as StageContent
import app.incident.mapping.IncidentStage as StageStatus
import app.incident.mapping.TypedValue2 as SyncTask
import app.lifecycle.flow.Failure
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import enums.Mapper
import app.pages.PageFetcher
import app.pages2.PageListLoader
import app.pages2.PageLoader
import app.pages2.PageSyncer
import app.pages2.StageUseCase
import app.mapper.TypedValue2 as StageField
import app.strings.TextDecoder
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsProperty
import app.util.Analytics.AnalyticsScreen
import app.validation.FieldValidator
import ui.messages.Message

import com.evmelin.android.R
import com.evmelin.android.feature.incidents.view.model.IncidentStageModel
import com.segment.analytics.Properties

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import java.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The constructor takes the use cases, the three mappers and a FieldValidator. The scope is handed
 * to BaseViewModel, and the Factory below passes null for it.
 */
class IncidentStageViewModel(
    val loadStageUseCase: StageUseCase,
    private val saveActionsUseCase: PageListLoader<SyncTask>,
    val updateUseCase: PageLoader,
    private val resolveUseCase: PageSyncer,
    private val acknowledgeUseCase: PageFetcher,
    private val itemMapper: Mapper<StageField, Outcome>,
    private val detailMapper: Mapper<Outcome, SyncTask>,
    private val modelMapper: Mapper<IncidentStageModel, StageStatus>,
    private val cacheRepository: FieldValidator,
    scope: CoroutineScope?
) : BaseViewModel<Snapshot, Reply>(
    scope,
    Snapshot()
), DefaultLifecycleObserver {

    /**
     * This is set only by setIncident. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var incidentId: String
    /**
     * The current stage. It selects the resolved or update flow, feeds modelMapper and every
     * analytics STAGE property, and is the only stage resolvedLabelRes accepts.
     */
    private lateinit var incidentStatus: IncidentStageModel

    /**
     * Builds the single-item form shown after a 409 on a RESOLVED stage: one DEFAULT-level
     * ErrorOutcome whose reason records the server's answer.
     */
    private fun buildUpdateList(checked: Boolean): List<Outcome> {
        val meta = Outcome.Metadata(
            key = TextDecoder.decode("jtKk"),
            title = TextDecoder.decode("jtKV"),
            level = Level.DEFAULT
        )
        // For example, checked = true yields Reason.Flagged(true), which toggleItem can later
        // flip. checked = false yields Reason.Empty, which toggleItem leaves alone.
        val reason = if (checked) {
            Outcome.ErrorOutcome.Reason.Flagged(true)
        } else {
            Outcome.ErrorOutcome.Reason.Empty
        }
        // DEFAULT level matters here. resolveIncident picks DEFAULT-level error items to send
        // through updateUseCase, and runUpdateFlow skips them.
        val element = Outcome.ErrorOutcome(
            code = TextDecoder.decode("jtKg"),
            reason = reason,
            meta = meta
        )
        return listOf(element)
    }

    // Asks for the extra confirmation step a resolved incident needs and shows it as an editable list.
    private suspend fun sendResolveRequest(failure: Failure.HttpFailure, message: String) {
        // The analytics event carries the HTTP code as a string next to the failure message and
        // the stage name.
        Analytics.logEvent(
            AnalyticsEvent.INCIDENT,
            AnalyticsScreen.INCIDENT_STAGE,
            AnalyticsAction.FOLLOW_UP,
            TextDecoder.decode("jtKO"),
            properties = Properties()
                .putValue(AnalyticsProperty.ERROR_MESSAGE.key, message)
                .putValue(AnalyticsProperty.STAGE.key, incidentStatus.name)
                .putValue(AnalyticsProperty.ERROR_CODE.key, failure.code.toString())
        )
        // This call suspends until resolveUseCase answers. Its Boolean decides whether the form
        // item starts flagged.
        val checked = resolveUseCase.syncPages(PageSyncer.PageKey(incidentId))
        // The form is rebuilt from scratch, so any batch content shown before the failed load is
        // not kept.
        val newItems = buildUpdateList(checked)
        // This is a compareAndSet retry loop. If another writer changed the snapshot between the
        // read and the write, the loop reads again and retries, so no concurrent update is lost.
        do {
            // items and fallback get the same list. isFlagged = true is what later sends a
            // RESOLVED incident down runResolvedFlow in dispatchAction.
            val oldState = mutableState.value
        } while (!mutableState.compareAndSet(
                oldState,
                oldState.copy(
                    active = false,
                    state = StageContent.Batch.Full(
                        items = newItems,
                        fallback = newItems,
                        isFlagged = true
                    )
                )
            ))
    }

    /**
     * Called when the acknowledge request in runResolvedFlow fails. It logs the failure and hands
     * the pre-request batch to showMessage so the form reopens.
     */
    private fun showResolveError(items: StageContent.Batch, error: Failure) {
        // If the failure has no throwable message, a fixed decoded text is logged instead.
        val message = error.throwable?.message ?: TextDecoder.decode("jtKQ")
        Analytics.logEvent(
            AnalyticsEvent.INCIDENT,
            AnalyticsScreen.INCIDENT_STAGE,
            AnalyticsAction.FAILURE,
            TextDecoder.decode("jtKa"),
            properties = Properties()
                .putValue(AnalyticsProperty.ERROR_MESSAGE.key, message)
                .putValue(AnalyticsProperty.STAGE.key, incidentStatus.name)
        )
        // The stage name fills the argument of the failure string resource.
        showMessage(items, R.string.update_stage_failure, incidentStatus.name)
    }

    /**
     * Called when the acknowledge request succeeds. It emits the success text and then
     * Toggle(true). It does not touch mutableState, so active stays as resolveIncident left it.
     */
    private fun showResolveSuccess() {
        Analytics.logEvent(
            AnalyticsEvent.INCIDENT,
            AnalyticsScreen.INCIDENT_STAGE,
            AnalyticsAction.SUCCESS,
            TextDecoder.decode("jtKS"),
            properties = Properties().putValue(
                AnalyticsProperty.STAGE.key,
                incidentStatus.name
            )
        )
        // The order is fixed: the message reply is emitted before the toggle reply.
        emit(Reply.Value(Message.ResourceText(R.string.update_stage_success, incidentStatus.name)))
        emit(Reply.Toggle(true))
    }

    /**
     * Called when the save request in runUpdateFlow fails. It logs like showResolveError under a
     * different event name and shows the same failure resource.
     */
    private fun showAckError(items: StageContent.Batch, error: Failure) {
        val message = error.throwable?.message ?: TextDecoder.decode("jtKK")
        Analytics.logEvent(
            AnalyticsEvent.INCIDENT,
            AnalyticsScreen.INCIDENT_STAGE,
            AnalyticsAction.FAILURE,
            TextDecoder.decode("jtKr"),
            properties = Properties()
                .putValue(AnalyticsProperty.ERROR_MESSAGE.key, message)
                .putValue(AnalyticsProperty.STAGE.key, incidentStatus.name)
        )
        showMessage(items, R.string.update_stage_failure, incidentStatus.name)
    }

    /**
     * Called when the save request succeeds. It mirrors showResolveSuccess with its own analytics
     * event name.
     */
    private fun showAckSuccess() {
        Analytics.logEvent(
            AnalyticsEvent.INCIDENT,
            AnalyticsScreen.INCIDENT_STAGE,
            AnalyticsAction.SUCCESS,
            TextDecoder.decode("jtKD"),
            properties = Properties().putValue(
                AnalyticsProperty.STAGE.key,
                incidentStatus.name
            )
        )
        emit(Reply.Value(Message.ResourceText(R.string.update_stage_success, incidentStatus.name)))
        emit(Reply.Toggle(true))
    }

    /**
     * Emits a message and then reopens the form: active becomes false and isClosed becomes false.
     * The message id comes from messageId, with args spread as the resource arguments.
     */
    private fun showMessage(
        current: StageContent.Batch,
        messageId: Int,
        vararg args: String
    ) {
        // The reply goes out before the state changes, so an observer sees the message while the
        // old snapshot is still in place.
        emit(Reply.Value(Message.ResourceText(messageId, *args)))
        // The new state is built from current, the batch captured when the request started. That
        // batch replaces whatever the snapshot held at this moment.
        do {
            val oldState = mutableState.value
        } while (!mutableState.compareAndSet(
                oldState,
                oldState.copy(
                    active = false,
                    state = when (current) {
                        is StageContent.Batch.Full -> current.copy(isClosed = false)
                        is StageContent.Batch.Partial -> StageContent.Batch.Full(
                            items = current.items,
                            isClosed = false,
                            fallback = current.fallback,
                            isFlagged = current.isFlagged
                        )
                        is StageContent.Batch.Flagged -> current
                    }
                )
            ))
    }

    /**
     * Entry point. It fixes the incident id and stage, then starts the first load. Calling it
     * again reloads with the new values.
     */
    fun setIncident(id: String, stage: IncidentStageModel) {
        incidentId = id
        incidentStatus = stage
        loadStage()
    }

    /**
     * Submits the form. It marks the batch as busy and closed, submits the first enabled
     * DEFAULT-level error item if one exists, and only after that succeeds runs dispatchAction.
     */
    fun resolveIncident() {
        Analytics.logEvent(
            AnalyticsEvent.INCIDENT,
            AnalyticsScreen.INCIDENT_STAGE,
            AnalyticsAction.TAP,
            TextDecoder.decode("jtKW")
        )
        // Returns without doing anything unless a batch is on screen, for example while a Single
        // error is shown. The batch is captured here and reused for the rest of the flow.
        val current = mutableState.value.state as? StageContent.Batch ?: return
        // Everything after this point runs in the launched coroutine, so resolveIncident returns
        // at once.
        scope.launch {
            // The new state is derived from the captured current rather than from oldState.state.
            // A Partial batch becomes a closed Full batch, and a Flagged batch is kept as it is.
            do {
                val oldState = mutableState.value
            } while (!mutableState.compareAndSet(
                    oldState,
                    oldState.copy(
                        active = true,
                        state = when (current) {
                            is StageContent.Batch.Full -> current.copy(isClosed = true)
                            is StageContent.Batch.Partial -> StageContent.Batch.Full(
                                items = current.items,
                                isClosed = true,
                                fallback = current.fallback,
                                isFlagged = current.isFlagged
                            )
                            is StageContent.Batch.Flagged -> current
                        }
                    )
                ))
            // The level and enabled filter runs before filterIsInstance. Enabled DEFAULT-level
            // items of other types are therefore dropped, not submitted.
            val errors = current.items
                .filter { item ->
                    item.meta.level == Level.DEFAULT && item.meta.enabled
                }
                .filterIsInstance<Outcome.ErrorOutcome>()
            // Only the first match is sent. Any later DEFAULT-level error items are never
            // submitted.
            val firstError = errors.firstOrNull()
            // Example: a form from sendResolveRequest holds one error item. If its meta is
            // enabled, it goes through updateUseCase first. Otherwise dispatchAction runs
            // immediately.
            if (firstError == null) {
                dispatchAction(current)
            } else {
                // A reason that is not Flagged, such as Empty, is sent as false.
                val reason = firstError.reason as? Outcome.ErrorOutcome.Reason.Flagged
                updateUseCase.loadPage(
                    PageLoader.PageKey(
                        incidentId,
                        firstError.code,
                        reason?.value ?: false,
                        firstError.message
                    )
                ).onSuccess {
                    Analytics.logEvent(
                        AnalyticsEvent.INCIDENT,
                        AnalyticsScreen.INCIDENT_STAGE,
                        AnalyticsAction.SUCCESS,
                        TextDecoder.decode("jtKjE"),
                        properties = Properties().putValue(
                            AnalyticsProperty.STAGE.key,
                            incidentStatus.name
                        )
                    )
                    // dispatchAction gets the batch captured before the request, not the current
                    // snapshot.
                    dispatchAction(current)
                }.onFailure {
                    val message = it.throwable?.message ?: TextDecoder.decode("jtKz")
                    Analytics.logEvent(
                        AnalyticsEvent.INCIDENT,
                        AnalyticsScreen.INCIDENT_STAGE,
                        AnalyticsAction.FAILURE,
                        TextDecoder.decode("jtKhh"),
                        properties = Properties()
                            .putValue(AnalyticsProperty.ERROR_MESSAGE.key, message)
                            .putValue(AnalyticsProperty.STAGE.key, incidentStatus.name)
                    )
                    // Passes no format arguments, unlike the stage failure messages.
                    showMessage(current, R.string.update_field_failure)
                }
            }
        }
    }

    /**
     * Acknowledge path, used when the batch is flagged and the stage is RESOLVED. Only the
     * incident id is sent.
     */
    private suspend fun runResolvedFlow(loaded: StageContent.Batch) {
        acknowledgeUseCase.fetchPage(PageFetcher.FetchRequest(incidentId))
            .onSuccess { showResolveSuccess() }
            .onFailure { showResolveError(loaded, it) }
    }

    /**
     * Save path. Only enabled items that are not DEFAULT level are mapped by detailMapper and sent
     * together with the mapped stage.
     */
    private suspend fun runUpdateFlow(loaded: StageContent.Batch) {
        val syncItems = loaded.items
            .filter { it.meta.level != Level.DEFAULT && it.meta.enabled }
            .map { detailMapper.map(it) }
        val request = PageListLoader.PageListRequest(
            incidentId,
            modelMapper.map(incidentStatus),
            syncItems
        )
        // Success and failure both report through the acknowledge-named helpers, which differ only
        // in their analytics event names.
        saveActionsUseCase.fetch(request)
            .onSuccess { showAckSuccess() }
            .onFailure { showAckError(loaded, it) }
    }

    /**
     * Example: after a 409 form (isFlagged = true) on a RESOLVED stage, runResolvedFlow runs. A
     * batch from a normal load, or any other stage, goes to runUpdateFlow.
     */
    private suspend fun dispatchAction(current: StageContent.Batch) {
        if (current.isFlagged && incidentStatus == IncidentStageModel.RESOLVED) {
            runResolvedFlow(current)
        } else {
            runUpdateFlow(current)
        }
    }

    /**
     * Marks the snapshot busy before launching. The loading flag is therefore visible even before
     * the coroutine starts.
     */
    fun loadStage() {
        do {
            val oldState = mutableState.value
        } while (!mutableState.compareAndSet(
                oldState,
                oldState.copy(active = true)
            ))
        scope.launch {
            loadStageUseCase.fetchStages(
                StageUseCase.StageRecord(incidentId, incidentStatus)
            ).onSuccess { fields ->
                Analytics.logEvent(
                    AnalyticsEvent.INCIDENT,
                    AnalyticsScreen.INCIDENT_STAGE,
                    AnalyticsAction.SUCCESS,
                    TextDecoder.decode("jtKj"),
                    properties = Properties().putValue(
                        AnalyticsProperty.STAGE.key,
                        incidentStatus.name
                    )
                )
                // The success write replaces the whole content and clears active. The previous
                // batch and any edits in it are discarded.
                do {
                    val oldState = mutableState.value
                } while (!mutableState.compareAndSet(
                        oldState,
                        oldState.copy(
                            active = false,
                            state = if (fields.isEmpty()) {
                                // An empty field list gives a Flagged batch holding the empty
                                // message, not an empty Full batch.
                                StageContent.Batch.Flagged(
                                    value = Message.ResourceText(R.string.empty)
                                )
                            } else {
                                // Each fetched field is mapped one-to-one. items and fallback
                                // start as the same list.
                                val resolved = fields.map { itemMapper.map(it) }
                                StageContent.Batch.Full(
                                    items = resolved,
                                    fallback = resolved
                                )
                            }
                        )
                    ))
            }.onFailure { error ->
                val (message, code) = if (error is Failure.HttpFailure) {
                    // An HTTP failure supplies its own message and a code string. Any other
                    // failure has no code, so ERROR_CODE is left out of the properties below.
                    error.message to error.code.toString()
                } else {
                    (error.throwable?.message ?: TextDecoder.decode("jtKhF")) to null
                }
                // Properties is built in a variable so the code can be added only when it is
                // present.
                val properties = Properties()
                    .putValue(AnalyticsProperty.ERROR_MESSAGE.key, message)
                    .putValue(AnalyticsProperty.STAGE.key, incidentStatus.name)
                if (code != null) {
                    properties.putValue(AnalyticsProperty.ERROR_CODE.key, code)
                }
                Analytics.logEvent(
                    AnalyticsEvent.INCIDENT,
                    AnalyticsScreen.INCIDENT_STAGE,
                    AnalyticsAction.FAILURE,
                    TextDecoder.decode("jtKhN"),
                    properties = properties
                )
                // The smart cast to Failure.HttpFailure is needed to call sendResolveRequest. A RESOLVED
                // incident whose Api error requires confirmation gets a confirmation form instead
                // of the error screen.
                if (error is Failure.HttpFailure && canRetry(error)) {
                    // message is the text logged above, and it is reused as the ERROR_MESSAGE of
                    // the follow-up event.
                    sendResolveRequest(error, message)
                } else {
                    // Every other failure, including a 409 on a stage that is not RESOLVED, ends
                    // in a Single error content.
                    do {
                        val oldState = mutableState.value
                    } while (!mutableState.compareAndSet(
                            oldState,
                            oldState.copy(
                                active = false,
                                state = StageContent.Single(Message.ResourceText(R.string.error))
                            )
                        ))
                }
            }
        }
    }

    /**
     * Back or retry handling. Unsaved edits switch the batch to Partial. Otherwise it falls
     * through to emitIdle.
     */
    fun retryAction() {
        Analytics.logEvent(
            AnalyticsEvent.INCIDENT,
            AnalyticsScreen.INCIDENT_STAGE,
            AnalyticsAction.TAP,
            TextDecoder.decode("jtKG")
        )
        // hasChanges is only consulted when a batch is shown. Any other content goes straight to
        // emitIdle.
        val current = mutableState.value.state as? StageContent.Batch
        // The Partial copy keeps items, fallback, isClosed and the flag. It leaves active alone
        // and emits no reply.
        if (current != null && current.hasChanges) {
            do {
                val oldState = mutableState.value
            } while (!mutableState.compareAndSet(
                    oldState,
                    oldState.copy(
                        state = StageContent.Batch.Partial(
                            items = current.items,
                            fallback = current.fallback,
                            isClosed = current.isClosed,
                            isFlagged = current.isFlagged
                        )
                    )
                ))
            return
        }
        emitIdle()
    }

    /**
     * Only acts while a Partial batch is shown. It turns that batch back into a Full batch with
     * the same lists and flag, and without an isClosed argument.
     */
    fun discardChanges() {
        val current = mutableState.value.state as? StageContent.Batch.Partial ?: return
        do {
            val oldState = mutableState.value
        } while (!mutableState.compareAndSet(
                oldState,
                oldState.copy(
                    state = StageContent.Batch.Full(
                        items = current.items,
                        fallback = current.fallback,
                        isFlagged = current.isFlagged
                    )
                )
            ))
    }

    /**
     * Logs a tap and emits a Toggle reply built with its default argument.
     */
    fun emitIdle() {
        Analytics.logEvent(
            AnalyticsEvent.INCIDENT,
            AnalyticsScreen.INCIDENT_STAGE,
            AnalyticsAction.TAP,
            TextDecoder.decode("jtKF")
        )
        emit(Reply.Toggle())
    }

    /**
     * True only for a RESOLVED incident with an Api error that asks for confirmation (the server
     * answers 409 Conflict: the stage change needs the confirmation step first).
     */
    private fun canRetry(error: Failure): Boolean {
        // Example: a RESOLVED stage with code 409 gives true. A 500, or any failure that is not
        // HTTP, gives false.
        return incidentStatus == IncidentStageModel.RESOLVED &&
                error is Failure.HttpFailure && error.code == java.net.HttpURLConnection.HTTP_CONFLICT
    }

    /**
     * Applies block to every item whose meta.key equals id. Items with duplicate keys are all
     * changed, and an unknown id leaves the items as they are. The whole computation sits inside
     * the compareAndSet loop, so block runs again on every retry.
     */
    private fun updateItem(
        stateFlow: MutableStateFlow<Snapshot>,
        id: String,
        block: (Outcome) -> Outcome
    ) {
        do {
            val oldState = mutableState.value
            // When the content is not a batch, the loop writes oldState back unchanged.
            val loaded = oldState.state as? StageContent.Batch
            val newOldState = if (loaded != null) {
                val newItems = loaded.items.map {
                    if (it.meta.key == id) block(it) else it
                }
                // Any edit turns a Partial batch into a Full batch and keeps its flags. A Flagged
                // batch is copied as it is, so edits never reach its items.
                val newState = when (loaded) {
                    is StageContent.Batch.Full -> loaded.copy(items = newItems)
                    is StageContent.Batch.Partial -> StageContent.Batch.Full(
                        items = newItems,
                        isClosed = loaded.isClosed,
                        fallback = loaded.fallback,
                        isFlagged = loaded.isFlagged
                    )
                    is StageContent.Batch.Flagged -> loaded.copy()
                }
                oldState.copy(state = newState)
            } else {
                oldState
            }
        } while (!mutableState.compareAndSet(oldState, newOldState))
    }

    // Field setters
    fun setTags(tags: List<String>, headerId: String) {
        // Only an ItemsOutcome takes the new list. Items of any other type under headerId are left
        // as they are.
        updateItem(mutableState, headerId) {
            when (it) {
                is Outcome.ItemsOutcome -> it.copy(items = tags)
                else -> it
            }
        }
    }

    fun setAcknowledgedAt(headerId: String, instant: Instant) {
        // Setting a time clears any validation error on that item.
        updateItem(mutableState, headerId) {
            when (it) {
                is Outcome.TimeOutcome -> it.copy(
                    timestamp = instant,
                    meta = it.meta.copy(error = null)
                )
                else -> it
            }
        }
    }

    fun setAssignees(headerId: String, assignees: List<String>) {
        // A TextOutcome keeps only the first assignee, and an empty list sets its text to null. A
        // ListOutcome takes the whole list.
        updateItem(mutableState, headerId) {
            when (it) {
                is Outcome.TextOutcome -> it.copy(
                    text = assignees.firstOrNull()
                )
                is Outcome.ListOutcome -> it.copy(
                    items = assignees
                )
                else -> it
            }
        }
    }

    fun setDetails(headerId: String, description: String, text: String) {
        updateItem(mutableState, headerId) {
            when (it) {
                is Outcome.ErrorOutcome -> {
                    // The text is checked as FREE_TEXT. An Invalid result stores its error, and
                    // any other result clears the error to null.
                    val allow = cacheRepository.validate(
                        BlockKind.FREE_TEXT,
                        text
                    ) as? FieldValidator.FieldValidationResult.Invalid
                    // text goes into code and description goes into message. These are the two
                    // values resolveIncident later sends for this item.
                    it.copy(
                        code = text,
                        message = description,
                        meta = it.meta.copy(error = allow?.error)
                    )
                }
                else -> it
            }
        }
    }

    fun setStatus(headerId: String, timestamp: String) {
        updateItem(mutableState, headerId) {
            when (it) {
                is Outcome.CodeOutcome -> {
                    // A CodeOutcome is validated against its own kind. An Invalid result stores
                    // its error, and any other result clears it.
                    val validation = cacheRepository.validate(
                        it.kind,
                        timestamp
                    ) as? FieldValidator.FieldValidationResult.Invalid
                    it.copy(
                        title = timestamp,
                        meta = it.meta.copy(error = validation?.error)
                    )
                }
                is Outcome.TimeOutcome -> it.copy(
                    timestamp = Instant.parse(timestamp),
                    meta = it.meta.copy(error = null)
                )
                else -> it
            }
        }
    }

    fun toggleItem(headerId: String) {
        // Only FlagOutcome and flagged ErrorOutcome items change. The other matched types emit a
        // reply and return the item unchanged. Because updateItem may rerun the block, a retry
        // emits that reply again.
        updateItem(mutableState, headerId) {
            when (it) {
                is Outcome.FlagOutcome -> it.copy(flag = !(it.flag ?: false))
                is Outcome.ItemsOutcome -> with(it) {
                    emit(Reply.Errors(errors = items, label = headerId))
                    it
                }
                is Outcome.TextOutcome -> with(it) {
                    // The item's title becomes the root raw text of the detailed reply.
                    val message = Message.RawText(it.meta.title)
                    emit(Reply.Detailed.Parsed(text = text, extra = tags, root = message, label = headerId))
                    it
                }
                is Outcome.ListOutcome -> with(it) {
                    val message = Message.RawText(it.meta.title)
                    emit(Reply.Detailed.Plain(items = items, extra = extras, root = message, label = headerId))
                    it
                }
                is Outcome.ErrorOutcome -> {
                    // Flagged(true) becomes Flagged(false) and back again. A Reason.Empty item is
                    // returned as it is.
                    val reason = it.reason
                    if (reason is Outcome.ErrorOutcome.Reason.Flagged) {
                        it.copy(reason = Outcome.ErrorOutcome.Reason.Flagged(!reason.value))
                    } else {
                        it
                    }
                }
                else -> it
            }
        }
    }

    /**
     * Callers may only use this while the stage is RESOLVED. Any other stage throws
     * NoWhenBranchMatchedException.
     */
    fun resolvedLabelRes(): Int = when (incidentStatus) {
        IncidentStageModel.RESOLVED -> R.string.resolve
        else -> throw NoWhenBranchMatchedException()
    }

    companion object

    /**
     * Holds the same dependencies as the view model and builds it with a null scope, whatever
     * modelClass is requested.
     */
    class Factory(
        private val loadStageUseCase: StageUseCase,
        private val saveActionsUseCase: PageListLoader<SyncTask>,
        private val updateUseCase: PageLoader,
        private val resolveUseCase: PageSyncer,
        private val acknowledgeUseCase: PageFetcher,
        private val itemMapper: Mapper<StageField, Outcome>,
        private val detailMapper: Mapper<Outcome, SyncTask>,
        private val modelMapper: Mapper<IncidentStageModel, StageStatus>,
        private val cacheRepository: FieldValidator
    ) : ViewModelProvider.Factory {

        /**
         * The cast to T cannot be checked because of erasure, so the warning is suppressed. The
         * returned instance is always an IncidentStageViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return IncidentStageViewModel(
                loadStageUseCase,
                saveActionsUseCase,
                updateUseCase,
                resolveUseCase,
                acknowledgeUseCase,
                itemMapper,
                detailMapper,
                modelMapper,
                cacheRepository,
                null
            ) as T
        }
    }
}
