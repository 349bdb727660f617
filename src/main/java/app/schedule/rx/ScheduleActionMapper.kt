/*
 * Turns plain-entry mutations into create requests and emits Reset once a response arrives; every
 * other mutation type is filtered out.
 */
package app.schedule.rx

import io.reactivex.Observable
import app.network.EventApi
import app.query.Event
import app.query.Mutation
import app.util.IncidentSources
import retrofit2.Response

class ScheduleActionMapper(
    private val api: EventApi,
    private val schedulers: IncidentSources
) {
    fun transform(upstream: Observable<Mutation>): Observable<Event> =
        upstream.ofType(Mutation.PlainEntry::class.java)
            .switchMap { action ->
                api.createRequest(action.first, action.second)
                    .subscribeOn(schedulers.tertiarySource)
                    .observeOn(schedulers.secondarySource)
                    .map { _: Response<*> -> Event.Reset }
                    .onErrorResumeNext(Observable.empty())
            }

}
