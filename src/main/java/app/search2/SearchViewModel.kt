/*
 * Drives a search screen where the user types an entry of a set length, keeping a Quantity state
 * that holds that length and how many characters have been typed. onCreate reads the repository
 * status to pick the starting state. Each search call then updates the typed count and, once the
 * length is reached, either verifies the entry with the repository (Pluralized states) or runs a
 * two-step enter-then-confirm sequence (Singular states). One-shot UI events go out through send,
 * and most steps also post a SEARCH analytics event carrying the current limit. The lifecycle
 * callbacks run only if this view model is registered as an observer of a lifecycle.
 */
package app.search2

import account.sync.BatchSyncer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.lifecycle.flow.getOrDefault
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.outcome.EventQueue
import app.outcome.Outcome
import app.outcome.Task
import app.search2.Quantity.Counted.Pluralized
import app.search2.Quantity.Counted.Singular
import app.search2.SearchEvent.Ornament
import app.strings.TextDecoder
import app.util.Analytics
import com.segment.analytics.Properties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.messages.Message
import com.evmelin.android.R

/**
 * Starts in Quantity.Unspecified, so search ignores all input until onCreate installs a counted
 * state.
 */
class SearchViewModel(
    coroutineScope: CoroutineScope? = null,
    private val repository: EventQueue,
    private val batchSyncer: BatchSyncer
) : BaseViewModel(coroutineScope, Quantity.Unspecified), DefaultLifecycleObserver {

    /**
     * Builds the view model without a coroutineScope, so BaseViewModel receives null.
     */
    class Factory(
        private val repository: EventQueue,
        private val batchSyncer: BatchSyncer
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Returns a SearchViewModel whatever class is requested; the cast is unchecked.
         */
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            return SearchViewModel(repository = repository, batchSyncer = batchSyncer) as T
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        viewModelScope.launch {
            // Each status variant starts a state with count 0. For example, Count(6) becomes
            // Approximate(0, 6), so search waits for six characters. Empty and Unknown leave the
            // state Unspecified and only send Underlined.
            repository.status()
                .onSuccess { status ->
                    when (status) {
                        is Outcome.Failure.Count -> mutableState().value = Singular.Numbered.Approximate(0, status.count)
                        is Outcome.Failure.Span -> mutableState().value = Pluralized.Ranged(
                            0,
                            status.start,
                            status.end
                        )
                        is Outcome.Failure.Code -> mutableState().value = Pluralized.Paired(0, status.code)
                        is Outcome.Failure.Unknown -> send(Ornament.Underlined)
                        is Outcome.Empty -> send(Ornament.Underlined)
                    }
                }
                .onFailure {
                    // A failed read also leaves the state Unspecified, so later input is ignored.
                    send(Ornament.Framed.Error)
                }
        }
    }

    /**
     * Reads the status again on every resume only to report the screen view; the state is not
     * changed.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        viewModelScope.launch {
            // A failed read becomes null here and is reported as a null limit, the same as Empty
            // and Unknown.
            val status = repository.status().getOrDefault(default = null)
            // For a Span the reported limit is its end, so Span(4, 6) reports 6.
            val limit = when (status) {
                null, is Outcome.Empty, is Outcome.Failure.Unknown -> null
                is Outcome.Failure.Code -> status.code
                is Outcome.Failure.Span -> status.end
                is Outcome.Failure.Count -> status.count
            }
            Analytics.trackScreen(
                Analytics.Screen.SEARCH,
                properties = Properties().apply {
                    put(Analytics.Property.ENABLED.key, true)
                    put(Analytics.Property.LIMIT.key, limit)
                }
            )
        }
    }

    fun trackPrimaryAction() {
        Analytics.trackEvent(
            Analytics.Screen.SEARCH,
            action = Analytics.Action.CLICK,
            label = TextDecoder.decode("jZOl"),
            properties = Properties().apply {
                put(Analytics.Property.ENABLED.key, true)
                // The limit is null whenever the state is not Counted, for example while it is
                // still Unspecified.
                put(Analytics.Property.LIMIT.key, (state().value as? Quantity.Counted)?.limit)
            }
        )
    }

    fun trackAndRefresh() {
        // Read once before launching, so the click event and the error report carry the same limit
        // even if the state changes in between.
        val limit = (state().value as? Quantity.Counted)?.limit
        Analytics.trackEvent(
            Analytics.Screen.SEARCH,
            action = Analytics.Action.CLICK,
            label = TextDecoder.decode("jZOP"),
            properties = Properties().apply {
                put(Analytics.Property.ENABLED.key, true)
                put(Analytics.Property.LIMIT.key, limit)
            }
        )
        // The click is tracked right away, but the error report waits in a coroutine because it
        // suspends on the sync.
        scope().launch {
            reportErrorMessage(
                count = limit,
                ornament = Ornament.Framed.Primary
            )
        }
    }

    fun trackCancel() {
        Analytics.trackEvent(
            Analytics.Screen.SEARCH,
            action = Analytics.Action.CLICK,
            label = TextDecoder.decode("jZO9"),
            properties = Properties().apply {
                put(Analytics.Property.ENABLED.key, true)
                put(Analytics.Property.LIMIT.key, (state().value as? Quantity.Counted)?.limit)
            }
        )
        // Hidden is sent only after the click is tracked; the state is left as it is.
        send(SearchEvent.Hidden)
    }

    /**
     * Syncs first, then emits the frame, then tracks an ERROR event whose source is chosen per
     * ornament. If syncAll throws, the ornament is never sent.
     */
    private suspend fun reportErrorMessage(count: Int?, ornament: Ornament.Framed) {
        batchSyncer.syncAll(BatchSyncer.BatchRequest(TextDecoder.decode("jZOr")))
        val source = when (ornament) {
            Ornament.Framed.Primary -> TextDecoder.decode("jZOA")
            Ornament.Framed.Accent -> TextDecoder.decode("jZOD")
            Ornament.Framed.Error -> TextDecoder.decode("jZOx")
        }
        send(ornament)
        Analytics.trackEvent(
            Analytics.Screen.SEARCH,
            action = Analytics.Action.ERROR,
            label = TextDecoder.decode("jZOy"),
            properties = Properties().apply {
                put(Analytics.Property.SOURCE.key, source)
                put(Analytics.Property.ENABLED.key, true)
                put(Analytics.Property.LIMIT.key, count)
            }
        )
    }

    /**
     * Completes the repository entry, then sends Underlined. The attempt value is used only for
     * analytics.
     */
    private suspend fun recordAttempt(attempt: Int) {
        repository.complete()
        send(Ornament.Underlined)
        Analytics.trackEvent(
            Analytics.Screen.SEARCH,
            action = Analytics.Action.COMPLETED,
            label = TextDecoder.decode("jZO8"),
            properties = Properties().apply {
                put(Analytics.Property.ENABLED.key, true)
                put(Analytics.Property.LIMIT.key, attempt)
            }
        )
    }

    /**
     * Follows a verified Ranged entry into the confirm flow. For example, if y2.limit is 4 and
     * y2.third is 6, analytics reports 4 and the next entry must be 6 characters long.
     */
    private suspend fun updateRange(
        current: Int,
        limit: Int
    ) {
        repository.complete()
        send(SearchEvent.Blank)
        Analytics.trackEvent(
            Analytics.Screen.SEARCH,
            action = Analytics.Action.COMPLETED,
            label = TextDecoder.decode("jZOw"),
            properties = Properties().apply {
                put(Analytics.Property.ENABLED.key, true)
                put(Analytics.Property.LIMIT.key, current)
            }
        )
        mutableState().update {
            Singular.Numbered.Exact(0, limit)
        }
    }

    /**
     * First of two steps: stores the query as the label that the next full-length entry must
     * match. Approximate becomes Suffixed and Exact becomes Prefixed, with the same limit and the
     * count reset to 0.
     */
    private fun updateSearchState(
        query: String,
        numbered: Singular.Numbered
    ) {
        send(SearchEvent.Blank)
        mutableState().update {
            when (numbered) {
                is Singular.Numbered.Approximate -> Singular.Labeled.Suffixed(0, numbered.limit, query)
                is Singular.Numbered.Exact -> Singular.Labeled.Prefixed(0, numbered.limit, query)
            }
        }
    }

    /**
     * Reached only when the typed length equals y2.limit. Complete finishes the entry according to
     * the variant. A Percent of 0 is reported as a general failure with the Accent frame.
     */
    private suspend fun runSearch(
        query: String,
        y2: Pluralized
    ) {
        val task = repository.verify(query)
        when (task) {
            is Task.Complete -> when (y2) {
                is Pluralized.Ranged -> updateRange(y2.limit, y2.third)
                is Pluralized.Paired -> recordAttempt(y2.limit)
            }
            is Task.Percent -> {
                // Rejected input: show the error and clear the entered count
                if (!task.percent.equals(0)) {
                    send(SearchEvent.TextRef(Message.ResourceText(R.string.bnzld, task.percent)))
                    send(SearchEvent.Blank)
                    // Keeps the same Pluralized variant and limit, so the user can type an entry
                    // of the same length again.
                    mutableState().update {
                        y2.withCount(0)
                    }
                    Analytics.trackEvent(
                        Analytics.Screen.SEARCH,
                        action = Analytics.Action.ERROR,
                        label = TextDecoder.decode("jZO6"),
                        properties = Properties().apply {
                            put(Analytics.Property.PERCENT.key, task.percent)
                            put(Analytics.Property.ENABLED.key, true)
                            put(Analytics.Property.LIMIT.key, y2.limit)
                        }
                    )
                    return
                }
                reportErrorMessage(
                    count = y2.limit,
                    ornament = Ornament.Framed.Accent
                )
            }
        }
    }

    /**
     * Each call launches its own coroutine. For example, with limit 4, "12" only sets the count to
     * 2, while "1234" sets it to 4 and then dispatches on the state type.
     */
    fun search(query: String) = scope().launch {
        (mutableState().value as? Quantity.Counted)?.let { counted ->
            // Show the number of characters that have been input during a search query
            mutableState().update {
                // This runs before the dispatch below, so any handler that sets its own state
                // overwrites this count.
                counted.withCount(query.length)
            }
            // Only exact equality triggers a handler; input longer than the limit just updates the
            // count.
            if (counted.limit == query.length) {
                when (counted) {
                    is Pluralized -> runSearch(
                        query,
                        counted
                    )
                    is Singular.Numbered -> updateSearchState(
                        query,
                        counted
                    )
                    is Singular.Labeled -> submitQuery(
                        query,
                        counted
                    )
                }
            }
        }
    }

    /**
     * Second step: compares the entry with the label stored by updateSearchState. A match saves
     * the query and finishes through recordAttempt. A mismatch shows an error and returns to the
     * matching Numbered state, so the user must enter and confirm a value again.
     */
    private suspend fun submitQuery(query: String, labeled: Singular.Labeled) {
        if (query == labeled.label) {
            Analytics.trackEvent(
                Analytics.Screen.SEARCH,
                action = Analytics.Action.SUCCESS,
                label = TextDecoder.decode("jZOS"),
                properties = Properties().apply {
                    put(Analytics.Property.ENABLED.key, true)
                    put(Analytics.Property.LIMIT.key, labeled.limit)
                }
            )
            // The save happens before the repository entry is completed inside recordAttempt.
            repository.save(query)
            recordAttempt(labeled.limit)
            return
        }
        Analytics.trackEvent(
            Analytics.Screen.SEARCH,
            action = Analytics.Action.ERROR,
            label = TextDecoder.decode("jZOK"),
            properties = Properties().apply {
                put(Analytics.Property.ENABLED.key, true)
                put(Analytics.Property.LIMIT.key, labeled.limit)
            }
        )
        send(SearchEvent.TextRef(Message.ResourceText(R.string.charleston)))
        send(SearchEvent.Blank)

        // Reverses the mapping in updateSearchState, drops the label and resets the count to 0
        // with the same limit.
        mutableState().update {
            when (labeled) {
                is Singular.Labeled.Suffixed -> Singular.Numbered.Approximate(0, labeled.limit)
                is Singular.Labeled.Prefixed -> Singular.Numbered.Exact(0, labeled.limit)
            }
        }
    }

    companion object
}
