package app.mapping3

import app.flags.FlagRequest
import app.lifecycle.flow.Result
import kotlinx.coroutines.flow.Flow

/**
 * The Kotlin form of ResponseMapper.java (mapPayload takes a trailing continuation there: a suspend
 * function, as PreferenceFlagStore declares it). Maps a flag request to the stream of its stored
 * value, or stores a value for it.
 */
interface ResponseMapper {

    suspend fun mapPayload(request: FlagRequest): Flow<Boolean>

    fun mapResult(request: FlagRequest, isLegacyClientEnabled: Boolean): Result<Unit>
}
