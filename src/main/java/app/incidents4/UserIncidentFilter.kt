package app.incidents4

import io.reactivex.functions.BiFunction
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.ResponderState
import com.evmelin.api.v2.wrappers.IncidentsWrapper
import com.evmelin.api.v2.wrappers.UserWrapper

/**
 * Merges the incidents a user coordinates (joined or pending) into an [IncidentsWrapper], ahead of
 * the wrapper's other incidents.
 */
object UserIncidentFilter : BiFunction<IncidentsWrapper, UserWrapper, IncidentsWrapper> {

    override fun apply(incidents: IncidentsWrapper, user: UserWrapper) = mergeUserIncidents(incidents, user)

    // The user's incidents come first; incidents of the wrapper with the same id are left out.
    fun mergeUserIncidents(w: IncidentsWrapper, u: UserWrapper): IncidentsWrapper {
        val userIncidents = joinedIncidents(u)
        val userIncidentIds = userIncidents.map { it.id }
        // The user's incidents keep their order and any repeats among themselves. For example,
        // user [3, 1] and wrapper [1, 2] give [3, 1, 2].
        val res = userIncidents + w.incidents.filter { it.id !in userIncidentIds }
        return withIncidents(w, res)
    }

    private fun joinedIncidents(wrapper: UserWrapper): List<IncidentLegacy> {
        // A missing user or missing coordinated incidents gives an empty list, so the wrapper's
        // incidents pass through unchanged.
        val user = wrapper.user ?: return listOf()
        val coordinatedIncidents = user.coordinatedIncidents ?: return listOf()
        return coordinatedIncidents
                .filter { it.state == ResponderState.JOINED || it.state == ResponderState.PENDING }
                .mapNotNull { it.incident as? IncidentLegacy }
    }

    /**
     * The more flag and offset are copied from the input wrapper, so paging carries over.
     */
    private fun withIncidents(wrapper: IncidentsWrapper, list: List<IncidentLegacy>) = {
        IncidentsWrapper.Builder()
                .setIncidents(list)
                .setMore(wrapper.hasMore())
                .setOffset(wrapper.offset)
                .build()
    }()
}
