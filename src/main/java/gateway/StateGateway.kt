/*
 * Implements Presenter by passing fetch and sendRequest straight to the request API. It also keeps
 * a run state that starts Idle and is set by markStarted and markStopped; callers only see it
 * through a read-only StateFlow.
 */
package gateway

import app.api.requests.RequestApi
import app.link.Endpoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class StateGateway(private val api: RequestApi) : Presenter {

  /**
   * A StateFlow skips equal values, so calling markStarted twice in a row emits Started only once.
   */
  private val state = MutableStateFlow<RunState>(RunState.Idle)
  override val stateFlow = state.asStateFlow()

  override suspend fun fetch(entity: Endpoint, id: String) =
    api.sendRequest(entity, id)

  override suspend fun sendRequest(
    entity: Endpoint,
    token: String,
    entityId: String,
    title: String,
    page: Int,
    defaultOption: Int,
    priority: String,
  ) =
    api.sendRequestWithParams(entity, token, entityId, title, page, defaultOption, priority)

  override fun markStarted() {
    state.value = RunState.Started
  }

  override fun markStopped() {
    state.value = RunState.Stopped
  }
}
