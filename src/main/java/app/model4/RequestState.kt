/*
 * Two states wrap one FlagRequest. Only Ready carries the enabled flag, which is false unless it
 * is given.
 */
package app.model4

import app.flags.FlagRequest

sealed class RequestState {

    abstract val request: FlagRequest

    data class Loaded(
        override val request: FlagRequest
    ) : RequestState()

    data class Ready(
        override val request: FlagRequest,
        val enabled: Boolean = false
    ) : RequestState()
}
