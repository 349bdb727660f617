/*
 * An Initializer whose start and event callbacks do nothing.
 */
package app.lifecycle

import android.content.Context
import events.Event

class NoOpCallbacks : Initializer {

    override fun onStart(context: Context) = Unit

    override fun onEvent(event: Event, context: Context) = Unit
}
