package com.evmelin.android.ui.user.details

import app.nav.args.UserFetcher
import app.oncalls2.OnCallSource
import com.evmelin.api.v2.resources.OnCall
import com.evmelin.api.v2.wrappers.OnCallsWrapper
import io.reactivex.Observable
import org.joda.time.DateTime

/**
 * Loads the user a [UserDetailsAction.Refresh] names (the legacy user endpoint) and the user's
 * on-call shifts from now to a year ahead, the span the details screen lists.
 */
class UserDetailsRepository(
    private val userFetcher: UserFetcher,
    private val onCallSource: OnCallSource,
) {

    /**
     * Each refresh first reports [UserDetailsResult.Canceled], then the loaded user or the error;
     * a newer refresh replaces one still running.
     */
    fun observeActions(actions: Observable<UserDetailsAction>): Observable<UserDetailsResult> =
        actions.ofType(UserDetailsAction.Refresh::class.java).switchMap { action ->
            val now = DateTime.now()
            val onCalls = Observable.defer { onCallSource.fetchOnCalls(action.id, now, now.plusYears(1), 0, ON_CALL_LIMIT) }
                .map { (it as OnCallsWrapper).onCalls.orEmpty() }
            Observable.defer { userFetcher.fetchUserLegacy(action.id) }
                .zipWith(onCalls) { wrapper, shifts ->
                    val user = wrapper.user ?: throw IllegalStateException("no user ${action.id}")
                    // Nothing on this screen collapses the list, so a fresh load is never expanded.
                    UserDetailsResult.Loaded(user, shifts, isExpanded = false) as UserDetailsResult
                }
                .onErrorReturn { UserDetailsResult.Error(it) }
                .startWith(UserDetailsResult.Canceled)
        }

    private companion object {
        const val ON_CALL_LIMIT = 100
    }
}
