/*
 * Serves a team's analytics for a date range in two ways. loadSummary fetches and converts a
 * summary in one suspending call. createQuery returns a paging query that loads incidents page by
 * page. Both share one API provider and one dispatcher, and each uses its own converter.
 */
package app.analytics

import app.milavik.SummaryRecord
import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.mapResult
import app.lifecycle.flow.withApi
import com.evmelin.api.v2.api.analytics.SummaryRequestDto
import enums.Mapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import paging.UiState

/**
 * The dispatcher defaults to Dispatchers.IO and is used both by loadSummary and by each query that
 * createQuery builds.
 */
class AnalyticsRepository(
    private val apiClient: ApiProvider2,
    private val summaryConverter: Mapper,
    private val incidentsConverter: Mapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : AnalyticsSource {

    override suspend fun loadSummary(
        teamId: String,
        start: DateTime,
        end: DateTime,
        filterIds: List<String>?,
        timeZone: String
    ): SummaryRecord =
        withContext(dispatcher) {
            val dto = SummaryRequestDto(
                SummaryRequestDto.FiltersDto(
                    start,
                    end,
                    filterIds,
                    timeZone
                ),
                teamId
            )
            // Gets the API through the provider and maps the summary response with
            // summaryConverter; withApi and mapResult decide what a provider or request failure
            // yields.
            apiClient.get()
                .withApi { api ->
                    api.getSummary(dto).mapResult { dto -> summaryConverter.map(dto) }
                }
        }

    /**
     * Each call builds a new IncidentsQuery holding the given filters and team id.
     */
    override fun createQuery(
        teamId: String,
        start: DateTime,
        end: DateTime,
        filterIds: List<String>?,
        timeZone: String
    ): UiState =
        IncidentsQuery(
            dispatcher,
            apiClient,
            incidentsConverter,
            start,
            end,
            filterIds,
            timeZone,
            teamId
        )
}
