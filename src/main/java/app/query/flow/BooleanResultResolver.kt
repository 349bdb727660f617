/*
 * Answers whether a flags summary is enabled, treating a missing value as enabled.
 */
package app.query.flow

import app.schedule.state.Summary

class BooleanResultResolver : KeyedStore {
    override suspend fun load(args: Summary.Flags): Boolean = args.enabled ?: true
}
