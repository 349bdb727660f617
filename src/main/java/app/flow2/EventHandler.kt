/*
 * Turns one bound Action into a router-built event and writes it through the Loader; it is invoked
 * as a function with the writer context and emitter.
 */
package app.flow2

import actions.Action
import events.JsonWriterContext
import loading.Emitter
import loading.LoadOptions
import loading.Loader
import timing.Clocks

// Builds the event for the action at the context's time and writes it when there is one.
class EventHandler(private val clock: Clocks.Clock, private val action: Action, private val router: Router, private val loader: Loader): (JsonWriterContext, Emitter) -> Unit {

    override operator fun invoke(context: JsonWriterContext, emitter: Emitter) {
        // The clock timestamp plus the context stamp's offset, e.g. 1000 plus -200 gives 800.
        val time: Long = clock.now().timestamp() + context.stamp().offset()
        val output: Any? = when (action) {
            is Action.Transfer.Simple -> router.pairEvent(context, time, action.key(), action.time())
            is Action.Update -> router.pairEvent(context, time, action.key(), action.time())
            is Action.Transfer.Detailed -> {
                // The payload is stored under the context's key before the detailed event is
                // built.
                router.store().put(router.keyOf(context).value(), action.payload())
                router.detailedEvent(context, time, action.key(), action.duration(), action.detail(), action.time())
            }
            is Action.Create -> router.createEvent(context, time, action)
            is Action.Remove -> router.removeEvent(context, time, action)
            is Action.Reset -> {
                // Reset only sets the router's done flag and yields null, so nothing is written.
                router.markDone(true)
                null
            }
        }
        if(output!=null){ loader.write(emitter, output, LoadOptions.DEFAULT) }
    }
}
