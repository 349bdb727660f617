package app.auth.session

import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.map

class QueryRunner(private val source: PageLoader): CountTask<Unit, ProfileModel> {
    override suspend fun execute(input: Unit): Result<ProfileModel> {
        // A failed load passes through unchanged; only a success is mapped to its profile.
        val loaded = source.load()
        return loaded.map { it.profile }
    }
}
