/*
 * Syncs upcoming events in three steps: it gets a session section, then an endpoint, then queries
 * the store for now through three months ahead. A feature flag chooses between two queries, and
 * each query has its own pair of mappers. One page feeds both a glance update pushed to the sink
 * and the returned event list.
 */
package app.events

import app.auth.session.SessionGuard
import app.factory3.RuleEvaluator
import app.glance.GlanceUpdateHandler
import app.glance.model.GlanceItem
import app.glance.model.GlanceUpdate
import app.incident.ui2.CountTask
import app.lifecycle.flow.Page
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.lifecycle.flow.isFresh
import app.providers.SyncUseCase
import app.repository.ReportQueries
import app.settings.FeatureFlag
import enums.Mapper
import org.joda.time.DateTime

class TransactionSyncer(
    private val api: SyncUseCase,
    private val store: ReportQueries,
    private val source: SessionGuard,
    private val sink: GlanceUpdateHandler,
    private val entryMapper: Mapper<Page, List<Event>>,
    private val summaryMapper: Mapper<Page, List<Event>>,
    private val groupMapper: Mapper<Page, List<GlanceItem>>,
    private val rowMapper: Mapper<Page, List<GlanceItem>>,
    private val settings: RuleEvaluator,
) : CountTask<Unit, List<Event>> {

    override suspend fun sync(unit: Unit): Result<List<Event>> =
        source.session().flatMap { section -> loadSection(section) }

    private suspend fun loadSection(section: String): Result<List<Event>> {
        return api.fetchAll().flatMap { endpoint ->
            // Range covers the next three months
            val start = DateTime.now()
            // Joda plusMonths clamps to the last valid day, so 30 November plus 3 months gives 28
            // or 29 February.
            val end = start.plusMonths(3)

            // A fresh flag uses queryInRange with the row and summary mappers; otherwise
            // countInRange is used with the group and entry mappers.
            if (settings.evaluate(FeatureFlag.RANGE_QUERY).isFresh()) {
                store.queryInRange(endpoint, section, start, end, 0, 10)
                    .flatMap { items ->
                        sink.push(GlanceUpdate.Items(rowMapper.map(items)))
                        Result.Success(summaryMapper.map(items))
                    }
            } else {
                store.countInRange(endpoint, section, start, end, 0, 10)
                    .flatMap { items ->
                        sink.push(GlanceUpdate.Items(groupMapper.map(items)))
                        Result.Success(entryMapper.map(items))
                    }
            }
        }
    }
}
