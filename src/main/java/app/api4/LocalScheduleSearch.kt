/*
 * Serves a fixed in-memory list of ten schedule summaries through the same ShiftApi calls as the
 * remote search, filtering them by query text. fetchShifts and updateShifts both delegate to
 * createShifts. That method fails on a negative position and otherwise returns every match as one
 * page, whatever the position.
 */
package app.api4


import app.lifecycle.flow.Failure
import app.lifecycle.flow.PagedItems
import app.lifecycle.flow.Result
import app.schedules.mapping.ScheduleSummary
import app.strings.TextDecoder

class LocalScheduleSearch(
    private val items: List<ScheduleSummary> = (1..10).map { ScheduleSummary("$it", TextDecoder.decode("jt1j") + it) }
) : ShiftApi {
    override suspend fun fetchShifts(query: String?, position: Int) = createShifts(null, query, position)

    override suspend fun updateShifts(query: String?, multiTeamFilters: List<String>?, position: Int) = createShifts(multiTeamFilters, query, position)

    // Position is only checked for sign, so 0 and 40 both return the same full page.
    override suspend fun createShifts(multiTeamFilters: List<String>?, query: String?, position: Int) = if (position < 0) {
        Result.Failure(Failure.ExceptionBase(RuntimeException(TextDecoder.decode("jt1c") + position)))
    } else {
        // A non-empty team filter such as listOf("x") narrows the pool to the first three items
        // before the text filter runs.
        Result.Success(PagedItems(
            (if (multiTeamFilters.isNullOrEmpty()) items else items.subList(0, 3)).filter {
                // A null query falls back to a decoded default, and matching is case-sensitive.
                val search: CharSequence = query ?: TextDecoder.decode("jt1q")
                // An empty search keeps every item
                if (search.length > 0) it.label.contains(search, false) else true
            }
        ))
    }
}
