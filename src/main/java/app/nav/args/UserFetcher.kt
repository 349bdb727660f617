package app.nav.args

import com.evmelin.api.v2.wrappers.AggUserWrapper
import io.reactivex.Observable

/**
 * Loads a user, with the aggregated data the legacy endpoint returns, by the user's id
 * (app.users2.LegacyUserSource). The DI hands it out under the names NavArgs and UserArgs too.
 */
interface UserFetcher {
    fun fetchUserLegacy(userId: String): Observable<AggUserWrapper>
}
