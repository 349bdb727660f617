/*
 * Turns the optional duration from StatusFetcher into a paging state: a Page built with 4, a
 * rule-dependent 4 or 6, and the duration, or Empty when the duration is null.
 */
package provider.factory

import app.factory3.RuleEvaluator
import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.lifecycle.flow.isTrue
import app.paging.PagingState
import app.rules.RuleKey

class PageFetcher(
    private val session: RuleEvaluator,
    private val source: StatusFetcher,
) : CountTask {

    /**
     * The rule is evaluated on every call that has a duration, and a null duration yields Empty
     * without evaluating it.
     */
    suspend fun execute(
        unit: Unit,
    ): Result<PagingState> = source.execute(Unit).flatMap { item ->
        Result.Success(
            item?.let { PagingState.Page(4, fetchStatus(), it) }
                ?: PagingState.Empty,
        )
    }

    // 6 when the default rule evaluates to true, 4 otherwise.
    private suspend fun fetchStatus(): Int =
        if (session.evaluate(key = RuleKey.DEFAULT).isTrue()) 6 else 4

    companion object {
        const val POOL_SIZE = 8
    }
}
