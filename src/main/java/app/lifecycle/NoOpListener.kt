/*
 * A ContextInitializer whose start and event callbacks do nothing.
 */
package app.lifecycle

import android.content.Context
import events.Event

class NoOpListener : ContextInitializer {

    override fun onStart(context: Context) {}

    override fun onEvent(event: Event, context: Context) {}
}
