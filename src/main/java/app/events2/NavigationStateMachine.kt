/*
 * Picks the next account code after a given one from a list loaded once and cached in state,
 * returning NoDestination when there is at most one account or the cache is used up; reset returns
 * to Idle so the next call reloads.
 */
package app.events2

import app.links.AccountStore

class NavigationStateMachine(
    private val repository: AccountStore
) {
    private var state: NavigationState = NavigationState.Idle

    sealed class Destination {
        data class FoundDestination(val value: String) : Destination()
        object NoDestination : Destination()
    }

    fun selectItem(item: String): Destination {
        val all = repository.getAccounts()
        if (all.size <= 1) return Destination.NoDestination

        val resolved = loadOrCache(item)

        // Example with codes A, B, C: selecting A returns B, then B returns C, then C returns A,
        // the first query, and any further call finds the list empty.
        return if (resolved.items.isNotEmpty()) {
            // The cached list shrinks with every selection; once empty, the first query is returned.
            resolved.items.removeAll { isSameItem(item, it) }

            val selected = resolved.items.firstOrNull()
            Destination.FoundDestination(selected ?: resolved.query)
        } else {
            Destination.NoDestination
        }
    }

    fun reset() {
        state = NavigationState.Idle
    }

    private fun isSameItem(target: String, candidate: String): Boolean = candidate == target

    /**
     * Only the first call after Idle uses item, as the query; later calls get the cached list
     * whatever item is.
     */
    private fun loadOrCache(item: String): NavigationState.ResolvedItems =
        when (val current = state) {
            is NavigationState.Idle -> {
                val codes = repository.getAccounts()
                    .map { it.code }
                    .toMutableList()

                val result = NavigationState.ResolvedItems(
                    query = item,
                    items = codes
                )
                state = result
                result
            }

            is NavigationState.ResolvedItems -> current
        }

    private sealed class NavigationState {
        object Idle : NavigationState()
        data class ResolvedItems(
            val query: String,
            val items: MutableList<String>
        ) : NavigationState()
    }
}
