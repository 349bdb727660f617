/*
 * Stores and exposes a Preferences snapshot through a DataStore, reporting write outcomes as
 * Result values instead of throwing.
 */
package app.oncalls

import androidx.datastore.core.DataStore
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

class StateSyncRepository(private val store: DataStore<Preferences>) : StateStore {

    override suspend fun update(updates: Preferences):
            Result<Unit> {
        return try {
            // The transform returns updates as is, so the whole stored snapshot is replaced rather
            // than merged with currentPrefs; any exception from the write becomes a Failure.
            store.updateData { currentPrefs ->
                updates
            }
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(Failure.ExceptionBase(e))
        }
    }

    override val state: Flow<Preferences>
        get() = store.data


}
