/*
 * Defines a closed set of maintenance-window states and values, each also usable wherever an
 * IncidentsEvents value is expected. Cases with no payload are singleton objects, compared by
 * identity. Cases that carry a time, error, list, text, count or holder are data classes, so two
 * instances with equal fields compare equal.
 */
package app.maintenance

import app.datefilter.Entry
import app.incident.ui2.IncidentsEvents
import com.evmelin.api.common.RetrofitException
import com.evmelin.api.v2.wrappers.MaintenanceWindowService
import com.evmelin.api.v2.wrappers.MaintenanceWindowWrapper
import org.joda.time.DateTime

/**
 * Being sealed, a when over these cases can be exhaustive without an else branch.
 */
sealed class MaintenanceWindowState : IncidentsEvents {
    object Idle : MaintenanceWindowState()
    object Loading : MaintenanceWindowState()
    object Hidden : MaintenanceWindowState()
    object Closed : MaintenanceWindowState()
    object Cancelled : MaintenanceWindowState()
    object Empty : MaintenanceWindowState()

    data class StartsAt(val startsAt: DateTime) : MaintenanceWindowState()
    data class EndsAt(val endsAt: DateTime) : MaintenanceWindowState()
    /**
     * The error is nullable, so a save, delete or load failure can be reported without an
     * exception attached.
     */
    data class SaveFailed(val error: RetrofitException?) : MaintenanceWindowState()
    data class DeleteFailed(val error: RetrofitException?) : MaintenanceWindowState()
    data class LoadFailed(val error: RetrofitException?) : MaintenanceWindowState()
    data class Windows(val windows: List<MaintenanceWindowService>) : MaintenanceWindowState()
    data class Query2(val query: String) : MaintenanceWindowState()
    data class Failed(val error: RetrofitException?) : MaintenanceWindowState()
    data class Token(val token: String) : MaintenanceWindowState()
    data class Description(val description: String) : MaintenanceWindowState()
    data class Loaded(val window: MaintenanceWindowWrapper) : MaintenanceWindowState()
    data class Count(val count: Int) : MaintenanceWindowState()
    data class Context2(val context: RequestHolder) : MaintenanceWindowState()
    data class Mode(val mode: Entry) : MaintenanceWindowState()
}
