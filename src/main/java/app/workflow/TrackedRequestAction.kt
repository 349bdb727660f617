/*
 * Feeds String-keyed pages of workflow results to the Paging library. Each load runs the
 * WorkflowService call on the injected dispatcher, maps a success through the mapper and turns a
 * failure into LoadResult.Error. Alongside, it sends analytics: a refresh event on every Refresh
 * load, the trigger count on every success, and an error event on every failure. The nested
 * Factory fixes the repository, mapper and dispatcher so callers pass only account and session.
 */
package app.workflow

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.lifecycle.flow.IncidentPage
import app.lifecycle.flow.LoadError
import app.lifecycle.flow.Result
import app.lifecycle.flow.toPresentation
import app.strings.TextDecoder
import app.util.Analytics
import app.util.LogRouter
import com.segment.analytics.Properties
import app.ixsatra.mapping.WorkflowPage
import enums.Mapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pages workflow results and tracks request failures, refreshes and trigger counts.
 */
open class TrackedRequestAction(
    private val scope: CoroutineDispatcher,
    private val repository: WorkflowService,
    private val mapper: Mapper<WorkflowPage, IncidentPage>,
    val accountId: String,
    val sessionId: String?
) : PagingSource<String, Any>() {
    /**
     * Returning null makes every refresh restart from a null key, which load turns into an empty
     * string through orEmpty.
     */
    override fun getRefreshKey(state: PagingState<String, Any>): String? = null

    /**
     * A null sessionId falls back to a decoded default before the emptiness check, so the result
     * for null depends on that default.
     */
    private fun hasSessionId() = (sessionId ?: TextDecoder.decode("jJ0Z")).isNotEmpty()

    /**
     * A null throwable is still appended to the log message as "null". The tagged exception log is
     * skipped in that case, and the error message property falls back to a decoded default.
     */
    private fun trackFailure(e: Throwable?) {
        LogRouter.logMessage(TextDecoder.decode("jJ0R") + e)
        e?.let { LogRouter.logExceptionWithTag(TextDecoder.decode("jJ0L"), it) }
        Analytics.client.track(
            event = Analytics.AnalyticsEvent.WORKFLOW,
            screen = Analytics.AnalyticsScreen.WORKFLOW,
            action = Analytics.AnalyticsAction.ERROR,
            entity = TextDecoder.decode("jJ0i"),
            detail = TextDecoder.decode("jJ0J"),
            properties = Properties()
                .putValue(Analytics.AnalyticsProperty.ERROR_MESSAGE.key, e?.message ?: TextDecoder.decode("jJ07"))
                .putValue(Analytics.AnalyticsProperty.HAS_SESSION_ID.key, hasSessionId())
        )
    }
    private fun trackSuccess() {
        Analytics.client.track(
            event = Analytics.AnalyticsEvent.WORKFLOW,
            screen = Analytics.AnalyticsScreen.WORKFLOW,
            action = Analytics.AnalyticsAction.REFRESH,
            entity = TextDecoder.decode("jJ0H"),
            detail = TextDecoder.decode("jJ0t")
        )
    }
    /**
     * Sent once per successful load, before mapping. For example, a page with 3 triggers reports
     * COUNT 3 together with the session flag.
     */
    private fun trackCount(count: Int) {
        Analytics.client.track(
            event = Analytics.AnalyticsEvent.WORKFLOW,
            screen = Analytics.AnalyticsScreen.WORKFLOW,
            action = Analytics.AnalyticsAction.COUNT,
            entity = TextDecoder.decode("jJ0k"),
            detail = TextDecoder.decode("jJ0V"),
            properties = Properties()
                .putValue(Analytics.AnalyticsProperty.COUNT.key, count)
                .putValue(Analytics.AnalyticsProperty.HAS_SESSION_ID.key, hasSessionId())
        )
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> {
        return withContext(scope) {
            (params as? LoadParams.Refresh<String>)?.run { trackSuccess() }
            // The refresh event is sent before the repository call, so a refresh that then fails
            // records both a REFRESH and an ERROR event.
            return@withContext when (val result =
                repository.renameWorkflow(accountId, sessionId, params.key.orEmpty())) {
                is Result.Success ->
                    toPresentation(result) {
                        // The success value is the WorkflowPage that renameWorkflow returned.
                        trackCount((it as WorkflowPage).triggers.size)
                        mapper.map(it)
                    }
                is Result.Failure -> {
                    // The throwable inside a failure may be null.
                    val ex = result.error.throwable
                    trackFailure(ex)
                    // When no throwable exists, a generic exception wrapped in UnknownLoadError
                    // stands in, so the error result always carries something.
                    LoadResult.Error(ex ?: LoadError.UnknownLoadError(Exception(TextDecoder.decode("jJ0T"))))
                }
            }
        }
    }

    class Factory(
        private val repository: WorkflowService,
        private val mapper: Mapper<WorkflowPage, IncidentPage>,
        private val scope: CoroutineDispatcher = Dispatchers.IO
    ) {
        /**
         * Each call builds a new instance, as Paging needs a fresh source after every
         * invalidation.
         */
        fun create(accountId: String, sessionId: String?): PagingSource<String, Any> {
            return TrackedRequestAction(scope, repository, mapper, accountId, sessionId)
        }
    }
}
