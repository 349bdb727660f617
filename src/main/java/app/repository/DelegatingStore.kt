/*
 * Adapts a StateStore to ItemRepository, forwarding fetches to update with the given Preferences
 * and exposing its state for observation.
 */
package app.repository

import androidx.datastore.preferences.core.Preferences
import app.oncalls.StateStore

class DelegatingStore(
    private val store: StateStore
) : ItemRepository {

    override suspend fun fetchItems(cacheState: Preferences) = store.update(cacheState)

    override fun observeItems() = store.state
}
