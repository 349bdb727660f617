/*
 * Turns a stream of TagsRequest into ActionState for the UI. Each request fetches a page on the io
 * scheduler, emitting Toggle first and then Notice. Results are delivered on the main scheduler.
 */
package app.tags2

import io.reactivex.Observable
import app.incident.ui2.ActionState
import app.util.LogRouter
import app.util.SchedulerProvider

class TagsLoader(
  private val repository: TagRepository,
  private val schedulers: SchedulerProvider
) {

  /**
   * switchMap disposes the previous fetch when a new request arrives, so a newer request drops an
   * older one still loading.
   */
  fun transform(upstream: Observable<TagsRequest>): Observable<ActionState> =
    upstream
      .switchMap(::fetchTags)
      .observeOn(schedulers.main())

  // Emits the request's state first, then the loaded page; errors end in Idle.
  private fun fetchTags(params: TagsRequest): Observable<ActionState> =
    repository.fetchTags(params.query, params.offset, params.limit)
      .subscribeOn(schedulers.io())
      .map<ActionState> { (tags, _, hasMore) -> ActionState.Notice(tags, params.includeArchived, hasMore, params.query) }
      .startWith(ActionState.Toggle(params.includeArchived))
      .onErrorReturn { error ->
        LogRouter.logApiError(error)
        ActionState.Idle()
      }
}
