/*
 * Flow of non-null banners taken from incident detail states, built by wrapping each downstream
 * collector in a ContentFilterCollector.
 */
package app.incidentdetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.automation.ItemsState
import app.incidentdetails2.IncidentDetailState

internal class ContentFilterFlow(
    private val source: Flow<IncidentDetailState>
) : Flow<ItemsState> {
    override suspend fun collect(collector: FlowCollector<ItemsState>) {
        // Each collect starts a new collection of the source with its own wrapper.
        source.collect(ContentFilterCollector(collector))
    }
}
