/*
 * Turns a stream of item summaries into action states for the eligible-user list, where switchMap
 * drops any fetch still running when a new summary arrives. Each load emits Toggle first, then one
 * Notice built from the fetched page.
 */
package app.escalation

import app.api3.ApiService
import app.incident.ui2.ActionState
import com.evmelin.api.v2.wrappers.EligibleUserTargetsWrapper
import io.reactivex.Observable
import app.util.LogRouter
import app.util.SchedulerProvider

class EligibleUsersLoader(
  private val repository: ApiService,
  private val schedulers: SchedulerProvider,
) {
  fun apply(upstream: Observable<ItemSummary>) =
    upstream.switchMap(::loadUsers)

  private fun loadUsers(item: ItemSummary): Observable<ActionState> =
    (repository
      .fetchPage(item.key, item.value, item.count, 50) as Observable<EligibleUserTargetsWrapper>)
      .subscribeOn(schedulers.io())
      .map { toState(item, it) }
      .doOnError(::logError)
      .onErrorReturnItem(ActionState.Idle())
      .startWith(ActionState.Toggle(item.count != 0))

  private fun toState(item: ItemSummary, wrapper: EligibleUserTargetsWrapper): ActionState {
    val users = wrapper.getEligibleUsers().map { it.getUser() }
    return ActionState.Notice(users, item.count != 0, wrapper.hasMore())
  }

  private fun logError(e: Throwable) = LogRouter.logApiError(e)
}
