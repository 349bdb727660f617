package app.auth.session

import app.incident.ui2.FlowRequired
import app.launch.mapping.LaunchState
import page.LocalPageSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Maps each [LaunchState] to the key of the loaded page, or null when no page is loaded. */
class PageFlowSource(
    private val repository: LocalPageSource,
) : FlowRequired<Unit, Flow<String?>> {

    override suspend fun openPageFlow(input: Unit): Flow<String?> {
        // Emits null for any state other than Loaded, and when launch, abilities or key is null.
        return repository.state.map { state ->
            (state as? LaunchState.Loaded)?.launch?.user?.key
        }
    }
}
