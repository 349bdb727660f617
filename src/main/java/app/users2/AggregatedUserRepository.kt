/*
 * Fetches an aggregated user for a UserId by passing its string to the API. mapResult with an
 * identity lambda returns the value unchanged.
 */
package app.users2

import api.ApiProvider
import app.incident.ui2.SyncTask
import app.lifecycle.flow.mapResult
import com.evmelin.api.v2.wrappers.AggUserWrapper
import app.lifecycle.flow.Result

class AggregatedUserRepository constructor(
    private val apiProvider: ApiProvider
) : SyncTask {

  suspend fun fetchAggregatedUser(userId: UserId): Result<AggUserWrapper> {
    return apiProvider.api().getAggregatedUser(userId.userId)
        .mapResult { it }
  }
}
