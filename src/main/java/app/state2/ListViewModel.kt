/*
 * Keeps a separate paged list state for a LEFT and a RIGHT tab inside one Settings2 state, and
 * loads each tab's pages from a different source. Public calls read the tab's Request through
 * stateFor and start a coroutine that calls fetchPage. The result then goes to applyResult or
 * showError, both of which write back through updateState. The visible flag is set by fetchPage
 * and cleared by both outcomes, so it stops overlapping loads on the same tab.
 */
package app.state2

import com.evmelin.android.R

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.factory3.RuleEvaluator
import app.factory3.RuleSource
import app.lifecycle.flow.Failure
import app.lifecycle.flow.PagedItems
import app.lifecycle.flow.Result
import app.lifecycle.flow.isSuccess
import app.lifecycle.flow.mapResult
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.links.SessionProvider
import app.mapper3.KeyValue
import app.mapper3.TabItem
import app.sync4.EventRepository
import app.sync4.PageLoader
import app.util.LogRouter
import enums.Mapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.messages.Message
import app.strings.caQMZ7

class ListViewModel(
    scope: CoroutineScope? = null,
    private val primarySource: PageLoader,
    private val secondarySource: EventRepository,
    private val preferences: RuleEvaluator,
    userRepository: SessionProvider,
    private val itemMapper: Mapper<Any?, Any>,
) : BaseViewModel<Settings2, Event>(scope, Settings2()) {

    init {
        // A null user and an empty teams list both give false, so active is true only when the
        // user has at least one team.
        val hasActiveSession = !userRepository.getUser()?.teams.isNullOrEmpty()
        mutableState.update { it.copy(active = hasActiveSession) }
    }

    // Loads the first page only when nothing is loading and no items are shown yet.
    fun fullRefresh(tab: TabItem) {
        val state = stateFor(tab)
        if (!state.visible && state.payload !is Payload.Items) {
            loadFirstPage(tab)
        }
    }

    fun loadMore(tab: TabItem) {
        val currentState = stateFor(tab)
        // editable mirrors the last page's hasMore, so paging stops once the source reports no
        // further items.
        if (currentState.visible || !currentState.editable) return

        scope.launch {
            // The tab's current itemCount is used as the offset of the next page.
            val result = fetchPage(currentState.title, currentState.itemCount, tab)

            result
                .onSuccess { payload -> applyResult(payload, currentState.itemCount, tab) }
                .onFailure { failure -> showError(failure, tab) }
        }
    }

    fun onItemSelected(item: KeyValue) {
        scope.launch {
            // Only whether evaluation succeeded matters here: success emits Rename, any failure
            // emits Relabel, and both carry the item's pair.
            val encoded = preferences.evaluate(RuleSource.ALL)
            if (encoded.isSuccess()) {
                emit(Event.Rename(item.first, item.second))
            } else {
                emit(Event.Relabel(item.first, item.second))
            }
        }
    }

    fun applyFilter(filter: String, tab: TabItem) {
        val currentState = stateFor(tab)
        if (currentState.visible) return

        // The new title must be stored before loadFirstPage runs, because it rereads the state and
        // fetches with that title from offset zero.
        updateState(currentState.copy(title = filter), tab)
        loadFirstPage(tab)
    }

    fun loadFirstPage(tab: TabItem) {
        val currentState = stateFor(tab)
        if (currentState.visible) return

        scope.launch {
            val result = fetchPage(currentState.title, offset = 0, tab)

            result
                .onSuccess { payload -> applyResult(payload, offset = 0, tab) }
                .onFailure { failure -> showError(failure, tab) }
        }
    }

    private suspend fun fetchPage(
        title: String,
        offset: Int,
        tab: TabItem
    ): Result<PagedItems<*>> {
        // Marks the tab busy before the request starts; applyResult or showError clears the flag
        // again.
        updateState(stateFor(tab).copy(visible = true), tab)

        return when (tab) {
            // RIGHT results are wrapped in PagedItems so that both tabs return the same type.
            TabItem.RIGHT -> secondarySource.load(EventRepository.SyncRequest(title, offset)).mapResult { PagedItems(it) }
            TabItem.LEFT -> primarySource.load(PageLoader.PageRequest(title, offset))
        }
    }

    private fun stateFor(tab: TabItem): Request {
        return when (tab) {
            TabItem.RIGHT -> state.value.right
            TabItem.LEFT -> state.value.left
        }
    }

    private fun updateState(cacheState: Request, tab: TabItem) {
        mutableState.update { settings ->
            when (tab) {
                TabItem.RIGHT -> settings.copy(right =cacheState)
                TabItem.LEFT -> settings.copy(left =cacheState)
            }
        }
    }

    // A non-zero offset appends the new page to the items already shown.
    private fun applyResult(payload: PagedItems<*>, offset: Int, tab: TabItem) {
        val currentState = stateFor(tab)
        val hasMoreItems = payload.hasMore

        // An empty page becomes Payload.Empty rather than an empty Items list, which fullRefresh
        // treats as not yet loaded.
        val newEncoded = if (payload.items.isEmpty()) {
            Payload.Empty
        } else {
            Payload.Items(payload.items.map(itemMapper::map))
        }

        // Example: with 20 items shown, the next page at offset 20 brings 10 more, giving 30 in
        // order; offset zero replaces whatever was shown.
        val merged = when {
            offset == 0 -> newEncoded
            newEncoded is Payload.Items && currentState.payload is Payload.Items ->
                Payload.Items(currentState.payload.uuid + newEncoded.uuid)
            else -> newEncoded
        }

        updateState(
            currentState.copy(
                visible = false,
                editable = hasMoreItems,
                payload = merged
            ), tab
        )
    }

    private fun showError(failure: Failure, tab: TabItem) {
        LogRouter.logMessage(caQMZ7.fwH5g0("jj83") + failure)
        failure.throwable?.let { LogRouter.logExceptionWithTag(caQMZ7.fwH5g0("jj8G"), it) }

        // Clears only the busy flag, so items already shown stay in place and a later call can
        // retry.
        updateState(stateFor(tab).copy(visible = false), tab)
        emit(Event.Update(Message.ResourceText(R.string.error_occurred)))
    }

    class Factory(
        private val primarySource: PageLoader,
        private val secondarySource: EventRepository,
        private val preferences: RuleEvaluator,
        private val userProvider: SessionProvider,
        private val itemMapper: Mapper<Any?, Any>,
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because create returns a ListViewModel for any requested class; no
         * scope is passed, so the constructor default applies.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ListViewModel(
                primarySource = primarySource,
                secondarySource = secondarySource,
                preferences = preferences,
                userRepository = userProvider,
                itemMapper = itemMapper
            ) as T
        }
    }
}
