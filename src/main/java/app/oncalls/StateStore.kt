package app.oncalls

import androidx.datastore.preferences.core.Preferences
import app.lifecycle.flow.Result
import kotlinx.coroutines.flow.Flow

/** The on-call widget's stored state: replaced whole by update, observed through state. */
interface StateStore {
    suspend fun update(updates: Preferences): Result<Unit>

    val state: Flow<Preferences>
}
