/*
 * Sends a note with the request's token through addIncidentNote on the tertiary source scheduler,
 * then unwraps the response wrapper to its Note.
 */
package app.notes.compose

import com.evmelin.api.v2.wrappers.NoteWrapper
import app.util.IncidentSources
import api.ApiProvider
import io.reactivex.Observable

class NoteRepository(private val api: ApiProvider, private val scheduler: IncidentSources) {

    /**
     * Defer delays api.service() until subscription, so each subscriber starts its own call.
     */
    fun addNote(request: NoteRequest, wrapper: NoteWrapper) = Observable.defer { api.service().addIncidentNote(request.token, wrapper) }
        .subscribeOn(scheduler.tertiarySource)
        .map(NoteWrapper::getNote)

}
