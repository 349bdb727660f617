package app.query.flow

import app.schedule.state.Summary

/**
 * Reads whether the given flags of a summary let the thing they describe go ahead
 * (BooleanResultResolver: enabled unless explicitly off).
 */
interface KeyedStore {
    suspend fun load(flags: Summary.Flags): Boolean
}
