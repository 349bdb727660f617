package app.query.flow

import app.schedule.state.Summary

class BooleanResultResolver : BooleanResultResolverBase {
    /**
     * A null enabled flag counts as enabled, so only an explicit false disables.
     */
    override suspend fun resolve(args: Summary.Flags): Boolean = args.enabled ?: true
}
