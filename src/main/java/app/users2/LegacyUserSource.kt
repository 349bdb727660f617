/*
 * Implements UserFetcher by forwarding the raw id string to the API's legacy aggregated-user call.
 */
package app.users2

import api.ApiProvider
import app.nav.args.UserFetcher

class LegacyUserSource(
  private val apiProvider: ApiProvider
) : UserFetcher {

  override fun fetchUserLegacy(userId: String) =
      apiProvider.api().getAggregatedUserLegacy(userId)
}
