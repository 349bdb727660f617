/*
 * Maps a notification setting to a request state by its mode: Single becomes Loaded and Batch
 * becomes Ready, each carrying the setting.
 */
package status.flow

import app.model4.RequestState
import enums.Mapper
import app.flags.FlagRequest
import settings.NotificationSetting as IncidentStatusSource

class ModeToStatusMapper : Mapper<IncidentStatusSource, RequestState> {

    override fun map(source: IncidentStatusSource): RequestState = when (source.mode) {
        FlagRequest.Kind.Single -> RequestState.Loaded(request = source)
        FlagRequest.Kind.Batch -> RequestState.Ready(request = source)
    }
}
