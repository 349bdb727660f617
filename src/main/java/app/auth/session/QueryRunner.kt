/*
 * Invokes the page loader once and maps a successful result to the loaded profile.
 */
package app.auth.session

import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.mapResult
import app.schedule.state.RequestDraft

class QueryRunner(private val source: PageLoader): CountTask {
    suspend fun execute(input: Unit): Result<RequestDraft> {
        val loaded = source(Unit)
        return loaded.mapResult { it.profile }
    }
}
