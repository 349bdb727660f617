/*
 * Passes start and event callbacks on to a StartupCallbacks delegate and a ShutdownCallbacks
 * delegate. The secondary constructor builds both delegates from one enabled flag and three
 * formatters. Equality and hashing depend only on the two delegates.
 */
package app.lifecycle

import android.content.Context
import events.Event

class CompositeCallbacks(
    private val firstDelegate: StartupCallbacks,
    private val secondDelegate: ShutdownCallbacks,
) : BaseCallbacks(), ContextInitializer {

    constructor(
        enabled: Boolean,
        startup: KeyedFormatter = DefaultStartup(),
        provider: KeyedFormatter = DefaultProvider(),
        shutdown: KeyedFormatter = DefaultShutdown(),
    ) : this(
        firstDelegate = StartupCallbacks(enabled, startup),
        secondDelegate = ShutdownCallbacks(enabled, provider, shutdown),
    )

    /**
     * On start the delegates run before the base class. onEvent does the reverse and runs the base
     * class first.
     */
    override fun onStart(context: Context) {
        firstDelegate.onStart(context)
        secondDelegate.onStart(context)
        super.onStart(context)
    }

    override fun onEvent(event: Event, context: Context) {
        super.onEvent(event, context)
        firstDelegate.onEvent(event, context)
        secondDelegate.onEvent(event, context)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CompositeCallbacks

        if (firstDelegate != other.firstDelegate) return false
        if (secondDelegate != other.secondDelegate) return false

        return true
    }

    /**
     * Combines the two delegate hashes with the usual multiplier of 31, so the hash agrees with
     * equals.
     */
    override fun hashCode(): Int {
        var result = firstDelegate.hashCode()
        result = 31 * result + secondDelegate.hashCode()
        return result
    }
}
