/*
 * Reports whether the fetched collection lacks any id among the details that SearchUseCase
 * matched, by chaining three lookups in order.
 */
package app.loader

import app.auth.session.SessionGuard
import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.sync3.RemoteServiceApi

class ContainsUseCase(
    private val repository: RemoteServiceApi,
    private val searchUseCase: SearchUseCase,
    private val source: SessionGuard,
) : CountTask {

    suspend fun search(query: Unit): Result<Boolean> {
       // The value from execute keys the later fetchOne call. Example: matched ids [1, 2] against
       // fetched [1, 2, 3] gives false, while against [1] it gives true.
       return source.execute(Unit).flatMap { localIds->
            searchUseCase.search().flatMap { remoteData ->
               repository.fetchOne(localIds).flatMap { dbData ->
                   // True when some of the matching details are not among the fetched ids.
                   Result.Success(dbData.containsAll(remoteData.map { it.id }).not())
               }
           }
       }
    }
}
