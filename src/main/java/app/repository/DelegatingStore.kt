package app.repository

import androidx.datastore.preferences.core.Preferences as CacheState2
import app.oncalls.StateStore

/**
 * ItemRepository that hands both calls straight to the wrapped StateStore.
 */
class DelegatingStore(
    private val store: StateStore
) : ItemRepository {

    override suspend fun fetchItems(cacheState: CacheState2) = store.update(cacheState)

    override fun observeItems() = store.state
}
