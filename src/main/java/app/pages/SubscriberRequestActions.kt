/*
 * Builds two subscriber-request streams for an incident, each deferred onto the tertiary
 * scheduler. Each maps the returned SubscriberRequestWrapper's subscriberRequests into an
 * IncidentAction and, after logging, turns any error into a fixed item. The first works out a view
 * id and type from optional team and user ids before calling addSubscriber. The second calls
 * removeSubscriber with the given email or a decoded fallback.
 */
package app.pages

import app.sections.IncidentSubscriberApi
import app.strings.TextDecoder
import app.util.IncidentSources
import app.util.LogRouter
import com.evmelin.api.v2.wrappers.SubscriberRequestWrapper
import incident.state.IncidentAction
import io.reactivex.Observable

class SubscriberRequestActions(
  private val subscriberApi: IncidentSubscriberApi,
  private val scheduler: IncidentSources
) {
  fun fetchSubscriberRequests(
    incidentId: String,
    teamId: String?,
    userId: String?
  ): Observable<IncidentAction> {
    // Exactly one id given is used as is; otherwise a fixed default applies.
    val viewId = when {
      // Example: teamId "t1" with a null userId gives "t1"; both ids set, or both null, fall
      // through to the default.
      teamId != null && userId == null -> teamId
      teamId == null && userId != null -> userId
      else -> TextDecoder.decode("jgthJ")
    }
    // The type depends only on userId, so passing both ids gives the default view id together with
    // the user type.
    val viewType = if (userId != null) TextDecoder.decode("jgthH") else TextDecoder.decode("jgtht")
    // Errors are logged and replaced by Finished, so subscribers never see onError.
    // Deferred, so a failure building the API client (e.g. nobody signed in) takes the error path.
    return Observable.defer { subscriberApi.addSubscriber(incidentId, viewId, viewType) }
      .subscribeOn(scheduler.tertiarySource)
      .map(::toSubscriberRequestsState)
      .doOnError(SubscriberFetchErrorLogger)
      .onErrorReturnItem(IncidentAction.Finished)
  }

  fun fetchSubscriberRequestsByEmail(
    incidentId: String,
    email: String?
  ): Observable<IncidentAction> {
    // A null email is replaced by a decoded constant before the call is built.
    val resolved = email ?: TextDecoder.decode("jgthg")
    return Observable.defer { subscriberApi.removeSubscriber(incidentId, resolved) }
      .subscribeOn(scheduler.tertiarySource)
      .map(::toEmptySubscriberRequestsState)
      .doOnError(SubscriberRequestErrorLogger)
      .onErrorReturnItem(IncidentAction.Stopped)
  }

  private fun toSubscriberRequestsState(
    wrapper: SubscriberRequestWrapper
  ): IncidentAction {
    return IncidentAction.Listed(wrapper.subscriberRequests)
  }

  private fun toEmptySubscriberRequestsState(
    wrapper: SubscriberRequestWrapper
  ): IncidentAction {
    return IncidentAction.Collected(wrapper.subscriberRequests)
  }

  private object SubscriberFetchErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
      LogRouter.logApiError(e)
    }
  }

  private object SubscriberRequestErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
      LogRouter.logApiError(e)
    }
  }
}
