/*
 * Sealed states for listing maintenance windows: idle, a loaded list wrapper, or an error whose
 * RetrofitException may be null.
 */
package app.maintenancewindow

import app.incident.ui2.IncidentsEvents
import com.evmelin.api.common.RetrofitException
import com.evmelin.api.v2.wrappers.MaintenanceWindowListWrapper

sealed class MaintenanceWindowListState: IncidentsEvents {

  object Idle: MaintenanceWindowListState()

  data class Success(val windowList: MaintenanceWindowListWrapper) : MaintenanceWindowListState()
  data class Error(val error: RetrofitException?) : MaintenanceWindowListState()

}
