/*
 * Builds a loaded screen state for the current account, fetching fresh data only when the page
 * source holds no usable launch state. For Empty or Failed it loads the account, maps it to an
 * endpoint, loads the launch config from that endpoint, builds a snapshot from the account and
 * config, then loads by the user's slug. The steps are chained with flatMapResult, so each one
 * works on the value the step before it produced. Idle and Loaded states go straight to the
 * fallback refresher.
 */
package app.auth.session

import account.sync.AccountStateLoader
import app.incident.ui2.Required
import app.launch.mapping.LaunchConfig
import app.launch.mapping.LaunchState
import app.link.Endpoint
import page.LocalPageSource
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMapResult
import app.schedule.state.ConfigStore
import app.schedule.state.Reply
import app.schedule.state.ScreenState
import enums.Mapper

/**
 * Checks the current [LaunchState]. On [LaunchState.Empty] or [LaunchState.Failed] it fetches the page
 * for the current account, maps it and loads its key through [RemoteLoader]; otherwise it delegates
 * to [SessionRefresher].
 */
class PageLoader(
    private val requestFactory: AccountStateLoader,
    private val remoteSource: LocalPageSource,
    private val fallback: SessionRefresher,
    private val pageMapper: ConfigStore,
    private val localStore: RemoteLoader,
    private val keyResolver: Mapper<Any?, Any?>,
) : Required<Unit, Result<ScreenState.Loaded>> {

    override suspend fun invoke(input: Unit): Result<ScreenState.Loaded> {
        // The state is read once, at call time; because this when is an expression with no else
        // branch, these four states must cover every case.
        return when (val current = remoteSource.state.value) {
            is LaunchState.Empty, is LaunchState.Failed -> requestFactory().flatMapResult { account ->
                val endpoint = keyResolver.map(account)
                // The mapped endpoint and the loaded value are cast with `as`, so a value of
                // another type throws ClassCastException instead of yielding a Failure.
                remoteSource.load(endpoint as Endpoint).flatMapResult { loaded ->
                    val launch = loaded as LaunchConfig
                    // The snapshot is built before the slug load but returned only when that load
                    // replies Empty; an ErrorReply becomes a Failure with the reply's cause.
                    val snapshot = pageMapper.load(account, launch)
                    val slug = RemoteLoader.LoadKey(launch.user.slug)
                    localStore.load(slug).flatMapResult { reply ->
                        when (reply) {
                            is Reply.Empty -> Result.Success(snapshot)
                            is Reply.ErrorReply -> Result.Failure(reply.cause)
                        }
                    }
                }
            }

            is LaunchState.Idle, is LaunchState.Loaded -> fallback.execute(Unit)
        }
    }
}
