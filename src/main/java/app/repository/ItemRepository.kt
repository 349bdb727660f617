package app.repository

import androidx.datastore.preferences.core.Preferences
import app.lifecycle.flow.Result
import kotlinx.coroutines.flow.Flow

/**
 * The Kotlin form of ItemRepository.java (fetchItems takes a trailing continuation there: a suspend
 * function, as DelegatingStore overrides it). The on-call widget's stored state (oncall's StateStore
 * keeps it as Preferences): observed through observeItems, replaced whole by fetchItems.
 */
interface ItemRepository {
    fun observeItems(): Flow<Preferences>

    suspend fun fetchItems(state: Preferences): Result<Unit>
}
