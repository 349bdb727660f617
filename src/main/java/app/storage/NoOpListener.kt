package app.storage

import app.data.DataItem

// Accepts every call and does nothing.
internal class NoOpListener : CacheState {
    /**
     * The item and state are discarded, so clear has nothing to undo.
     */
    override fun update(item: DataItem, state: CacheState.EmptyState) {
    }

    override fun clear() {
    }
}
