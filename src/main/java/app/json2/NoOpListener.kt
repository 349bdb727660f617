/*
 * Implements Dispatcher with no behaviour: subscribe and dispatch ignore their arguments, and
 * getChannel always returns null.
 */
package app.json2

import messaging.Message
import writer.JsonWriterContext

class NoOpListener : Dispatcher {
    override fun subscribe(context: JsonWriterContext, channels: Boolean, dispatcher: (Any?) -> Unit) {

    }

    override fun getChannel(): CacheState? = null

    override fun dispatch(dispatcher: FragmentFactory, listener: Message, channel: Boolean) {

    }
}
