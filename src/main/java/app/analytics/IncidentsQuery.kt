/*
 * Loads one page of team incidents from the analytics API and reports failed and loaded outcomes
 * to tracking and logging. fetchPage turns the query's filters and the page action into a request
 * and resolves the API through the provider. It converts the response with incidentsConverter. It
 * then records a success or failure event before handing the result back to the pager.
 */
package app.analytics

import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Failure
import app.lifecycle.flow.LoadError
import app.lifecycle.flow.Result
import app.lifecycle.flow.toLoadResult
import app.strings.TextDecoder
import app.util.Analytics
import app.util.LogRouter
import com.evmelin.api.v2.api.analytics.AnalyticsApi
import com.evmelin.api.v2.api.analytics.AnalyticsIncidentsRequestDto
import com.segment.analytics.Properties
import enums.Mapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import paging.UiState
import paging.ViewState

class IncidentsQuery(
    private val dispatcher: CoroutineDispatcher,
    private val apiClient: ApiProvider2,
    private val incidentsConverter: Mapper,
    start: DateTime,
    end: DateTime,
    filterIds: List<String>?,
    timeZone: String,
    teamId: String
) : BaseAnalyticsQuery(start, end, filterIds, timeZone, teamId) {

    override fun getCacheKey(state: ViewState): String? = null

    override suspend fun fetchPage(action: UiState.PageAction): UiState.LoadResult =
        withContext(dispatcher) {
            val dto = AnalyticsIncidentsRequestDto.FiltersDto(
                start, end, filterIds, timeZone
            )

            // Only a Next action supplies the forward cursor and only a Previous action the
            // backward one; any other action sends both as null.
            val request = AnalyticsIncidentsRequestDto(
                dto,
                action.pageSize(),
                (action as? UiState.PageAction.Next )?.cursor(),
                (action as? UiState.PageAction.Previous)?.cursor(),
                teamId
            )

            // A provider failure becomes a Failed result without calling the API; when it carries
            // no throwable, a LoadError.Unknown is used so the result still holds an error.
            val result: UiState.LoadResult = when (val apiResult = apiClient.get()) {
                is Result.Success -> (apiResult.value as AnalyticsApi)
                    .getAnalyticsIncidents(request)
                    .toLoadResult { dto -> incidentsConverter.map(dto) }
                is Result.Failure -> UiState.LoadResult.Failed(
                    (apiResult.value as Failure).throwable
                        ?: LoadError.Unknown(Exception(TextDecoder.decode("jq3I")))
                )
            }

            // Previous and every other non-Next action are recorded as false.
            val isForwardClick: Boolean = action is UiState.PageAction.Next

            val navigationProperties: Properties = Properties()
                .putValue(Analytics.AnalyticsProperty.IS_NEXT_PAGE.key(), isForwardClick)

            // Results that are neither Failed nor Loaded pass through without tracking.
            when (result) {
                is UiState.LoadResult.Failed -> {
                    // The error message falls back to a fixed text when the throwable has none.
                    val eventProperties = navigationProperties
                        .putValue(
                            Analytics.AnalyticsProperty.ERROR_MESSAGE.key(),
                            result.error.message ?: TextDecoder.decode("jq3p")
                        )

                    Analytics.track(
                        Analytics.AnalyticsEvent.INCIDENT_ANALYTICS,
                        Analytics.AnalyticsScreen.INCIDENT_ANALYTICS,
                        Analytics.AnalyticsAction.LOAD_FAILED,
                        TextDecoder.decode("jq3F"),
                        TextDecoder.decode("jq3U"),
                        eventProperties
                    )

                    LogRouter.logMessage(TextDecoder.decode("jq3Y") + result.error)
                    // The cause, when present, is logged as an error separately from the message
                    // line.
                    result.error.cause?.let {
                        LogRouter.logError(
                            TextDecoder.decode("jq3N"),
                            it
                        )
                    }
                }
                is UiState.LoadResult.Loaded -> {

                    // Success events record whether the page came back empty.
                    val eventProperties = navigationProperties
                        .putValue(
                            Analytics.AnalyticsProperty.IS_EMPTY.key(),
                            result.items.isEmpty()
                        )

                    Analytics.track(
                        Analytics.AnalyticsEvent.INCIDENT_ANALYTICS,
                        Analytics.AnalyticsScreen.INCIDENT_ANALYTICS,
                        Analytics.AnalyticsAction.LOAD_SUCCEEDED,
                        TextDecoder.decode("jq3v"),
                        TextDecoder.decode("jq3n"),
                        eventProperties)
                }
                else -> {}
            }

            // The result is returned as produced; tracking and logging do not alter it.
            result
        }
}
