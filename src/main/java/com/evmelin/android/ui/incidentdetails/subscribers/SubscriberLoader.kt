/*
 * Turns a stream of subscriber intents into a stream of subscriber states by running one API call
 * per intent on the tertiary scheduler. Each call emits Loading first and then one result state
 * built from the returned subscriber requests. Contact and team calls log a failure and finish
 * with Empty instead of an error.
 */
package com.evmelin.android.ui.incidentdetails.subscribers

import app.incidentdetails.destinations.onErrorReturnValue
import app.sections.IncidentSubscriberApi
import app.strings.TextDecoder
import app.util.IncidentSources
import app.util.LogRouter
import io.reactivex.Observable

/**
 * The subscriber data loading for the specific incident. It is responsible
 * for taking a [SubscriberIntent] and converting it to a stream of [SubscriberState].
 */
class SubscriberLoader(
  private val service: IncidentSubscriberApi, private val scheduler: IncidentSources
) {

  fun handleIntents(intents: Observable<SubscriberIntent>): Observable<SubscriberState> {
    // switchMap drops the running call when a new intent arrives, so only the latest intent's
    // states reach the caller.
    return intents.switchMap(::dispatchIntent)
  }

  private fun dispatchIntent(current: SubscriberIntent): Observable<SubscriberState> {
    return when (current) {
      is SubscriberIntent.IncidentQuery -> loadIncident(current)

      is SubscriberIntent.ContactQuery -> loadContacts(current)

      is SubscriberIntent.TeamQuery -> loadTeamSubscribers(current)
    }
  }

  /**
   * The incident's subscriberRequests must be non-null: a null list throws inside map and takes
   * the same error path as a failed request.
   */
  private fun loadIncident(current: SubscriberIntent.IncidentQuery): Observable<SubscriberState> {
    // Deferred, so a failure building the API client (e.g. nobody signed in) takes the error path.
    return Observable.defer { service.fetchIncident(current.value) }
        .subscribeOn(scheduler.tertiarySource)
        .map { it.incident.subscriberRequests!! }
        .map<SubscriberState> { SubscriberState.Updated(it) }
        .onErrorReturnValue(SubscriberState.Empty)
        .startWith(SubscriberState.Loading)
  }

  private fun loadContacts(current: SubscriberIntent.ContactQuery): Observable<SubscriberState> {
    // Example: secondary "x" with tertiary null gives the query "x"; both null, or both set, gives
    // the decoded fallback.
    val query = when {
      current.tertiaryValue != null && current.secondaryValue == null -> current.tertiaryValue

      current.tertiaryValue == null && current.secondaryValue != null -> current.secondaryValue

      else -> TextDecoder.decode("jVIl")
    }
    // The role depends on secondaryValue alone, whichever branch picked the query.
    val role = if (current.secondaryValue != null) TextDecoder.decode("jVIP") else TextDecoder.decode("jVIB")
    // startWith sits before onErrorReturnItem, so Loading is always emitted first. A failure then
    // replaces only the result with Empty, after doOnError has logged it.
    return Observable.defer { service.addSubscriber(current.primaryValue, query, role) }
        .subscribeOn(scheduler.tertiarySource)
        .map { it.subscriberRequests }
        .map<SubscriberState> { SubscriberState.Loaded(it) }
        .doOnError { reportError(it) }
        .startWith(SubscriberState.Loading)
        .onErrorReturnItem(SubscriberState.Empty)
  }

  private fun reportError(throwable: Throwable) {
    LogRouter.logApiError(throwable)
  }

  private fun loadTeamSubscribers(current: SubscriberIntent.TeamQuery): Observable<SubscriberState> {
    val envelope = current.secondaryValue ?: TextDecoder.decode("jVIY")
    return Observable.defer { service.removeSubscriber(current.primaryValue, envelope) }
        .subscribeOn(scheduler.tertiarySource)
        .map { it.subscriberRequests }
        .map<SubscriberState> { SubscriberState.Reloaded(it) }
        .doOnError { reportErrorAndIgnore(it) }
        .startWith(SubscriberState.Loading)
        .onErrorReturnItem(SubscriberState.Empty)
  }

  private fun reportErrorAndIgnore(throwable: Throwable) {
    LogRouter.logApiError(throwable)
  }

  companion object
}
