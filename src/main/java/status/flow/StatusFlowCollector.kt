/*
 * Builds one flow of statuses for five fixed notification settings. Each setting goes through the
 * mapper. A Loaded state becomes a flow of that single value, while a Ready state is bound through
 * the repository to a Boolean flow whose values are copied into the state as enabled. All the
 * per-setting flows are then combined into one list.
 */
package status.flow

import app.incident.ui2.IncidentStatusFlows
import app.model4.RequestState
import app.presenter2.ControllerBinder
import enums.Mapper
import settings.NotificationSetting as IncidentStatusSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class StatusFlowCollector(
    private val repository: ControllerBinder,
    private val mapper: Mapper<IncidentStatusSource, RequestState>
) : IncidentStatusFlows {

    override suspend fun collect(unit: Unit): CombinedStatusFlow {
        val sources = listOf(
            IncidentStatusSource.Toggle,
            IncidentStatusSource.DoNotDisturb,
            IncidentStatusSource.Bubbles,
            IncidentStatusSource.CriticalNotifications,
            IncidentStatusSource.Vibrations
        )
        val statusFlows = sources.map { source ->
            when (val state = mapper.map(source)) {
                is RequestState.Loaded -> flowOf(state)
                is RequestState.Ready -> {
                    // bindView's result is cast to Flow<Boolean> so that each value can serve as
                    // the enabled flag.
                    MappedStatusFlow(repository.bindView(state.request) as Flow<Boolean>, state)
                }
            }
        }
        return CombinedStatusFlow(flows = statusFlows.toTypedArray())
    }

    // Applies every enabled flag from the upstream flow to the ready state.
    class MappedStatusFlow(
        private val flow: Flow<Boolean>,
        private val state: RequestState.Ready
    ) : Flow<RequestState> {

        override suspend fun collect(collector: FlowCollector<RequestState>) {
            flow.collect { enabled ->
                collector.emit(state.copy(enabled = enabled))
            }
        }
    }

    // Emits the latest state of all sources together as one list.
    class CombinedStatusFlow(private val flows: Array<Flow<RequestState>>) : Flow<List<RequestState>> {

        override suspend fun collect(collector: FlowCollector<List<RequestState>>) {
            // combine first emits once every flow has emitted at least once, then again on each
            // new value from any flow. The list keeps the order of the sources, and a single-value
            // flow keeps its one value after it completes.
            collector.emitAll(combine(*flows) { data -> data.toList() })
        }
    }
}
